/*
 * Holds a check-in response: a list of features, each pairing a feature string with a value that
 * carries a list of partner strings, all written to and read from an Android Parcel by hand. The
 * top level writes a count and then each Feature inline, and each Feature writes its string and
 * then its Value, so reading must consume the parcel in that same order.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

data class CheckInFeatureResponse(
    val features: List<Feature>
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the length first so the reader knows how many inline Features follow; an empty list
     * writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(features.size)
        features.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInFeatureResponse> =
            object : Parcelable.Creator<CheckInFeatureResponse> {
                override fun createFromParcel(source: Parcel): CheckInFeatureResponse {
                    return CheckInFeatureResponse(
                        MutableList(
                            source.readInt()
                        ) { Feature.CREATOR.createFromParcel(source) })
                }

                override fun newArray(size: Int): Array<CheckInFeatureResponse?> =
                    arrayOfNulls(size)
            }
    }


    data class Feature(
        val feature: String,
        val value: Value
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(feature)
            value.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Feature> =
                object : Parcelable.Creator<Feature> {
                    // Value is read through its CREATOR directly because it was written inline
                    // after the feature string.
                    override fun createFromParcel(source: Parcel) =
                        Feature(
                            source.readString()!!,
                            Value.CREATOR.createFromParcel(source)
                        )

                    override fun newArray(size: Int): Array<Feature?> = arrayOfNulls(size)
                }
        }

        data class Value(
            val partners: List<String>
        ) : Parcelable {
            override fun describeContents() = 0

            /**
             * Written as a string list, which createStringArrayList reads back as an ArrayList.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeStringList(partners)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Value> =
                    object : Parcelable.Creator<Value> {
                        override fun createFromParcel(source: Parcel) =
                            Value(source.createStringArrayList()!!)

                        override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
                    }
            }
        }
    }
}
