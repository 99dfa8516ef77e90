/*
 * Wraps a referral redemption result, made of the redeemer and the reward figures, and builds
 * display strings from it through Android string resources. benefitText checks whether any
 * redeemer reward is positive, then delegates to checkReferrerAmountAndFreeCredit. That method
 * prefers the referrer amount text over the free-credit text. Parceling writes each nested object
 * after a presence flag.
 */
package com.galsatro.app.models.data.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.galsatro.app.R

import java.util.Currency

data class ReferralRedeemResponse(
        val redeemer: ReferralRedeemer?,
        val benefits: ReferralBenefits?
): Parcelable {

    fun benefitText(context: Context, currency: String): String {
        val benefit = benefits ?: return ""
        // Currency.getInstance throws for an unknown code, so the raw string stands in as the
        // symbol. For a known code, the symbol follows the default locale.
        val currencyCode = try {
            Currency.getInstance(currency).symbol
        } catch (e: Exception) {
            currency
        }
        return when {
            benefit.redeemerAmount?.let { it > 0 } ?: false -> checkReferrerAmountAndFreeCredit(context, currencyCode)
            benefit.redeemerFreeCredits?.let { it > 0 } ?: false -> checkReferrerAmountAndFreeCredit(context, currencyCode)
            else -> ""
        }
    }

    fun haveFunText(context: Context): String {
        // A null redeemer puts an empty name into the formatted text.
        return context.getString(R.string.redeemed_have_fun_with_x, redeemer?.firstName ?: "")
    }

    fun checkReferrerAmountAndFreeCredit(context: Context, currencySymbol: String): String = when {
        // A referrerAmount of 5 with the symbol "€" passes "5€" as the format argument. A zero or
        // null amount falls through to the credits check, then to an empty string.
        benefits?.referrerAmount?.let { it > 0 } ?: false -> context.getString(R.string.referred_benefit_x_euros, (benefits?.referrerAmount.toString() + currencySymbol))
        benefits?.referrerFreeCredits?.let { it > 0 } ?: false -> context.getString(R.string.referred_benefit_x_credits, benefits?.referrerFreeCredits.toString())
        else -> ""
    }

    /**
     * Each nested object is read inline right after its flag, so its reader must consume exactly
     * what its writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else ReferralRedeemer.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ReferralBenefits.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        redeemer?.also { value ->
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        benefits?.also { value ->
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralRedeemResponse> {
        override fun createFromParcel(parcel: Parcel): ReferralRedeemResponse {
            return ReferralRedeemResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReferralRedeemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
