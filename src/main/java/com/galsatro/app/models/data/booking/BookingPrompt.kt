/*
 * Carries a prompt's localized text and title maps plus an icon name, and flattens them into a
 * Parcel by hand. writeToParcel and the CREATOR's createFromParcel must use the same field order:
 * text map, title map, then icon. Each map is written as a presence flag, then its size, then
 * alternating keys and values, so a null map and an empty map come back as different values.
 */
package com.galsatro.app.models.data.booking

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class BookingPrompt(i18nText: MutableMap<String, String>?, i18nTitle: MutableMap<String, String>?, icon: String?) :
    Parcelable {

    val i18nText: MutableMap<String, String>?

    val i18nTitle: MutableMap<String, String>?

    val icon: String?

    init {
        this.i18nText = i18nText
        this.i18nTitle = i18nTitle
        this.icon = icon
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (i18nText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the entries so the reader loops exactly that many times; a map
            // with two entries writes 1, 2, then four strings.
            dest.writeInt(i18nText.size)
            for (entry in i18nText.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }

        if (i18nTitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(i18nTitle.size)
            for (entry in i18nTitle.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }

        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingPrompt?> = object : Parcelable.Creator<BookingPrompt?> {
            override fun createFromParcel(source: Parcel): BookingPrompt {
                var i18nText: MutableMap<String?, String?>? = null

                if (source.readInt() != 0) {
                    // LinkedHashMap keeps the entries in the order they were written.
                    i18nText = LinkedHashMap()
                    val msize = source.readInt()
                    for (i in 0 until msize) {
                        i18nText.put(source.readString(), source.readString())
                    }
                }

                var i18nTitle: MutableMap<String?, String?>? = null

                if (source.readInt() != 0) {
                    val msize = source.readInt()
                    i18nTitle = LinkedHashMap()
                    for (i in 0 until msize) {
                        i18nTitle.put(source.readString(), source.readString())
                    }
                }

                // Read last because the icon was written after both maps.
                val icon = source.readString()

                // readString returns nullable strings, so the maps are built with nullable types
                // and then cast to the declared non-null types without checking.
                @Suppress("UNCHECKED_CAST")
                return BookingPrompt(
                    i18nText as MutableMap<String, String>?,
                    i18nTitle as MutableMap<String, String>?,
                    icon
                )
            }

            override fun newArray(size: Int): Array<BookingPrompt?> {
                return arrayOfNulls<BookingPrompt>(size)
            }
        }
    }
}
