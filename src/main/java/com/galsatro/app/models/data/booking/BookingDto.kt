/*
 * Holds a booking as Gson deserializes it and turns it into a Booking. The conversion fills in the
 * activity's partner from the top-level partner field when the nested partner has no name.
 */
package com.galsatro.app.models.data.booking

import com.google.gson.annotations.SerializedName
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityDate
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.ApiDate

data class BookingDto(var objectId: String,
                      var status: String,
                      val start: ApiDate,
                      val end: ApiDate?,
                      val activity: Activity? = null,
                      val activityDate: ActivityDate? = null,
                      val comments: List<String>? = null,
                      @SerializedName("partner") val partnerObject: Partner? = null
) {
    fun toBooking(): Booking {
        // apply changes the existing Activity in place, so this DTO's activity changes too, and a
        // null activity stays null.
        return Booking(objectId, status, start, end, activity?.apply {
            // A partner with a null or empty name is replaced by partnerObject, even when
            // partnerObject is itself null.
            if (partner?.name.isNullOrEmpty()) {
                partner = partnerObject
            }
        }, activityDate, comments)
    }
}
