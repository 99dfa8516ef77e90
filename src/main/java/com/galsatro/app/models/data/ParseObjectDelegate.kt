/*
 * Delegate that reads a related object through getParseObject and casts it to T. Its setter takes
 * Any?, so any non-null value is stored under the property's name.
 */
package com.galsatro.app.models.data

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseObjectDelegate<T : ParseObject?> {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(parseObject: ParseObject, propertyMetaData: KProperty<*>): T {
        return parseObject.getParseObject(propertyMetaData.name) as T
    }

    operator fun setValue(parseObject: ParseObject, propertyMetaData: KProperty<*>, value: Any?) {
        value?.run { parseObject.put(propertyMetaData.name, this) }
    }
}
