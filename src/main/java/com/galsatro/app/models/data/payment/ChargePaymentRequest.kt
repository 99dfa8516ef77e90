/*
 * Body of a charge call: paymentMethod, returnUrl and origin must be passed, while browserInfo
 * falls back to a fixed mobile browser profile and channel falls back to Android.
 */
package com.galsatro.app.models.data.payment

import com.google.gson.JsonObject

data class ChargePaymentRequest(val paymentMethod: JsonObject?,
                                 val returnUrl: String?,
                                 val origin: String?,
                                 val browserInfo: BrowserInfo = BrowserInfo("Mozilla/5.0 (Linux; Android 11) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.131 Mobile Safari/537.36.",
                                    "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8"),
                                 val channel: String = "Android")
