/*
 * Sets up the process when Android creates the application: onCreate starts Koin, the ThreeTen
 * time library and the Parse client, then loads the cached Parse user into UserManager and
 * identifies a logged-in user for tracking. The companion object holds process-wide coupon and
 * shared-activity state that logOut clears, and instance fields hold background state. Log calls
 * that the toolkit base class forwards through externalLog reach Crashlytics only for priorities
 * other than verbose, debug and info.
 */
package com.galsatro.app

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.zenderio.toolkit.kotlin.Global.Constants
import com.zenderio.toolkit.kotlin.Global.ToolkitAppClass
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.injection.koin.KoinSetup
import com.galsatro.app.models.data.activities.ParseActivity
import com.galsatro.app.models.data.activities.ParseActivityDate
import com.galsatro.app.models.data.booking.ParseBooking
import com.galsatro.app.models.data.category.ParseCategory
import com.galsatro.app.models.data.membership.ParseInvoice
import com.galsatro.app.models.data.partner.ParseInterview
import com.galsatro.app.models.data.partner.ParsePartner
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.products.ParseProduct
import com.galsatro.app.models.data.shared.ParseImageFile
import com.galsatro.app.models.data.user.ParseSetting
import com.galsatro.app.models.data.user.User
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.extensions.subtractTime
import com.galsatro.app.utils.helper.ParseHelper
import com.parse.Parse
import com.parse.ParseObject
import com.parse.ParseUser
import org.koin.android.ext.android.inject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Semaphore

class MyClubsApplication : ToolkitAppClass() {

    /**
     * Koin's inject() resolves lazily on first access, so these must not be read before
     * KoinSetup.initKoin runs in onCreate.
     */
    private val mTrackingManager: TrackingManager by inject()
    private val mUserManager: UserManager by inject()
    val mParseHelper: ParseHelper by inject()

    override val constants = object : Constants() {
        override val BASE_URL: String
            get() = ""

        override val forceLogToSystem: Boolean = false
    }

    var betaFeaturesEnabled = false

    /**
     * Kept by AppLifecycleObserver: whether the app has gone to the background, when it last did
     * (ms), and how long it stayed there before the last return (ms).
     */
    var wasInBackground = false
        private set
    var backgroundTimestamp = 0L
    var timeInBackground = 0L

    /**
     * Only way for other code to set wasInBackground, since its setter is private.
     */
    fun updateBackgroundVariable(inBackground: Boolean) {
        wasInBackground = inBackground
    }

    /**
     * Keys of the sign-in checks; the reCAPTCHA site key is a local one (the service is a stand-in).
     */
    object AuthLoginCredentials {
        const val recaptchaKey = "myclubs-local-recaptcha"
    }

    /**
     * Static fields living for the whole process, so every screen sees the same coupon and
     * shared-activity state until logOut or process death.
     */
    companion object {
        var SHARED_PREFS_MAIN = "prefs"
        var SHARED_PREFS_FACEBOOK = "com.facebook.AccessTokenManager.SharedPreferences"
        var mCouponReferred: Boolean? = false
        var mCouponID: String? = null
        var mPublicCouponID: String? = null
        /**
         * Fair single-permit semaphore: at most one holder at a time, granted in request order.
         */
        val mSessionExpiredLock = Semaphore(1, true)
        var startedFromSharedActivity: Long? = null
        /**
         * The products a membership screen attaches to the user when it opens; null leaves the
         * user's own product.
         */
        var mProducts: Product? = null

        /**
         * True only if the stored millisecond timestamp is later than now minus 30 minutes. For
         * example, a value stored 20 minutes ago gives true, one stored 40 minutes ago gives
         * false, and null gives false.
         */
        val startedFromSharedActivityValid: Boolean get() {
            startedFromSharedActivity?.let {
                return Date(it).after(Date().subtractTime(30, Calendar.MINUTE))
            }
            return false
        }

        fun logOut() {
            mCouponID = null
            mPublicCouponID = null
            mCouponReferred = false
            startedFromSharedActivity = null
        }
    }

    /**
     * Order matters: Koin must exist before initUser reads the injected helpers, and Parse must be
     * initialized before the current user can be fetched.
     */
    override fun onCreate() {
        super.onCreate()
        KoinSetup.initKoin(this)
        AndroidThreeTen.init(this)
        initParse()
        initUser()
    }

    private fun initParse() {
        // Server, app id and client key all come from GlobalParams; the builder takes effect only
        // when passed to Parse.initialize below.
        val builder = Parse.Configuration.Builder(this)
        builder.server(GlobalParams.parseServer)
        builder.applicationId(GlobalParams.parseAppId)
        builder.clientKey(GlobalParams.parseClientKey)

        // Parse requires subclasses to be registered before initialize, or queries return plain
        // ParseObject instances instead of these types.
        ParseObject.registerSubclass(ParseActivity::class.java)
        ParseObject.registerSubclass(ParsePartner::class.java)
        ParseObject.registerSubclass(ParseBooking::class.java)
        ParseObject.registerSubclass(ParseActivityDate::class.java)
        ParseObject.registerSubclass(ParseProduct::class.java)
        ParseObject.registerSubclass(ParseCategory::class.java)
        ParseObject.registerSubclass(ParseImageFile::class.java)
        ParseObject.registerSubclass(ParseSetting::class.java)
        ParseObject.registerSubclass(ParseInterview::class.java)
        ParseObject.registerSubclass(ParseInvoice::class.java)
        ParseUser.registerSubclass(User::class.java)

        Parse.initialize(builder.build())

        // Runs after initialize because it needs a configured client; it proceeds in the
        // background without blocking onCreate.
        ParseUser.enableRevocableSessionInBackground()
    }

    private fun initUser() {
        // The second argument to loadUser is passed as true; tracking identification happens only
        // when the user is logged in afterwards.
        val user = mParseHelper.getCurrentUser()
        mUserManager.loadUser(user, true)
        if (mUserManager.isLoggedIn) {
            mTrackingManager.identifyUser()
        }
    }

    override fun externalLog(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlyticsLog(priority, tag, message, t)
    }

    private fun crashlyticsLog(priority: Int, tag: String?, message: String?, t: Throwable?) {
        // Verbose, debug and info are dropped, so warn, error, assert or any other priority value
        // goes to Crashlytics.
        if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO) {
            // Custom keys are overwritten on each call, so a crash report shows only the last
            // qualifying tag and message.
            FirebaseCrashlytics.getInstance().setCustomKey("tag", tag ?: "")
            FirebaseCrashlytics.getInstance().setCustomKey("message", message ?: "")
            // Without a throwable, a breadcrumb like "Net @ timeout" is logged, and a null tag
            // appears as "null" there. With one, it is recorded as a non-fatal exception and the
            // message survives only in the custom key.
            if (t == null) {
                FirebaseCrashlytics.getInstance().log("$tag @ $message")
            } else {
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }
    }

}
