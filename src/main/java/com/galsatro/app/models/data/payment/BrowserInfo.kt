package com.galsatro.app.models.data.payment

/**
 * Browser headers sent with a charge request, defaulted in ChargePaymentRequest.
 */
data class BrowserInfo(val userAgent: String,
                       val acceptHeader: String)
