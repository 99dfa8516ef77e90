/*
 * Delegate adapter that creates ReferralViewHolder rows and binds each one to the single
 * referralInfo held here, not to the row's own item.
 */
package com.galsatro.app.features.feed.referral

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class FeedReferralDelegateAdapter(private val interactions: FeedReferralCardInteractions) : ViewTypeDelegateAdapter {
    /**
     * Shared by every referral row; set it before binding, because binding with null leaves the
     * card unchanged.
     */
    var referralInfo: ReferralInfo? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as ReferralViewHolder).bind(referralInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ReferralViewHolder(parent, interactions)
    }
}
