/*
 * Callbacks a referral feed card fires for opening its link and copying its code.
 */
package com.galsatro.app.features.feed.referral

import com.galsatro.app.features.feed.adapter.FeedInteractions

interface FeedReferralCardInteractions : FeedInteractions {
    fun onReferralItemClicked(link: String)

    fun onCopyButtonClicked(code: String)
}
