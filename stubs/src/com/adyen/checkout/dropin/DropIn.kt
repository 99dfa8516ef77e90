// Local stand-in for Adyen Drop-in 4.0 (billing): no payment can be made here, so a started payment always comes back "CANCELED", unpaid.
package com.adyen.checkout.dropin

import android.content.Context
import android.content.Intent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dropin.service.DropInService

object DropIn {
    /** The result extra of resultHandlerIntent; a test may deliver another result under it. */
    const val RESULT_KEY = "payment_result"

    /** Hands resultHandlerIntent back at once with the result "CANCELED", to the running activity if it is on top. */
    @JvmStatic
    fun startPayment(context: Context, paymentMethodsApiResponse: PaymentMethodsApiResponse,
                     dropInConfiguration: DropInConfiguration, resultHandlerIntent: Intent) {
        // The payment methods and configuration are ignored, unlike Adyen, which shows them.
        context.startActivity(Intent(resultHandlerIntent).putExtra(RESULT_KEY, "CANCELED")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    /** The payment's result, or null when the intent does not carry one. */
    @JvmStatic
    fun getDropInResultFromIntent(intent: Intent): String? = intent.getStringExtra(RESULT_KEY)
}

class DropInConfiguration private constructor() {
    class Builder(context: Context, serviceClass: Class<out DropInService>, clientKey: String) {
        fun setEnvironment(environment: Environment): Builder = this

        fun addCardConfiguration(cardConfiguration: CardConfiguration): Builder = this

        fun build(): DropInConfiguration = DropInConfiguration()
    }
}
