/*
 * Holds the hit count reported by the search and the list of hits. It parcels them as the total,
 * then the list size, then each hit in turn.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

data class HitSummary<out T : ElasticSearchSource>(
    val total: Int,
    val hits: List<Hit<T>>
) : Parcelable {

    fun getHitType(): HitType? {
        // Uses total and the first hit, if any; an empty hits list gives null.
        return if (total > 0) hits.firstOrNull()?.type
        else null
    }

    /**
     * Each hit is built through Hit.CREATOR as the base source type and then cast, unchecked, to
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
        source.readInt(),
        mutableListOf<Hit<T>>().apply {
            // The count is read once, before the loop starts, so an empty list reads just a zero.
            for (i in 0 until source.readInt())
                add(Hit.CREATOR.createFromParcel(source) as Hit<T>)
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(total)
        writeInt(hits.size)
        hits.forEach {
            it.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HitSummary<ElasticSearchSource>> {
            override fun createFromParcel(source: Parcel): HitSummary<ElasticSearchSource> = HitSummary(source)
            override fun newArray(size: Int): Array<HitSummary<ElasticSearchSource>?> = arrayOfNulls(size)
        }
    }
}
