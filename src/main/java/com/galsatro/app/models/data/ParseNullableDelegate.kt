/*
 * Delegate that reads the same-named ParseObject field as T?. It reads null both when the key is
 * absent and when the stored value is JSONObject.NULL.
 */
package com.galsatro.app.models.data

import com.parse.ParseObject
import kotlin.reflect.KProperty
import org.json.JSONObject

class ParseNullableDelegate<T> {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(parseObject: ParseObject, propertyMetaData: KProperty<*>): T? {
        // A JSON null can sit under a present key, so has() alone is not enough.
        return if (parseObject.has(propertyMetaData.name) && parseObject.get(propertyMetaData.name) != JSONObject.NULL)
            parseObject.get(propertyMetaData.name) as T
        else
            null
    }

    operator fun setValue(parseObject: ParseObject, propertyMetaData: KProperty<*>, value: T?) {
        // Setting null does not store JSONObject.NULL; the old value stays.
        value?.run { parseObject.put(propertyMetaData.name, this) }
    }
}
