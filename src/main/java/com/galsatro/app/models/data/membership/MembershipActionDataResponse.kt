/*
 * Holds the payload of a membership action: an action string, a product, a date and a date range,
 * each nullable. It writes itself to a Parcel field by field, with a presence flag before each
 * nested object. createFromParcel reads them back in the same order.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.shared.ApiDate

data class MembershipActionDataResponse(
        val action: String?,
        val product: Product?,
        val date: ApiDate?,
        val dateRange: DateRangeModel?): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(action)
        // Nested objects are written inline rather than with writeParcelable. No class name is
        // stored, so the reader must call the matching CREATOR for each slot.
        if(product == null) {
            writeInt(0)
        } else {
            writeInt(1)
            product.writeToParcel(dest, flags)
        }
        if(date == null) {
            writeInt(0)
        } else {
            writeInt(1)
            date.writeToParcel(dest, flags)
        }
        // Example: with only a product present, the layout is the action string, 1, the product
        // fields, 0, 0.
        if(dateRange == null) {
            writeInt(0)
        } else {
            writeInt(1)
            dateRange.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MembershipActionDataResponse> = object : Parcelable.Creator<MembershipActionDataResponse> {
            override fun createFromParcel(source: Parcel): MembershipActionDataResponse = MembershipActionDataResponse(
                    source.readString(),
                    if(source.readInt() == 0) null else Product.CREATOR.createFromParcel(source),
                    if(source.readInt() == 0) null else ApiDate.CREATOR.createFromParcel(source),
                    if(source.readInt() == 0) null else DateRangeModel.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<MembershipActionDataResponse?> = arrayOfNulls(size)
        }
    }
}
