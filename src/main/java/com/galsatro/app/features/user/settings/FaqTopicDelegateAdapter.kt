/*
 * Builds element_faq_topic rows and fills them from FaqTopic items. Each row shows only the topic
 * text and has no click handling. FaqAdapter uses this delegate for the FAQ_TOPIC view type.
 */
package com.galsatro.app.features.user.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.models.data.user.FaqTopic
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.element_faq_topic.view.*

class FaqTopicDelegateAdapter(
) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): FaqTopicViewHolder {
        return FaqTopicViewHolder(parent)
    }

    // A holder of another class is skipped, but an item that is not a FaqTopic makes the cast
    // throw.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as? FaqTopicViewHolder)?.bind(item as FaqTopic)
    }

    class FaqTopicViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.element_faq_topic)) {

        /**
         * Sets only the topic text and attaches no listeners.
         */
        fun bind(faq: FaqTopic) = with(itemView) {
            tvTopic.text = faq.topic

        }
    }
}
