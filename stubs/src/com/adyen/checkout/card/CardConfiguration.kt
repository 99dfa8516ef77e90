// Local stand-in for Adyen's card configuration: no card form is shown here, so its settings are not kept.
package com.adyen.checkout.card

import android.content.Context
import com.adyen.checkout.core.api.Environment

class CardConfiguration private constructor() {
    class Builder(context: Context, clientKey: String) {
        fun setHolderNameRequired(holderNameRequired: Boolean): Builder = this

        fun setEnvironment(environment: Environment): Builder = this

        fun build(): CardConfiguration = CardConfiguration()
    }
}
