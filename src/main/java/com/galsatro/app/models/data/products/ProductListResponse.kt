/*
 * Bundles the offered products, a verification-required flag, a gift-buyer flag and an optional
 * coupon, and parcels them for Android. The product count is written first so createFromParcel
 * knows how many Product records to read, and the coupon is preceded by a presence flag. Reading
 * must mirror the write order exactly, because a Parcel stores no field names.
 */
package com.galsatro.app.models.data.products

import android.os.Parcel
import android.os.Parcelable

data class ProductListResponse(
    val availableProducts: List<Product>,
    val verificationRequired: Boolean,
    val isGiftBuyer: Boolean,
    val coupon: CouponCode? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size followed by the products, without per-item null markers
        parcel.writeInt(availableProducts.size)
        for (product in availableProducts) {
            product.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (verificationRequired) 1 else 0)
        parcel.writeInt(if (isGiftBuyer) 1 else 0)
        coupon.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductListResponse> {
        override fun createFromParcel(parcel: Parcel): ProductListResponse {
            // For example, two products are stored as the int 2 followed by two Product records,
            // and this loop reads them back.
            val size = parcel.readInt()
            val products = ArrayList<Product>(size)
            for (i in 0 until size) {
                products.add(Product.CREATOR.createFromParcel(parcel))
            }
            return ProductListResponse(
                products,
                parcel.readInt() != 0, parcel.readInt() != 0,
                coupon = parcel.run { if (readInt() == 0) null else CouponCode.createFromParcel(this) }
            )
        }

        override fun newArray(size: Int): Array<ProductListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
