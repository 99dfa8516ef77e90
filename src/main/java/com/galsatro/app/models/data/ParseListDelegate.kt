/*
 * Delegates a nullable list property on a ParseObject to the Parse field named after the property.
 * Reads fetch that field as a list, and writes store only non-null lists.
 */
package com.galsatro.app.models.data

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseListDelegate<T> {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(parseObject: ParseObject, propertyMetaData: KProperty<*>): List<T>? {
        return (parseObject.getList<T>(propertyMetaData.name) as List<T>?)
    }

    operator fun setValue(parseObject: ParseObject, propertyMetaData: KProperty<*>, value: List<T>?) {
        // Assigning null is ignored, so the stored field keeps its previous value instead of being
        // cleared.
        value?.let {
            parseObject.put(propertyMetaData.name, value)
        }
    }
}
