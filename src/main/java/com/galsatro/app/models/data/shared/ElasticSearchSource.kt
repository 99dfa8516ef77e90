/*
 * Base type for hit sources that is Parcelable on its own: it writes one int marker and consumes
 * that marker when it is read back.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

open class ElasticSearchSource : Parcelable {
    constructor()

    /**
     * Reads and discards the marker so the Parcel position matches what writeToParcel wrote.
     */
    constructor(source: Parcel) {
        source.readInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElasticSearchSource> = object : Parcelable.Creator<ElasticSearchSource> {
            override fun createFromParcel(source: Parcel): ElasticSearchSource = ElasticSearchSource(source)
            override fun newArray(size: Int): Array<ElasticSearchSource?> = arrayOfNulls(size)
        }
    }
}
