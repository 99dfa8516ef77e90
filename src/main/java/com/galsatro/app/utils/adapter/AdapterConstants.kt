/*
 * Int view type codes for list rows; a list item's getViewType returns one of them.
 */
package com.galsatro.app.utils.adapter

object AdapterConstants {


    /**
     * LoadingDelegateAdapter.item() reports this code.
     */
    val LOADING = 0
    val HEADER = 1
    val ACTIVITY = 2
    val PARTNER = 3
    val BOOKING = 4
    val FEED = 5
    val FEED_NEWS = 6
    val FEED_USER = 7
    val FEED_COMMENT = 8
    val FEED_COMMENT_SELF = 9
    val FEED_SURVEY = 12
    val FEED_REFERRAL = 14

    val TOPIC = 10
    val CATEGORY = 11

    val FAQ = 12
    val FAQ_TOPIC = 13

    val PARTICIPATION_MODE = 14

    val LIMITS = 15

    val MORE_WORKOUTS = 16

    val COUNTRY = 17
}
