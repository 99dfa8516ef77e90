/*
 * Wraps one search hit: its id, typed source and hit type. It parcels them in order as the id
 * string, the source as a nested Parcelable, and then the type by enum name.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Hit<out T : ElasticSearchSource>(
    @SerializedName("_id") val id: String,
    @SerializedName("_source") val source: T,
    @SerializedName("_type") val type: HitType
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(), // id
        source.readParcelable<T>(Hit::class.java.classLoader),
        source.readString().let { HitType.valueOf(it) } // type
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(source, flags)
        writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hit<ElasticSearchSource>> = object : Parcelable.Creator<Hit<ElasticSearchSource>> {
            override fun createFromParcel(source: Parcel): Hit<ElasticSearchSource> = Hit(source)
            override fun newArray(size: Int): Array<Hit<ElasticSearchSource>?> = arrayOfNulls(size)
        }
    }
}
