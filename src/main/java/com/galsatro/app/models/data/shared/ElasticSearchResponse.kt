/*
 * Holds a search response whose hits each carry a typed source, and moves it through a Parcel.
 * Each nullable header field is written after a presence flag, and the hit summary follows. The
 * Parcel constructor must read in exactly the order writeToParcel writes.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ElasticSearchResponse<out T : ElasticSearchSource>(
    @SerializedName("_shards") val shards: Shards? = null,
    @SerializedName("timed_out") val timedOut: Boolean? = false,
    val took: Int? = null,
    @SerializedName("hits") val hitSummary: HitSummary<T>
) : Parcelable {

    /**
     * Lists the source of every hit in hit order, leaving out their ids and types.
     */
    val data
        get() = hitSummary.hits.map { it.source }

    /**
     * The cast is unchecked because HitSummary.CREATOR builds a summary over the base source type,
     * not T.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else parcelableCreator<Shards>().createFromParcel(source),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt(),
        HitSummary.CREATOR.createFromParcel(source) as HitSummary<T>
    )

    override fun describeContents() = 0

    /**
     * A null field is written as the single flag 0, and a present one as flag 1 followed by its
     * value. For example, took = 42 gives the ints 1, 42, and timedOut = true gives 1, 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (shards == null) {
            writeInt(0)
        } else {
            writeInt(1)
            shards.writeToParcel(this, flags)
        }
        if (timedOut == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (timedOut) 1 else 0)
        }
        if (took == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(took)
        }
        hitSummary.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElasticSearchResponse<ElasticSearchSource>> =
            object : Parcelable.Creator<ElasticSearchResponse<ElasticSearchSource>> {
                override fun createFromParcel(source: Parcel): ElasticSearchResponse<ElasticSearchSource> =
                    ElasticSearchResponse(source)

                override fun newArray(size: Int): Array<ElasticSearchResponse<ElasticSearchSource>?> = arrayOfNulls(size)
            }
    }
}
