/*
 * Maps a Parse "Booking" record onto the app's Booking data class. Field access goes through the
 * delegates declared under Properties. The two conversion getters build a fresh Booking from those
 * fields on every read, and getQuery starts a typed Parse query for this class.
 */
package com.galsatro.app.models.data.booking

import com.galsatro.app.models.data.ParseDateDelegate
import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.ParseObjectDelegate
import com.galsatro.app.models.data.activities.ParseActivity
import com.galsatro.app.models.data.activities.ParseActivityDate
import com.galsatro.app.models.data.shared.ApiDate
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Date

@ParseClassName("Booking")
class ParseBooking : ParseObject() {

    //region Dataclass conversion

    /**
     * Returns a simple dataclass without activity and activity date
     */
    val simpleDataClass: Booking
        get() = Booking(
            objectId = objectId,
            status = status,
            start = ApiDate(start),
            end = end?.let { ApiDate(it) },
            comments = comments
        )

    /**
     * Function to convert the objects fetched from parse into the business logic dataclasses
     */
    val dataClass: Booking
        get() = Booking(
            objectId = objectId,
            status = status,
            start = ApiDate(start),
            end = end?.let { ApiDate(it) },
            activity = activity?.getDataClass(true),
            activityDate = activityDate?.dataClassSimplified,
            comments = comments
        )

    //endregion

    //region Properties

    var status by ParseDelegate<String>()
    var comments by ParseDelegate<List<String>?>()
    var start by ParseDelegate<Date>()
    /**
     * The end date uses a dedicated date delegate and may be null, which both conversions carry
     * through as a null end.
     */
    var end by ParseDateDelegate()
    var activity by ParseDelegate<ParseActivity?>()
    /**
     * dataClass converts the activity and the activity date only when each is non-null, while
     * simpleDataClass leaves both null.
     */
    var activityDate by ParseObjectDelegate<ParseActivityDate?>()

    //endregion

    companion object {
        // The query is typed to ParseBooking so results come back as this subclass.
        fun getQuery(): ParseQuery<ParseBooking>
            = ParseQuery.getQuery(ParseBooking::class.java)
    }

}
