/*
 * Holds the five strings of a popup and makes them Parcelable. Those are the title, body text,
 * icon, cancel label and confirm label. writeToParcel writes them in field order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.galsatro.app.models.data.user

import android.os.Parcel
import android.os.Parcelable

data class DisplayPopup(
        val title: String,
        val text: String,
        val icon: String,
        val cancelText: String,
        val confirmText: String
) :  Parcelable {
    /**
     * Every field is non-null, so each !! throws if the parcel has null in that slot. That can
     * happen, for example, when the read order drifts from the write order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(icon)
        parcel.writeString(cancelText)
        parcel.writeString(confirmText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayPopup> {
        override fun createFromParcel(parcel: Parcel): DisplayPopup {
            return DisplayPopup(parcel)
        }

        override fun newArray(size: Int): Array<DisplayPopup?> {
            return arrayOfNulls(size)
        }
    }
}
