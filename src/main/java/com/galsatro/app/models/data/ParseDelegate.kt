/*
 * Generic delegate that reads and writes the ParseObject field named after the property. The read
 * cast is unchecked, so a mismatched stored type only fails where the caller uses the value.
 */
package com.galsatro.app.models.data

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseDelegate<T> {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue (parseObject: ParseObject, propertyMetaData: KProperty<*>): T = parseObject.get(propertyMetaData.name) as T

    operator fun setValue (parseObject: ParseObject, propertyMetaData: KProperty<*>, value: T?) { value?.run { parseObject.put(propertyMetaData.name, this) } }
}
