/*
 * Builds the request body for creating a payment; forProduct fills it from a Product and the
 * coupon id kept on MyClubsApplication. Only token and returnUrl lack defaults, and the other
 * fields default to null, no promotions, Adyen payment type and no authorization.
 */
package com.galsatro.app.models.data.payment

import com.galsatro.app.MyClubsApplication
import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.products.Product

data class CreatePaymentRequest(val productId: String?,
                                val userDetails: PaymentUserDetails? = null,
                                val promotions: MutableList<String>? = null,
                                val couponId: String? = null,
                                val token: String,
                                val paymentType: Enums.PaymentTypes = Enums.PaymentTypes.PAYMENT_ADYEN,
                                val returnUrl: String,
                                val authorize: Boolean = false) {

    companion object {
        fun forProduct(
                product: Product?, token: String, returnUrl: String, authorize: Boolean = false): CreatePaymentRequest {


            var mCouponID: String? = null;

            // The stored coupon is attached only when the product accepts coupons and the stored
            // id is not blank; otherwise, including for a null product, couponId stays null.
            if (product?.acceptsCoupon() == true) {
                if (!MyClubsApplication.mCouponID.isNullOrBlank()) {
                    mCouponID = MyClubsApplication.mCouponID
                }
            }
            val promotions: MutableList<String>? = if (product?.isSwica == true) arrayListOf("SWICA") else null
            // When authorize is true, productId is sent as null even if a product was given.
            return CreatePaymentRequest(
                    productId = if (authorize) null else product?.objectId,
                    couponId = mCouponID,
                    token = token,
                    promotions = promotions,
                    returnUrl = returnUrl,
                    authorize = authorize
            )
        }
    }
}
