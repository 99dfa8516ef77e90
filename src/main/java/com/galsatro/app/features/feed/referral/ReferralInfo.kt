/*
 * Referral data for the feed card; both benefit texts are optional, while code and link are
 * required.
 */
package com.galsatro.app.features.feed.referral

data class ReferralInfo(
    val referrerBenefit: String?,
    val redeemerBenefitText: String?,
    val code: String,
    val link: String,
)
