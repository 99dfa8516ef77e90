/*
 * Delegate that exposes the ParseObject field named after the property as a nullable Double. It
 * checks containsKey first, so an absent field reads as null rather than as whatever getDouble
 * returns.
 */
package com.galsatro.app.models.data

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseDoubleDelegate {
    operator fun getValue(parseObject: ParseObject, propertyMetaData: KProperty<*>): Double? {
        return  if (parseObject.containsKey(propertyMetaData.name)) parseObject.getDouble(propertyMetaData.name) else null
    }

    operator fun setValue(parseObject: ParseObject, propertyMetaData: KProperty<*>, value: Double?) {
        // Null assignments are ignored and leave any stored value in place.
        value?.run { parseObject.put(propertyMetaData.name, this) }
    }
}
