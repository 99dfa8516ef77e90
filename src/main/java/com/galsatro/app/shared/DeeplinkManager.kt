/*
 * Routes deep-link URLs, from pushes or links, to screens of MainActivity: handlePush resolves
 * short links through DeeplinkApi, reduces the URL path to its meaningful segments with
 * getPreparedDeepLink, then tests the first segment against the identifier lists and calls the
 * matching handler. Handlers open a fragment on a cleared back stack or start an activity, and
 * return whether the link counts as handled; partner, activity and category routes return the
 * caller's logicalHandle instead of true. The only per-link state kept here is the pending
 * short-link subscription; MyClubsApplication's coupon and shared-activity fields are also
 * written.
 */
package com.galsatro.app.shared

import android.net.Uri
import android.text.TextUtils
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.data.Enums
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.checkin.scan.ScanFragment
import com.galsatro.app.features.dashboard.DashboardLoggedInFragment
import com.galsatro.app.features.dashboard.DashboardNotLoggedInFragment
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.limits.LimitsActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.products.ProductHolderFragment
import com.galsatro.app.features.search.SearchFragment
import com.galsatro.app.features.user.RecommendActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.features.user.settings.ProfileSettingsActivity
import com.galsatro.app.features.user.settings.membership.MembershipFragment
import com.galsatro.app.features.workouts.WorkoutsFragment
import com.galsatro.app.net.api.DeeplinkApi
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.extensions.contains
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import rx.Subscription
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Login state, user country and check-in URL checks are read from the injected managers each time
 * a link is routed, so the same link can open different screens or be rejected depending on when
 * handlePush runs.
 */
class DeeplinkManager(
        private val userManager: UserManager,
        private val regionManager: RegionManager,
        private val checkInManager: CheckInManager,
        private val deeplinkApi: DeeplinkApi,
        private val trackingManager: TrackingManager
) {

    /**
     * Full URLs built on the base URL so they route through handlePush; deeplinkWorkouts, for
     * example, yields the path segment "profile", and its "#workouts" part is read from the raw
     * string by handleDeepLinkProfile, opening tab 0.
     */
    companion object {
        val deepLinkRegister = GlobalParams.BASE_URL_WITHOUT_API + "register"
        val deepLinkLoginDialog = GlobalParams.BASE_URL_WITHOUT_API + "vtayvrozcd"
        val deeplinkDashboard = GlobalParams.BASE_URL_WITHOUT_API + "dashboard"
        val deeplinkWorkouts = GlobalParams.BASE_URL_WITHOUT_API + "profile#workouts"
        val deeplinkFeed = GlobalParams.BASE_URL_WITHOUT_API + "feed"
        val deeplinkProfile = GlobalParams.BASE_URL_WITHOUT_API + "profile"
        val deeplinkLimits = GlobalParams.BASE_URL_WITHOUT_API + "limits"
        const val keyDeepLinkUrl = "keyDeepLinkUrl"
    }

    /**
     * Marks the new activity link format, where this word sits at raw path index 2, followed by
     * the activity id and an optional class id.
     */
    private val activityNewIdentifier = "activity"

    /**
     * Each list is tested against the first prepared segment in handlePush; all of them are merged
     * into allDeeplinkIdentifiers as well.
     */
    private val loginIdentifiers = listOf("anmelden", "login", "s-identifier")
    private val partnerIdentifiers = listOf("locations", "partner", "lieux")
    private val activityIdentifiers = listOf("activity", "aktivitaeten", "activities", "activitees")
    private val categoryIdentifiers = listOf("kategorie", "categories", "sports")
    private val scanIdentifiers = listOf("scan")
    private val loginDialogIdentifier = "vtayvrozcd"
    private val dashboardIdentifier = "dashboard"
    private val limitsIdentifier = "limits"

    /**
     * Union of every identifier handlePush routes on, built once on first use; a new route added
     * to handlePush must also be added here or canHandleDeeplink will report it as unsupported.
     */
    private val allDeeplinkIdentifiers by lazy {
        mutableListOf<String>().apply {
            addAll(scanIdentifiers)
            addAll(loginIdentifiers)
            add("profile")
            add("search")
            add("invite")
            add("register")
            addAll(partnerIdentifiers)
            addAll(activityIdentifiers)
            addAll(categoryIdentifiers)
            add("feed")
            add(loginDialogIdentifier)
            add(dashboardIdentifier)
            add(limitsIdentifier)
        }
    }

    /**
     * Pending short-link resolution; only one is kept so that a newer short link replaces an older
     * one that has not answered yet.
     */
    private var deeplinkSubscription: Subscription? = null

    /**
     * Returns true when the link was routed to a screen; false means blank, unknown, rejected, or
     * resolved later asynchronously.
     */
    fun handlePush(activity: MainActivity, deepLink: String?, logicalHandle: Boolean): Boolean {
        var deepLinkString = deepLink ?: ""
        if (deepLinkString.isBlank()) return false
        // Short links are resolved by the server first and then handled again
        if (deepLinkString.contains(GlobalParams.getUrlShortenerEndpoint())) {
            // Cancelling the earlier request keeps a slow older answer from navigating after a
            // newer link.
            if (deeplinkSubscription != null) {
                deeplinkSubscription?.safeUnsubscribe()
            }
            // With endpoint E and link E + "abc", the request goes to E + "reverse.php?slug=abc".
            val rev_url = GlobalParams.getUrlShortenerEndpoint() + "reverse.php?slug=" + deepLinkString.substringAfter(GlobalParams.getUrlShortenerEndpoint())

            // The resolved URL re-enters handlePush, whose result is dropped; a null url becomes
            // blank and is ignored, and an error opens nothing.
            deeplinkSubscription = deeplinkApi.getUnresolvedLink(rev_url).subscribeOnDefaultSchedulers({ unwrapper ->
                deepLinkString = unwrapper.url ?: ""
                handlePush(activity, deepLinkString, logicalHandle)
                deeplinkSubscription?.safeUnsubscribe()
            }, {
                deeplinkSubscription?.safeUnsubscribe()
            })
            // Navigation for short links happens only in the callback above, so the caller is told
            // nothing was handled yet.
            return false
        }
        val deepLinkParts = getPreparedDeepLink(deepLinkString)
        if (deepLinkParts.isEmpty()) return false
        // Cleared for every routed link; only a shared new-format activity link sets it again in
        // handleDeepLinkActivity.
        MyClubsApplication.startedFromSharedActivity = null
        // The full check-in URL test runs before the generic scan identifier so that a check-in
        // link opens the scanner with its URL attached.
        if (checkInManager.verifyCheckInURL(deepLinkString)) {
            openFragment(activity, ScanFragment.withDeeplink(deepLinkString))
            return true
        } else if (deepLinkParts[0].contains(scanIdentifiers, true)) {
            openFragment(activity, ScanFragment())
            return true
        }
        // The first matching branch wins, so the order below decides the route for a segment that
        // would satisfy more than one check.
        return when {
            deepLinkParts[0].contains(loginIdentifiers, true) -> handleDeepLinkLogin(activity, deepLinkString)
            deepLinkParts[0].contains("profile", true) -> handleDeepLinkProfile(activity, deepLinkString)
            deepLinkParts[0].contains("search", true) -> {
                openFragment(activity, SearchFragment())
                true
            }
            deepLinkParts[0].contains("invite", true) -> {
                activity.startActivity<RecommendActivity>()
                true
            }
            deepLinkParts[0].contains("register", true) -> {
                activity.startActivityForResult<LoginActivity>(MainActivity.loginRequestCode, "login_type" to Enums.LoginType.TYPE_REGISTER)
                true
            }
            deepLinkParts[0].contains(partnerIdentifiers, true) -> handleDeepLinkPartner(activity, deepLinkParts, logicalHandle)
            deepLinkParts[0].contains(activityIdentifiers, true) -> handleDeepLinkActivity(activity, deepLinkParts, deepLinkString, logicalHandle)
            deepLinkParts[0].contains(categoryIdentifiers, true) -> handleDeepLinkCategory(activity, deepLinkParts, logicalHandle)
            deepLinkParts[0].contains("feed", true) -> handleDeepLinkFeed(activity, deepLinkParts)
            // These two identifiers are matched by prefix with startsWith, unlike the contains
            // checks above.
            deepLinkParts[0].startsWith(loginDialogIdentifier, true) -> {
                activity.startActivityForResult<LoginActivity>(MainActivity.loginRequestCode, "login_type" to Enums.LoginType.TYPE_LOGIN)
                true
            }
            deepLinkParts[0].startsWith(dashboardIdentifier, true) -> {
                when {
                    userManager.isLoggedIn -> openFragment(activity, DashboardLoggedInFragment())
                    !userManager.isLoggedIn -> openFragment(activity, DashboardNotLoggedInFragment())
                }
                true
            }
            deepLinkParts[0].contains(limitsIdentifier, true) -> handleDeeplinkLimits(activity, deepLinkParts)
            else -> false
        }
    }

    /**
     * Only checks the first prepared segment against allDeeplinkIdentifiers; short links and
     * check-in URLs are not resolved or verified here.
     */
    fun canHandleDeeplink(deepLinkString: String): Boolean {
        if (deepLinkString.isBlank()) return false
        val deepLinkParts = getPreparedDeepLink(deepLinkString)
        if (deepLinkParts.isEmpty()) return false

        return allDeeplinkIdentifiers.contains(deepLinkParts[0], true)
    }

    private fun handleDeepLinkProfile(activity: MainActivity, deepLinkString: String): Boolean {
        if (!userManager.isLoggedIn) {
            return false
        }
        // The "#" fragment is not a path segment, so the tab is read from the raw string;
        // "profile#favorites" opens WorkoutsFragment tab 1, and no fragment opens profile
        // settings.
        val profileParts = deepLinkString.split("#")
        if (profileParts.size > 1) {
            if (profileParts[1].contains("membership")) {
                // A logged-in user is expected here, since the early return above handles the
                // logged-out case; a non-active membership goes to LoginActivity in membership
                // mode.
                if (userManager.user!!.membershipStatusEnum == Enums.MembershipStatus.STATUS_ACTIVE) {
                    openFragment(activity, MembershipFragment())
                } else {
                    activity.startActivityForResult<LoginActivity>(MainActivity.loginRequestCode, "login_type" to Enums.LoginType.TYPE_MEMBERSHIP)
                }
            } else if (profileParts[1].contains(listOf("upcoming", "history", "workouts"), true)) {
                openFragment(activity, WorkoutsFragment.withTab(0))
            } else if (profileParts[1].contains(listOf("favorites", "favoriten"), true)) {
                openFragment(activity, WorkoutsFragment.withTab(1))
            } else {
                activity.startActivityForResult<ProfileSettingsActivity>(MainActivity.openProfileRequestCode)
            }
        } else {
            activity.startActivityForResult<ProfileSettingsActivity>(MainActivity.openProfileRequestCode)
        }
        return true
    }

    /**
     * Links without enough segments or for another country fall back to search and still count as
     * handled.
     */
    private fun handleDeepLinkPartner(activity: MainActivity, deepLinkParts: List<String>, logicalHandle: Boolean): Boolean {
        if (!matchesRequirements(deepLinkParts)) {
            openFragment(activity, SearchFragment())
            return true
        }

        // Expects prepared parts like [partner, ch, zurich, 42]: index 1 is the country code and
        // index 3 the location id.
        val locationId = deepLinkParts[3]
        if (!Helper.validate(locationId)) return false
        activity.startActivity(InfoActivity.getStartIntentPartner(activity, locationId))
        return logicalHandle
    }

    private fun handleDeepLinkActivity(activity: MainActivity, deepLinkParts: List<String>, deeplink: String, logicalHandle: Boolean): Boolean {
        // Uses the raw path segments, unlike deepLinkParts, so the leading short country code is
        // kept; it exists because deepLinkParts was not empty.
        val pathSegments = Uri.parse(deeplink).pathSegments
        val countryCode = pathSegments.first()
        if (!hasMatchingCountryCode(countryCode)) return false

        var activityId: String? = null
        var classId: String? = null
        // For "/ch/de/activity/123/456" the country is "ch", activityId is "123" and classId is
        // "456".
        if (pathSegments.getOrNull(2)?.equals(activityNewIdentifier, true) == true) {
            activityId = pathSegments.getOrNull(3)
            classId = pathSegments.getOrNull(4)

            // Records when a shared activity link was opened and tracks the share open event.
            if (deeplink.contains("utm_share=")) {
                MyClubsApplication.startedFromSharedActivity = System.currentTimeMillis()
                trackingManager.trackEvent(AnalyticsEvent.SHARE, AnalyticsCategory.ACTIVITY, "open")
            }
        } else {
            // Old links carry the id with a trailing 'c' (class) or 'i' (activity)
            val locationId = deepLinkParts.getOrNull(3) ?: ""
            if (!TextUtils.isEmpty(locationId)) {
                // For prepared parts [activities, zurich, yoga, 789c] the last character "c" gives
                // classId "789"; any other trailing character leaves both ids null.
                if (locationId[locationId.length - 1] == 'c') {
                    classId = locationId.substring(0, locationId.length - 1)
                } else if (locationId[locationId.length - 1] == 'i') {
                    activityId = locationId.substring(0, locationId.length - 1)
                }
            }
        }

        // A class id takes precedence over an activity id; with neither, nothing opens and false
        // is returned.
        val infoIntent = when {
            !TextUtils.isEmpty(classId) -> InfoActivity.getStartIntent(activity, classId!!, true)
            !TextUtils.isEmpty(activityId) -> InfoActivity.getStartIntent(activity, activityId!!, false)
            else -> null
        }
        if (infoIntent != null) {
            activity.startActivity(infoIntent)
            return logicalHandle
        }
        return false
    }

    private fun handleDeepLinkCategory(activity: MainActivity, deepLinkParts: List<String>, logicalHandle: Boolean): Boolean {
        // Expects the category id as the second prepared segment, e.g. [sports, 17].
        if (deepLinkParts.size < 2) return false
        val categoryId = deepLinkParts[1]
        if (TextUtils.isEmpty(categoryId)) return false
        activity.startActivity(InfoActivity.getStartIntentCategory(activity, categoryId))
        return logicalHandle
    }

    private fun handleDeepLinkLogin(activity: MainActivity, deepLinkString: String): Boolean {
        // Logged-in users are not routed to login, so the link is reported as unhandled.
        if (userManager.isLoggedIn) return false
        var discountId: String? = null
        try {
            // For "...login?source=ABC&x=1" the first "source" value "ABC" becomes the coupon id;
            // malformed escapes are swallowed and leave it null.
            val couponIDs = getUrlParams(deepLinkString)["source"]
            if ((couponIDs != null) && couponIDs.isNotEmpty() && !TextUtils.isEmpty(couponIDs[0])) {
                discountId = couponIDs[0]
            }
        } catch (e: UnsupportedEncodingException) {

        } catch (e: IllegalArgumentException) {

        }
        // Both coupon fields are written even when no id was found, which clears any earlier
        // coupon.
        MyClubsApplication.mCouponID = discountId
        MyClubsApplication.mPublicCouponID = discountId
        openFragment(activity, ProductHolderFragment.newInstance(false))
        return true
    }

    /**
     * "feed" alone opens the default logged-in dashboard; a second segment is passed to
     * DashboardLoggedInFragment.newInstance.
     */
    private fun handleDeepLinkFeed(activity: MainActivity, deepLinkParts: List<String>): Boolean {
        val deepPresetFragment: GlobalFragment?
        deepPresetFragment = if (deepLinkParts.size <= 1) {
            DashboardLoggedInFragment()
        } else {
            DashboardLoggedInFragment.newInstance(deepLinkParts[1])
        }

        openFragment(activity, deepPresetFragment)
        return true
    }

    /**
     * Path segments are ignored; every limits link opens the same screen.
     */
    private fun handleDeeplinkLimits(activity: MainActivity, deepLinkParts: List<String>): Boolean {
        activity.startActivity(LimitsActivity.getIntent(activity))
        return true
    }

    /**
     * The back stack is cleared first so the deep-link destination is not stacked on top of
     * earlier navigation.
     */
    private fun openFragment(activity: MainActivity, fragment: GlobalFragment) {
        activity.clearBackStack()
        activity.addFragment(fragment, false)
    }

    /**
     * Keys may repeat, so each maps to its values in query order; "a=1&a=2" gives a to [1, 2].
     */
    @Throws(UnsupportedEncodingException::class)
    private fun getUrlParams(url: String): Map<String, List<String>> {
        val params = HashMap<String, MutableList<String>>()
        // Only the text between the first and second "?" is parsed as the query.
        val urlParts = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (urlParts.size > 1) {
            val query = urlParts[1]
            for (param in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                // Splitting with limit 2 keeps any further "=" inside the value; a key without "="
                // gets an empty value.
                val pair = param.split("=".toRegex(), 2).toTypedArray()
                val key = URLDecoder.decode(pair[0], "UTF-8")
                var value = ""
                if (pair.size > 1) {
                    value = URLDecoder.decode(pair[1], "UTF-8")
                }
                params.getOrPut(key) { mutableListOf() }.add(value)
            }
        }
        return params
    }

    // Leading short segments (two characters or less) are skipped until the first longer one
    private fun getPreparedDeepLink(deepLink: String): List<String> {
        val uri = Uri.parse(deepLink)
        val deepLinkParts = mutableListOf<String>()
        var slugNotEmpty = false
        // For "/de/en/partner/ch/zurich/42" the segments "de" and "en" are dropped, giving
        // [partner, ch, zurich, 42]; once a longer segment appears, short ones like "ch" are kept.
        for (p in uri.pathSegments) {
            if (p.length > 2) {
                slugNotEmpty = true
                deepLinkParts.add(p)
            } else if (slugNotEmpty) {
                deepLinkParts.add(p)
            }
        }

        return deepLinkParts
    }


    /**
     * Compared ignoring case; when no user country is known the comparison is against null and
     * fails.
     */
    private fun hasMatchingCountryCode(countryCode: String): Boolean = countryCode.equals(regionManager.getUserCountry()?.code, true)

    /**
     * Needs at least four prepared parts, with the country code in the second, before a partner
     * location id is read from index 3.
     */
    private fun matchesRequirements(deepLinkParts: List<String>) =
            deepLinkParts.size >= 4 && hasMatchingCountryCode(deepLinkParts[1])
}
