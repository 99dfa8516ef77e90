/*
 * Packs a nullable start value and a product id into a Parcel and rebuilds them from one, so the
 * pair can be passed between Android components.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable

data class ChangeProductStartDateModel(
        val start: String?,
        val productId: String?): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(start)
        writeString(productId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChangeProductStartDateModel> = object : Parcelable.Creator<ChangeProductStartDateModel> {
            override fun createFromParcel(source: Parcel): ChangeProductStartDateModel = ChangeProductStartDateModel(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<ChangeProductStartDateModel?> = arrayOfNulls(size)
        }
    }
}
