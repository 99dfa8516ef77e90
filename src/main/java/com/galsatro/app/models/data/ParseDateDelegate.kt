/*
 * Property delegate that maps a Date property onto the ParseObject field with the property's name.
 * A missing key reads as null.
 */
package com.galsatro.app.models.data

import com.parse.ParseObject
import java.util.Date
import kotlin.reflect.KProperty

class ParseDateDelegate {
    operator fun getValue(parseObject: ParseObject, propertyMetaData: KProperty<*>): Date? {
        return  if (parseObject.containsKey(propertyMetaData.name)) parseObject.getDate(propertyMetaData.name) else null
    }

    operator fun setValue(parseObject: ParseObject, propertyMetaData: KProperty<*>, value: Date?) {
        // Assigning null is skipped, so null never clears a date that is already stored.
        value?.run { parseObject.put(propertyMetaData.name, this) }
    }
}
