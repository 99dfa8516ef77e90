/*
 * Carries an optional status code and an optional URL across Parcel boundaries. The parcel
 * constructor and writeToParcel must read and write the same fields in the same order.
 */
package com.galsatro.app.models.data.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeeplinkUnwrapper(val status: Int?, val url: String?) : Parcelable {
    // status is stored as a presence flag followed by the value when present
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: status 3 writes 1 and then 3. A null status writes only 0, so the reader skips
        // the second readInt and gets null.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeeplinkUnwrapper> = object : Parcelable.Creator<DeeplinkUnwrapper> {
            override fun createFromParcel(parcel: Parcel): DeeplinkUnwrapper {
                return DeeplinkUnwrapper(parcel)
            }

            override fun newArray(size: Int): Array<DeeplinkUnwrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
