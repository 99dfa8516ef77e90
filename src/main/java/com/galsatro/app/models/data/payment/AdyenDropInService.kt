/*
 * Connects the Adyen drop-in to the app's payment backend. Each drop-in callback takes one JSON
 * object from the component payload and converts it from org.json to Gson. It then sends that
 * object through PaymentManager and maps the reply to a drop-in result. A returned action is
 * serialized and handed back for the drop-in to perform; otherwise the flow finishes with a status
 * string or with the original payload.
 */
package com.galsatro.app.models.data.payment

import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galsatro.app.features.payment.PaymentManager
import com.galsatro.app.utils.extensions.safeUnsubscribe
import org.json.JSONObject
import org.koin.android.ext.android.inject

class AdyenDropInService: DropInService() {

    /**
     * Resolved lazily from Koin on first access.
     */
    private val paymentManager: PaymentManager by inject()

    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {
        // Re-parsed from its string form because the drop-in supplies org.json objects while
        // PaymentManager takes Gson ones; a payload with no paymentMethod object throws
        // JSONException.
        val paymentMethod = JsonParser.parseString(paymentComponentJson.getJSONObject("paymentMethod").toString()) as JsonObject
        val paymentRequest = paymentManager.chargePaymentRequest(paymentMethod)
        paymentManager.chargePaymentSubscription.safeUnsubscribe()
        // FAILED and ERROR both end with the same FAILED result, and any other status falls
        // through to the action check.
        if(paymentRequest.payment.status == "FAILED" || paymentRequest.payment.status == "ERROR") {
            return DropInServiceResult.Finished("FAILED")
        }
        if(paymentRequest.payment.status == "CANCELED") {
            return DropInServiceResult.Finished("CANCELED")
        }
        // With no action the submitted payload itself becomes the finished result.
        if(paymentRequest.adyen?.action == null) {
            return DropInServiceResult.Finished(paymentComponentJson.toString())
        }
        return DropInServiceResult.Action(Gson().toJson(paymentRequest.adyen?.action))
    }

    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {
        val details = JsonParser.parseString(actionComponentJson.getJSONObject("details").toString()) as JsonObject

        // Only details is set, so paymentData goes out as null.
        val continuePayment = paymentManager.continuePaymentRequest(ContinuePaymentRequest(details))
        paymentManager.continuePaymentSubscription.safeUnsubscribe()
        if(continuePayment.adyen?.action == null) {
            DropInServiceResult.Finished(actionComponentJson.toString())
            return DropInServiceResult.Finished(actionComponentJson.toString())
        }
        return DropInServiceResult.Action(Gson().toJson(continuePayment.adyen?.action))
    }
}
