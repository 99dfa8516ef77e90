/*
 * Fields of a payment action that AdyenDropInService serializes back to the drop-in.
 */
package com.galsatro.app.models.data.payment

data class AdyenActionModel(
    val paymentMethodType: String?,
    val url: String?,
    val method: String?,
    val type: String?
)
