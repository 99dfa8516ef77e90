/*
 * A FAQ row for an adapter that reports the FAQ view type. The answer may be absent, and expanded
 * is a mutable flag that starts false.
 */
package com.galsatro.app.models.data.user

import com.galsatro.app.utils.adapter.AdapterConstants

data class Faq(val question: String,
               val answer: String? = null,
               val helpItemType: HelpItemType,
               var expanded: Boolean = false) : FaqBase {

    override fun getViewType(): Int
        = AdapterConstants.FAQ
}
