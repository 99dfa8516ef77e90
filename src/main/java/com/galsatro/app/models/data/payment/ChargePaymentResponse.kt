/*
 * Charge reply holding the payment status and an optional Adyen action.
 */
package com.galsatro.app.models.data.payment

data class ChargePaymentResponse(val payment: PaymentModel,
                                 val adyen: ChargeAdyenModel?)
