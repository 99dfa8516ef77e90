/*
 * Sends app analytics to Firebase Analytics and the Facebook app-events logger, and passes user
 * identity changes to intercomManager. Construction turns on Firebase and Crashlytics collection
 * and sets up intercomManager, while the Facebook logger and Firebase tracker are created lazily
 * on first use. Most public methods first read the opt-out flag from preferencesManager and return
 * early when it is set, so a change in that flag applies to the next call. trackPurchase reports
 * through trackEvent and then logs separate purchase events to each SDK.
 */
package com.galsatro.app.shared.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenderio.toolkit.kotlin.Utils.extensions.bundleOf
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.messaging.IntercomManager
import com.galsatro.app.shared.messaging.OneSignalManager
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class TrackingManager(
    private val application: MyClubsApplication,
    private val intercomManager: IntercomManager,
    private val userManager: UserManager,
    private val preferencesManager: PreferencesManager,
    oneSignalManager: OneSignalManager
) {

    /**
     * Built on first use, so no Facebook logger is created until an event is actually sent.
     */
    private val appEventsLogger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(application)
    }
    private val tracker: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(application) }

    /**
     * Collection is switched on for Firebase Analytics and Crashlytics whatever the opt-out state;
     * only Facebook app activation depends on it.
     */
    init {
        FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // userOptedOut is declared below, but it has only a getter and no backing field, so
        // reading it during init is valid.
        if (!userOptedOut) {
            AppEventsLogger.activateApp(application as Application)
        }

        intercomManager.setup(application)
    }

    /**
     * Read from preferences on every access rather than cached, so opting in or out takes effect
     * on the next tracking call.
     */
    private val userOptedOut: Boolean
        get() = preferencesManager.isOptedOut()

    /**
     * Registers the user with intercomManager, then calls userManager.getUser() and ignores its
     * result; does nothing for opted-out users.
     */
    fun identifyUser() {
        if (userOptedOut) return
        intercomManager.registerUser()
        userManager.getUser()
    }

    fun updateUser() {
        if (userOptedOut) return
        intercomManager.updateUser()
    }

    fun resetUser() {
        if (userOptedOut) return
        intercomManager.logout()
    }


    /**
     * Reports one purchase three ways: a generic trackEvent, a Firebase event and a Facebook
     * event; isFree only matters for non-trial products.
     */
    fun trackPurchase(product: Product, isFree: Boolean = false) {
        if (userOptedOut) return
        // Trial takes precedence, so a trial product passed with isFree = true is still tracked as
        // TRIAL.
        val category = when {
            product.isTrial -> AnalyticsEvent.TRIAL
            isFree -> AnalyticsEvent.FREE
            else -> AnalyticsEvent.PURCHASE
        }
        // Trials are sent without a value, while other products carry lowestPrice even when isFree
        // is set.
        trackEvent(
            category,
            AnalyticsCategory.PRODUCTS,
            product.trackingId,
            if (product.isTrial) null else product.lowestPrice
        )
        if (MyClubsApplication.startedFromSharedActivityValid) {
            trackEvent(
                AnalyticsEvent.SHARE,
                AnalyticsCategory.ACTIVITY,
                "purchase"
            )
        }
        // Cleared after every tracked purchase, whether or not the share event above was sent.
        MyClubsApplication.startedFromSharedActivity = null

        // Computed before the trial branch, so Currency.getInstance runs for trials too and throws
        // IllegalArgumentException when product.currency is not a known ISO 4217 code.
        val price = BigDecimal.valueOf(product.lowestPrice)
        val currency = Currency.getInstance(product.currency)
        // Firebase
        if (product.isTrial) {
            tracker.logEvent("trial", null)
        } else {
            tracker.logEvent(
                FirebaseAnalytics.Event.PURCHASE,
                bundleOf(
                    FirebaseAnalytics.Param.PRICE to price,
                    FirebaseAnalytics.Param.CURRENCY to currency,
                    FirebaseAnalytics.Param.SUCCESS to true,
                    FirebaseAnalytics.Param.ITEM_NAME to (product.trackingId ?: ""),
                    FirebaseAnalytics.Param.ITEM_CATEGORY to "Product",
                    FirebaseAnalytics.Param.ITEM_ID to product.objectId
                )
            )
        }

        // Facebook
        val facebookDataBundle = Bundle()
        facebookDataBundle.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, product.trackingId ?: "")
        // Trials are logged as an unlocked achievement carrying only the description; content id
        // and type are added only for real purchases.
        if (product.isTrial) {
            appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, facebookDataBundle)
        } else {
            facebookDataBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.objectId)
            facebookDataBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            appEventsLogger.logPurchase(price, currency, facebookDataBundle)
        }
    }

    fun trackAddedToCart(product: Product) {
        if (userOptedOut) return
        // Firebase
        if (!product.trackingId.isNullOrEmpty()) {
            // Sent only when trackingId is non-empty, whereas the Facebook event below is always
            // sent, with an empty description as the fallback.
            tracker.logEvent(
                AnalyticsEvent.ADD_TO_CART.eventName,
                bundleOf("product" to product.trackingId)
            )
        }
        // Facebook
        val facebookDataBundle = Bundle()
        facebookDataBundle.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, product.trackingId ?: "")
        facebookDataBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, facebookDataBundle)
    }

    /**
     * Mirrors the successful Firebase purchase event with SUCCESS false, uses currencySafe instead
     * of currency, and sends nothing to Facebook or trackEvent.
     */
    fun trackPurchaseFailed(product: Product) {
        if (userOptedOut) return
        tracker.logEvent(
            FirebaseAnalytics.Event.PURCHASE,
            bundleOf(
                FirebaseAnalytics.Param.PRICE to BigDecimal.valueOf(product.lowestPrice),
                FirebaseAnalytics.Param.CURRENCY to Currency.getInstance(product.currencySafe),
                FirebaseAnalytics.Param.SUCCESS to false,
                FirebaseAnalytics.Param.ITEM_NAME to (product.trackingId ?: ""),
                FirebaseAnalytics.Param.ITEM_CATEGORY to "Product",
                FirebaseAnalytics.Param.ITEM_ID to product.objectId
            )
        )
    }

    fun trackSearch(
        dateOffset: Int,
        startHour: Int,
        endHour: Int,
        query: String?,
        showOnlyFavorites: Boolean,
        showOnlyAvailable: Boolean,
        participationModes: String?,
        categories: String?,
        partners: String?,
        regions: String?
    ) {
        if (userOptedOut) return
        // Null strings become empty so every filter key is present in the bundle; dateOffset and
        // the hours are passed unchanged as ints.
        tracker.logEvent(
            FirebaseAnalytics.Event.SEARCH,
            bundleOf(
                "date" to dateOffset,
                "timeStart" to startHour,
                "timeEnd" to endHour,
                "favorites" to showOnlyFavorites,
                "available" to showOnlyAvailable,
                "query" to query.orEmpty(),
                "participationModes" to participationModes.orEmpty(),
                "categories" to categories.orEmpty(),
                "partners" to partners.orEmpty(),
                "regions" to regions.orEmpty()
            )
        )
    }

    /**
     * The null activity is checked first because setCurrentScreen needs an Activity.
     */
    fun trackScreen(screen: AnalyticsScreen, activity: Activity?) {
        if (activity == null) return
        if (userOptedOut) return
        tracker.setCurrentScreen(activity, screen.screenName, null)
    }

    /**
     * Joins the parts that are present with underscores: eventName "open", category PRODUCTS and
     * label "gold" give "open_products_gold", and a lone label "gold" gives "gold". The name uses
     * the lowercased enum constant name, while the bundle carries categoryName.
     */
    fun trackEvent(
        eventName: String?,
        category: AnalyticsCategory? = null,
        label: String? = null,
        value: Double? = null
    ) {
        if (userOptedOut) return
        val bundle = Bundle()
        var name = ""
        if (eventName != null) {
            name += eventName
        }
        if (category != null) {
            // A separator is added only when something comes before it, so no underscore is put in
            // front of the first part.
            if (name.isNotBlank()) name += "_"
            name += category.name.toLowerCase(Locale.ROOT)
            bundle.putString("category", category.categoryName)
        }
        // A blank label is left out of both the name and the bundle.
        if (!label.isNullOrBlank()) {
            if (name.isNotBlank()) name += "_"
            name += label
            bundle.putString("label", label)
        }
        // value goes only into the bundle and never into the event name.
        if (value != null) {
            bundle.putDouble("value", value)
        }
        tracker.logEvent(name, bundle)
    }

    fun trackEvent(
        event: AnalyticsEvent? = null,
        category: AnalyticsCategory? = null,
        label: String? = null,
        value: Double? = null
    ) {
        // Passes the enum's eventName, so a null event behaves the same as a null string name.
        trackEvent(event?.eventName, category, label, value)
    }

    /**
     * Logs without the opt-out check, as do trackLogin and trackBookingExtra.
     */
    fun trackSignUp(method: String) {
        tracker.logEvent(
            FirebaseAnalytics.Event.SIGN_UP,
            bundleOf(
                FirebaseAnalytics.Param.SUCCESS to true,
                FirebaseAnalytics.Param.METHOD to method
            )
        )
    }

    fun trackLogin(method: String) {
        tracker.logEvent(
            FirebaseAnalytics.Event.LOGIN,
            bundleOf(
                FirebaseAnalytics.Param.SUCCESS to true,
                FirebaseAnalytics.Param.METHOD to method
            )
        )
    }

    /**
     * Sends a fixed "booking" event whose only parameter is the given type.
     */
    fun trackBookingExtra(type: String) {
        tracker.logEvent(
            "booking",
            bundleOf(
                "type" to type
            )
        )
    }
}
