/*
 * Body of a continue call, with both fields defaulting to null.
 */
package com.galsatro.app.models.data.payment

import com.google.gson.JsonObject

data class ContinuePaymentRequest(val details: JsonObject? = null, val paymentData: JsonObject? = null)
