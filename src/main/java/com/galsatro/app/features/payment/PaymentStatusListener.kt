/*
 * Callback contract for payment cancellation, failure and loading-state changes.
 */
package com.galsatro.app.features.payment

interface PaymentStatusListener {
    fun onPaymentCanceled()
    fun onPaymentFailed()
    fun onPaymentLoading(showLoading: Boolean)
}
