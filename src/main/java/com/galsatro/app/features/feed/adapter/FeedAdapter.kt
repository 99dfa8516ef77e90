/*
 * Shows a feed list of four card kinds (community, news, survey and referral), each registered
 * under its own AdapterConstants view type with a delegate adapter that passes card events to its
 * interactions object. Items enter through updateItems, which filters them before the base adapter
 * takes the list. Referral details reach the referral delegate separately through setReferralInfo.
 */
package com.galsatro.app.features.feed.adapter

import com.galsatro.app.features.base.adapter.BaseDelegateAdapter
import com.galsatro.app.features.feed.community.FeedCommunityCardInteractions
import com.galsatro.app.features.feed.community.FeedCommunityDelegateAdapter
import com.galsatro.app.features.feed.news.FeedNewsCardInteractions
import com.galsatro.app.features.feed.news.FeedNewsDelegateAdapter
import com.galsatro.app.features.feed.referral.FeedReferralCardInteractions
import com.galsatro.app.features.feed.referral.FeedReferralDelegateAdapter
import com.galsatro.app.features.feed.referral.ReferralInfo
import com.galsatro.app.features.feed.survey.FeedSurveyCardInteractions
import com.galsatro.app.features.feed.survey.FeedSurveyDelegateAdapter
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.utils.adapter.AdapterConstants

class FeedAdapter(
    newsInteractions: FeedNewsCardInteractions,
    communityInteractions: FeedCommunityCardInteractions,
    surveyInteractions: FeedSurveyCardInteractions,
    referralInteractions: FeedReferralCardInteractions)
    : BaseDelegateAdapter(null, true) {

    /**
     * Kept as a field, unlike the other delegates, so setReferralInfo can reach it after
     * construction.
     */
    private val referralAdapter: FeedReferralDelegateAdapter
    init {
        addDelegate(AdapterConstants.FEED, FeedCommunityDelegateAdapter(communityInteractions))
        addDelegate(AdapterConstants.FEED_NEWS, FeedNewsDelegateAdapter(newsInteractions))
        addDelegate(AdapterConstants.FEED_SURVEY, FeedSurveyDelegateAdapter(surveyInteractions))
        referralAdapter = FeedReferralDelegateAdapter(referralInteractions)
        addDelegate(AdapterConstants.FEED_REFERRAL, referralAdapter)
    }

    fun updateItems(items: List<FeedItem>) {
        // An item that is not news, survey or referral and has no participants is dropped, so a
        // community entry with zero participants gets no card.
        updateItems(items.filter { it.isNews || it.isSurvey || it.isReferral || it.hasParticipants() }, true)
    }

    fun setReferralInfo(referralInfo: ReferralInfo) {
        referralAdapter.referralInfo = referralInfo
    }
}
