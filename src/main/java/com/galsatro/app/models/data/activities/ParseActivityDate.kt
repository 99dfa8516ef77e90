/*
 * Exposes a Parse "ActivityDate" record as typed properties through delegates, and converts it
 * into the ActivityDate data class in two forms. Both conversions wrap start, and end when
 * present, in ApiDate and copy the capacity and video stream fields. They differ only in the
 * activity slot. getQuery builds queries for these records.
 */
package com.galsatro.app.models.data.activities

import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.ParseNullableDelegate
import com.galsatro.app.models.data.shared.ApiDate
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Date

@ParseClassName("ActivityDate")
class ParseActivityDate : ParseObject() {
    var start: Date by ParseDelegate()
    var end: Date? by ParseDelegate()
    var usedCapacity: Int? by ParseDelegate()
    var maxCapacity: Int? by ParseDelegate()
    var activity: ParseActivity? by ParseDelegate()
    var videostreamDescription: String? by ParseNullableDelegate()
    var videostreamUrl: String? by ParseNullableDelegate()

    /**
     * Passes null for the activity, so the linked activity is neither read nor converted.
     */
    val dataClassSimplified: ActivityDate
        get() = ActivityDate(objectId,
                ApiDate(start),
                end?.let { ApiDate(it) },
                usedCapacity,
                maxCapacity, null, videostreamDescription, videostreamUrl)

    /**
     * Also converts the linked activity through getDataClass, and yields null when no activity is
     * linked.
     */
    val dataClass: ActivityDate
        get() = ActivityDate(objectId,
                ApiDate(start),
                end?.let { ApiDate(it) },
                usedCapacity,
                maxCapacity, activity?.getDataClass(), videostreamDescription, videostreamUrl)


    companion object {
        fun getQuery(): ParseQuery<ParseActivityDate> {
            val query = ParseQuery.getQuery(ParseActivityDate::class.java)
            return query
        }
    }
}
