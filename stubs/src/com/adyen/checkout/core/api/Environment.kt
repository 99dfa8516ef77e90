// Local stand-in for Adyen's Environment: which Adyen platform a configuration targets; only the test platform exists here.
package com.adyen.checkout.core.api

class Environment private constructor() {
    companion object {
        @JvmField
        val TEST = Environment()
    }
}
