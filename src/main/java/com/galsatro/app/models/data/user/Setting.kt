/*
 * Carries a setting's key and optional value, and lets it pass between Android components as a
 * Parcelable. Writing and reading both go through the parcel in key-then-value order.
 */
package com.galsatro.app.models.data.user

import android.os.Parcel
import android.os.Parcelable
import rx.Observable

data class Setting(
    val key: String,
    val value: String?
) : Parcelable {
    /**
     * The key is read with a non-null assertion, so a parcel holding a null key throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        fun getSetting(key: String, countryCode: String?): Observable<Setting> {
            return ParseSetting.getSetting(key, countryCode)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Setting> = object : Parcelable.Creator<Setting> {
            override fun createFromParcel(parcel: Parcel): Setting? {
                return Setting(parcel)
            }

            override fun newArray(size: Int): Array<Setting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
