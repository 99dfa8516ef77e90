/*
 * Parcelable data for one check-in workout row. The `selected`, `ticketLoading`,
 * `specialTicketText` and `isLoading` fields are vars, so their state can change on the same
 * instance, and the row view reads them again in `onDataReady`.
 */
package com.galsatro.app.features.checkin.workouts

import android.os.Parcelable
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.galsatro.app.models.data.checkin.AntiFraud
import com.galsatro.app.models.data.checkin.ConfirmPopup
import com.galsatro.app.models.data.shared.ApiLocation
import com.galsatro.app.utils.LoadingItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckInWorkoutsItemData(
    val activityID: String?,
    val activityDateID: String?,
    val bookingID: String?,
    val title: String,
    val time: String,
    val address: String,
    var selected: Boolean = false,
    var ticketLoading: Boolean = false,
    var specialTicketText: String? = null,
    val popup: ConfirmPopup? = null,
    val antiFraud: AntiFraud? = null,
    val location: ApiLocation? = null,
    override var isLoading: Boolean = false,
) : Parcelable, ItemViewType, LoadingItem {
    companion object {
        /**
         * Placeholder entry with null ids, empty texts and `isLoading` true, so the row shows
         * loading views instead of content.
         */
        fun loading() = CheckInWorkoutsItemData(null, null, null, "", "", "", isLoading = true)
    }
}
