/*
 * Carries an optional partner with a list of workout items across a Parcel. writeToParcel and
 * createFromParcel must agree on the layout: a presence flag, the partner's own fields when
 * present, the item count, then each item.
 */
package com.galsatro.app.features.checkin.workouts

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.models.data.partner.Partner

data class CheckInActivityListUiModel(
    val partner:Partner?,
    val data:List<CheckInWorkoutsItemData>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CheckInActivityListUiModel> {
        override fun createFromParcel(parcel: Parcel): CheckInActivityListUiModel {
            // Reads fields in exactly the order writeToParcel wrote them, so any change to one
            // side must be mirrored in the other.
            return CheckInActivityListUiModel(
                partner = if (parcel.readInt()==0) null else Partner.CREATOR.createFromParcel(parcel),
                data = List(parcel.readInt()) {
                    parcel.readParcelable<CheckInWorkoutsItemData>(CheckInWorkoutsItemData::class.java.classLoader)!!
                }
            )
        }

        override fun newArray(size: Int): Array<CheckInActivityListUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The partner is written without a class name, so the reader checks this 0/1 flag before
        // calling Partner.CREATOR.
        partner.let {
            if (it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        // The count goes first so the reader knows how many items to rebuild; an empty list writes
        // just 0.
        parcel.writeInt(data.size)
        for (item in data) {
            parcel.writeParcelable(item, flags)
        }
    }
}
