/*
 * Holds a confirmation popup's title, text, icon and button labels so they can travel in a Parcel.
 * writeToParcel and CREATOR must handle all five nullable strings in the same order.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

data class ConfirmPopup(
    val title: String?,
    val text: String?,
    val icon: String?,
    val cancelText: String?,
    val confirmText: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmPopup> = object :
            Parcelable.Creator<ConfirmPopup> {
            // Reads the strings back in the exact order writeToParcel wrote them. Swapping a
            // position on either side would shift every later field.
            override fun createFromParcel(input: Parcel) = ConfirmPopup(
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString()
            )

            override fun newArray(size: Int): Array<ConfirmPopup?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(resultParcel: Parcel, flags: Int) {
        resultParcel.writeString(title)
        resultParcel.writeString(text)
        resultParcel.writeString(icon)
        resultParcel.writeString(cancelText)
        resultParcel.writeString(confirmText)
    }
}
