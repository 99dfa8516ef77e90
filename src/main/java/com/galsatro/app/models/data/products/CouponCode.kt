/*
 * Holds a coupon's identifier, code, validity flag, type and country, and flattens them into an
 * Android Parcel and back. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * isForCountry and alertCountryMessage compare the coupon's country with a given code and build a
 * localized alert naming that country.
 */
package com.galsatro.app.models.data.products

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.R
import java.util.Locale

data class CouponCode(
    val objectId: String,
    var code: String? = null,
    var valid: Boolean?=true,
    var type: String? = null,
    var country: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(code)
        // presence flag, then the value itself
        valid.let {
            // A null valid writes a single 0, true writes 1 then 1, and false writes 1 then 0; the
            // creator's nested readInt decodes these back to null, true or false.
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(type)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The comparison ignores case, so "us" matches "US"; a null countryCode matches only a coupon
     * whose country is also null.
     */
    fun isForCountry(countryCode: String?): Boolean {
        return countryCode.equals(country, ignoreCase = true)
    }

    fun alertCountryMessage(context: Context?): String? {
        if (context == null) return null
        // An unknown country can give an empty display name, not null, so the country
        // fallback only applies if displayName is null.
        val countryValue = country ?: return null
        val countryName = Locale("", countryValue).displayName ?: countryValue
        return context.getString(R.string.payment_alert_message_coupon_country, countryName)
    }

    companion object CREATOR : Parcelable.Creator<CouponCode> {
        override fun createFromParcel(parcel: Parcel): CouponCode {
            return CouponCode(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CouponCode?> {
            return arrayOfNulls(size)
        }
    }
}
