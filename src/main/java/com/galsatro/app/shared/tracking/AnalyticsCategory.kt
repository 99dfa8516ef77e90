/*
 * Maps each analytics category constant to the string name reported for it in tracking.
 */
package com.galsatro.app.shared.tracking

/**
 * Names are camelCase, as with ACTIVITY_CATEGORY reporting "activityCategory".
 */
enum class AnalyticsCategory(val categoryName: String) {
    FEED_ITEM("feedItem"),
    FILTER("filter"),
    RATING("rating"),
    RECOMMENDATION("recommendation"),
    ACTIVITY("activity"),
    PARTNER("partner"),
    BOOKING("booking"),
    INQUIRY("inquiry"),
    LOGIN("login"),
    REGISTRATION("registration"),
    ACTIVITY_CATEGORY("activityCategory"),
    REFERRAL("referral"),
    PRODUCTS("products"),
    PAYMENT("payment"),
    FRIEND("friend"),
    LIVESTREAM("livestream"),
    DEPRECATION("deprecation"),
}
