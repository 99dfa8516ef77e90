/*
 * Holds a created payment's id and its payment parameters as raw Gson JSON objects.
 */
package com.galsatro.app.models.data.payment

import com.google.gson.JsonObject

data class CreatePaymentResponse(
        val objectId: String,
        val paymentParameters: List<JsonObject>
)
