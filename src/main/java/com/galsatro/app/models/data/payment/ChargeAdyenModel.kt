/*
 * Wraps the optional next action carried in a charge response.
 */
package com.galsatro.app.models.data.payment

data class ChargeAdyenModel(
    val action: AdyenActionModel?,
)
