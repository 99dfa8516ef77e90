/*
 * Holds a check-in ticket in the older stored format and converts it to CheckInTicketUiModel. Gson
 * annotations mark which fields are serialized, and startDate is stored under the key "date";
 * booking carries no @Expose. toCurrentVersion maps the fields one to one, turning address into
 * partnerInfo, userName into userTitle and imageUrl into userPicture. It builds the time text with
 * the local dateString helper.
 */
package com.galsatro.app.shared

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenderio.toolkit.kotlin.Utils.extensions.applicationContext
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.features.checkin.tickets.CheckInTicketUiModel
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.utils.extensions.defaultFormat
import com.galsatro.app.utils.extensions.defaultTimeFormat
import com.galsatro.app.utils.extensions.timeDifferenceString
import java.util.Date

internal data class CheckInTicketUiModelV1(
  val booking: Booking?,
    @Expose
    val bookingID: String?,
    @Expose
    val title: String,
    @Expose
    val address: String,
    @SerializedName("date")
    @Expose
    val startDate: Date?,
    @Expose
    val endDate: Date?,
    @Expose
    val showDuration: Boolean = false,
    @Expose
    val imageUrl: String? = null,
    @Expose
    val userName: String,
    @Expose
    val userMembershipId: String
) {

  /**
   * Converts the older stored ticket format into the current UI model; the address becomes the
   * partner info.
   */
  fun toCurrentVersion(): CheckInTicketUiModel {
    // The helper returns "" when startDate is null or formats to null. With showDuration, a
    // positive span gives "<duration> | <date>", and the duration part is left out when it is not
    // valid. A zero, negative or missing end date gives the date alone.
    fun dateString(): String {
      return startDate?.let { startDate ->
        val startDateString = startDate.defaultFormat(applicationContext) ?: return ""

        if (showDuration) {
          if (endDate != null) {
            val difference = endDate.time - startDate.time
            // For example, an endDate equal to startDate gives a difference of 0, so only the
            // formatted date is shown.
            if (difference <= 0) {
              startDateString
            } else {
              val timeDifferenceString = endDate.timeDifferenceString(startDate)
                .takeIf { it.valid() }
              val durationString = if (timeDifferenceString != null) {
                "$timeDifferenceString | "
              } else ""

              durationString + startDateString
            }
          } else {
            startDateString
          }
        } else {
          // Without a duration, the start time is shown in front of the date
          val timeString = startDate.defaultTimeFormat(applicationContext)

          "$timeString | $startDateString"
        }
      } ?: ""
    }

    return CheckInTicketUiModel(
      bookingID = bookingID,
      title = title,
      partnerInfo = address,
      time = dateString(),
      userTitle = userName,
      userMemberId = userMembershipId,
      userPicture = imageUrl
    )
  }
}
