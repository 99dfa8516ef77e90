package com.galsatro.app.models.data.user

import com.galsatro.app.utils.adapter.AdapterConstants

/**
 * Title row above the questions of one help topic.
 */
data class FaqTopic(val topic: String) : FaqBase {

    /**
     * Tells the FAQ adapter to draw this item as a topic title row.
     */
    override fun getViewType(): Int
        = AdapterConstants.FAQ_TOPIC
}
