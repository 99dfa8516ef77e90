/*
 * Holds an info box's title, text, color and icon as nullable strings. It can pass through a
 * Parcel and be built from a string map. writeToParcel and createFromParcel must keep the same
 * field order, because the parcel is read back by position. fromHashMap returns a box only when
 * all four keys are present.
 */
package com.galsatro.app.models.data.infobox

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

data class ImportantInfoBox(
        val title: String?,
        val text: String?,
        val color: String?,
        val icon: String?) : Parcelable {
    /**
     * Splits text on semicolons. Null text gives null, "a;b" gives ["a", "b"], and an empty text
     * gives a one-element list holding an empty string.
     */
    val infoList: List<String>?
        get() = text?.split(";")

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            writeString(text)
            writeString(color)
            writeString(icon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImportantInfoBox> = object : Parcelable.Creator<ImportantInfoBox> {
            override fun createFromParcel(parcel: Parcel): ImportantInfoBox {
                return ImportantInfoBox(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ImportantInfoBox?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null map or a map missing any of the four keys gives null. Extra keys are ignored.
         */
        fun fromHashMap(hashMap: HashMap<String, String>?): ImportantInfoBox? {
            return hashMap?.let {
                val keys = hashMap.keys
                if (keys.contains("title") && keys.contains("text") && keys.contains("color") && keys.contains("icon")) {
                    ImportantInfoBox(
                            hashMap["title"]!!,
                            hashMap["text"]!!,
                            hashMap["color"]!!,
                            hashMap["icon"]!!)
                } else {
                    null
                }
            }
        }
    }
}
