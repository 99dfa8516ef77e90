/*
 * Maps each analytics action constant to the string name reported for it in tracking.
 */
package com.galsatro.app.shared.tracking

enum class AnalyticsEvent(val eventName: String) {
    SHOW("show"),
    CLAP("clap"),
    UNCLAP("unclap"),
    COMMENT("comment"),
    FAVORITE("favorite"),
    UNFAVORITE("unfavorite"),
    FEEDBACK("feedback"),
    RATE("rate"),
    SHARE("share"),
    SEND("send"),
    CREATE("create"),
    CALL("call"),
    SET("set"),
    PURCHASE("purchase"),
    TRIAL("trial"),
    FREE("free"),
    INVITE("invite"),
    /**
     * The reported name differs from the constant here: LIVESTREAM is sent as "openLiveStream".
     */
    LIVESTREAM("openLiveStream"),
    DOWNLOAD_INVOICE("downloadInvoice"),
    DEPRECATION_UPDATE("deprecationUpdate"),
    /**
     * DEPRECATION_SKIP is reported as "deprecationLater", not as a skip.
     */
    DEPRECATION_SKIP("deprecationLater"),
    ADD_TO_CART("addToCart"),
}
