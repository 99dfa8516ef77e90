/*
 * Pairs the payment model with the Adyen payment methods response, which may be null.
 */
package com.galsatro.app.models.data.payment

import com.adyen.checkout.components.model.PaymentMethodsApiResponse

data class InitPaymentResponse(
        val payment: PaymentModel,
        val adyen: PaymentMethodsApiResponse?
)
