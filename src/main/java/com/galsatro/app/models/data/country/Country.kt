/*
 * Describes a country by optional code, name and regions, parcelled as two strings, a region
 * count, then each region in turn. createFromParcel uses that count to know how many regions to
 * read, so both sides must stay in step.
 */
package com.galsatro.app.models.data.country

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class Country(
    val code: String?,
    val name: String,
    var regions: List<Region>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(input: Parcel): Country {
                val code = input.readString()
                val name = input.readString()
                // The count written by writeToParcel decides how many Region entries follow. For
                // example, 3 means exactly three Region reads.
                val listSize = input.readInt()
                val list = ArrayList<Region>(listSize)
                for (i in 0 until listSize) {
                    list.add(Region.CREATOR.createFromParcel(input))
                }
                return Country(
                    code,
                    name,
                    list
                )
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Takes the name from the code using the default locale's country names, and starts with no
     * regions.
     */
    constructor(code: String) : this(
        code,
        Locale("", code).displayCountry,
        mutableListOf()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeInt(regions.size)
        regions.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * Sits outside the constructor, so it is not parcelled and not part of equals or copy. An
     * unparcelled copy therefore starts out false.
     */
    @Transient
    var selected = false
}
