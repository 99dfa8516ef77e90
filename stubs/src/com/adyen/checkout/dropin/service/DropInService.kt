// Local stand-in for Adyen Drop-in 4.0's service base: the app's subclass makes the payment calls; the stand-in Drop-in never binds to it.
package com.adyen.checkout.dropin.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.json.JSONObject

abstract class DropInService : Service() {
    /**
     * Gives null, unlike Adyen's service, which returns a binder for Drop-in.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /** Sends the payment the shopper entered; the answer ends the payment or asks for an action. */
    abstract fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult

    /** Sends an action's details; the answer ends the payment or asks for another action. */
    abstract fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult
}

sealed class DropInServiceResult {
    /** The payment is over; result is what Drop-in hands back to the app. */
    class Finished(val result: String) : DropInServiceResult()

    /** A further step (e.g. a redirect), given as the action's JSON. */
    class Action(val actionJSON: String) : DropInServiceResult()
}
