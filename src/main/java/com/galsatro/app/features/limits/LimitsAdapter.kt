/*
 * Registers the limit row delegate under the LIMITS view type when the adapter is built.
 */
package com.galsatro.app.features.limits

import com.galsatro.app.features.base.adapter.BaseDelegateAdapter
import com.galsatro.app.utils.adapter.AdapterConstants

/**
 * Lists Limit items only.
 */
class LimitsAdapter : BaseDelegateAdapter() {
    init {
        addDelegate(AdapterConstants.LIMITS, LimitsDelegateAdapter())
    }
}
