/*
 * Delegate that maps a nullable String property onto the same-named ParseObject field. An absent
 * key reads as null, and setting null leaves the stored string unchanged.
 */
package com.galsatro.app.models.data

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseStringDelegate {
    operator fun getValue(parseObject: ParseObject, propertyMetaData: KProperty<*>): String? {
        return  if (parseObject.containsKey(propertyMetaData.name)) parseObject.getString(propertyMetaData.name) else null
    }

    operator fun setValue(parseObject: ParseObject, propertyMetaData: KProperty<*>, value: String?) {
        value?.run { parseObject.put(propertyMetaData.name, this) }
    }
}
