/*
 * Carries one consent entry (a key plus three optional maps of localized text for title, short
 * text and HTML text) and moves it between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay mirror images. Fields go out and come back in the fixed order
 * key, title map, short-text map, HTML map, and each map is framed by its own presence flag and
 * size.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

data class ApiConsent(
    val key: String?,
    val i18nConsentTitle: HashMap<String, String>?,
    val i18nShortText: HashMap<String, String>?,
    val i18nHTMLText: HashMap<String, String>?
) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // A null map is written as a single 0. A present map is written as 1, then its size, then
        // alternating key and value strings, so an empty map still writes 1 then 0. Example:
        // {"en":"Yes"} writes 1, 1, "en", "Yes".
        if (i18nConsentTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(i18nConsentTitle.size)
            // Pairs follow HashMap iteration order; the reader does not depend on that order
            // because it rebuilds the map by key.
            for ((key1, value) in i18nConsentTitle) {
                parcel.writeString(key1)
                parcel.writeString(value)
            }
        }
        if (i18nShortText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(i18nShortText.size)
            for ((key1, value) in i18nShortText) {
                parcel.writeString(key1)
                parcel.writeString(value)
            }
        }
        if (i18nHTMLText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(i18nHTMLText.size)
            for ((key1, value) in i18nHTMLText) {
                parcel.writeString(key1)
                parcel.writeString(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApiConsent> = object : Parcelable.Creator<ApiConsent> {
            override fun createFromParcel(parcel: Parcel): ApiConsent {
                val key = parcel.readString()
                var i18nConsentTitle: HashMap<String, String>? = null
                // Any nonzero flag means a map follows. The size read next presizes the HashMap
                // and bounds how many key/value string pairs are consumed, which keeps the parcel
                // position aligned for the next map.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    i18nConsentTitle = HashMap(size)
                    for (i in 0 until size) {
                        i18nConsentTitle[parcel.readString()] = parcel.readString()
                    }
                }
                var i18nShortText: HashMap<String, String>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    i18nShortText = HashMap(size)
                    for (i in 0 until size) {
                        i18nShortText[parcel.readString()] = parcel.readString()
                    }
                }
                var i18nHTMLText: HashMap<String, String>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    i18nHTMLText = HashMap(size)
                    for (i in 0 until size) {
                        i18nHTMLText[parcel.readString()] = parcel.readString()
                    }

                }

                return ApiConsent(key, i18nConsentTitle, i18nShortText, i18nHTMLText)
            }

            override fun newArray(size: Int): Array<ApiConsent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
