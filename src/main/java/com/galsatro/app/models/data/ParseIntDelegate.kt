/*
 * Delegate that exposes the same-named ParseObject field as a nullable Int. An absent key gives
 * null instead of getInt's result. Null assignments write nothing.
 */
package com.galsatro.app.models.data

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseIntDelegate {
    operator fun getValue(parseObject: ParseObject, propertyMetaData: KProperty<*>): Int? {
        return  if (parseObject.containsKey(propertyMetaData.name)) parseObject.getInt(propertyMetaData.name) else null
    }

    operator fun setValue(parseObject: ParseObject, propertyMetaData: KProperty<*>, value: Int?) {
        value?.run { parseObject.put(propertyMetaData.name, this) }
    }
}
