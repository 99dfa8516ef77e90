/*
 * Request body for starting a payment; promotions defaults to an empty list, not null.
 */
package com.galsatro.app.models.data.payment

data class InitPaymentRequest(
        val productId: String?,
        val couponCode: String?,
        val promotions: List<String> = listOf()
)
