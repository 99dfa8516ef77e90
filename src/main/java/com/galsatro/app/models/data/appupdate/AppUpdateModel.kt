/*
 * Holds one app update notice with optional localized title and message maps, and makes it
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and createFromParcel reads
 * them back in exactly that order, so the two must change together. Each map goes out as a
 * presence flag, then its size, then its key and value pairs.
 */
package com.galsatro.app.models.data.appupdate

import android.os.Parcel
import android.os.Parcelable

data class AppUpdateModel(val platform: String,
                          val client: String,
                          val build: Int,
                          val i18nTitle: HashMap<String, String>?,
                          val i18nMessage: HashMap<String, String>?,
                          val type: String?
) : Parcelable {

    /**
     * Only the type "hard" forces an update; null or any other value returns false.
     */
    fun shouldForceUpdate(): Boolean {
        return when (type) {
            "hard" -> true
            else -> false

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(platform)
        out.writeString(client)
        out.writeInt(build)
        // Writes flag 1, the entry count, then the pairs: {en=Hi} writes 1, 1, "en", "Hi". A null
        // map writes only 0.
        i18nTitle?.let {
            out.writeInt(1)
            out.writeInt(it.count())
            for (entry in it.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        } ?: out.writeInt(0)
        i18nMessage?.let {
            out.writeInt(1)
            out.writeInt(it.count())
            for (entry in it.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        } ?: out.writeInt(0)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppUpdateModel> {
            // Platform and client are asserted non-null on read, to match their non-null
            // declarations.
            override fun createFromParcel(source: Parcel) = AppUpdateModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    if (source.readInt() != 0) {
                        val count = source.readInt()
                        val map = HashMap<String, String>(count)
                        for (i in 0 until count) {
                            // The key is read before the value because the index argument is
                            // evaluated before the right-hand side, which keeps the written pair
                            // order.
                            map[source.readString()!!] = source.readString()!!
                        }
                        map
                    } else null,
                    if (source.readInt() != 0) {
                        val count = source.readInt()
                        val map = HashMap<String, String>(count)
                        for (i in 0 until count) {
                            map[source.readString()!!] = source.readString()!!
                        }
                        map
                    } else null,
                    source.readString()

            )

            override fun newArray(size: Int): Array<AppUpdateModel?> = arrayOfNulls(size)
        }
    }
}
