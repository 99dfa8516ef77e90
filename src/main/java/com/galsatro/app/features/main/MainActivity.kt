/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs swap root fragments into the
 * flMainContent container, plus a toolbar, two floating action buttons and a short-lived toast.
 * Incoming intents are routed in onCreate and onNewIntent to products, plans, profile,
 * session-expiry handling or deep links. Fragments talk back through the coordinated-views and
 * listener callbacks to show or hide the navigation bar and buttons. The latest attached fragment
 * receives the button clicks. Login and profile results return through onActivityResult, which
 * picks a tab and then forwards the result to the current fragment.
 */
package com.galsatro.app.features.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationBarView
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.features.base.fragments.ReselectableInterface
import com.galsatro.app.features.base.fragments.RootFragment
import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.checkin.emptystate.CheckInUserNotLoggedInFragment
import com.galsatro.app.features.checkin.emptystate.RegionNotSupportedFragment
import com.galsatro.app.features.checkin.scan.ScanFragment
import com.galsatro.app.features.dashboard.DashboardLoggedInFragment
import com.galsatro.app.features.dashboard.DashboardNotLoggedInFragment
import com.galsatro.app.features.explore.ExploreFragment
import com.galsatro.app.features.products.ProductHolderFragment
import com.galsatro.app.features.products.ProductPrivateFragment
import com.galsatro.app.features.rating.FeedbackManager
import com.galsatro.app.features.rating.RatingDialogFragment
import com.galsatro.app.features.search.SearchFragment
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.features.user.settings.HelpFragment
import com.galsatro.app.features.user.settings.ProfileSettingsActivity
import com.galsatro.app.features.workouts.WorkoutsFragment
import com.galsatro.app.models.data.feedback.Feedback
import com.galsatro.app.shared.DeeplinkManager
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.messaging.OneSignalManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.capitalize
import com.galsatro.app.utils.extensions.extHide
import com.galsatro.app.utils.extensions.extShow
import com.galsatro.app.utils.extensions.forEach
import com.galsatro.app.utils.extensions.getTAG
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.reset
import com.galsatro.app.utils.extensions.show
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import kotlinx.android.synthetic.main.standard_activity.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MainActivity : RxBaseActivity(),
    NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener,
    Listeners.OnMembershipManageClickListener,
    CoordinatedViewsInteractions {

    /**
     * Replaced on every fragment attach, so button clicks always go to the most recently attached
     * fragment, or nowhere if it does not implement OnFabClickListener.
     */
    private var onFabClickListener: OnFabClickListener? = null
    /**
     * When set and showing, back closes this dialog before any fragment or activity navigation
     * happens.
     */
    private var dialog: AlertDialog? = null
    /**
     * Gates the forced return to the dashboard tab in onCreate.
     */
    private var initialized = false

    /**
     * Managers are resolved lazily by Koin on first access, so each is created or fetched only
     * when a lifecycle method first touches it.
     */
    private val feedbackManager by inject<FeedbackManager>()
    private val filterManager by inject<FilterManager>()
    private val userManager by inject<UserManager>()
    private val deeplinkManager by inject<DeeplinkManager>()
    private val statsManager by inject<StatsManager>()
    private val regionManager by inject<RegionManager>()
    private val preferencesManager by inject<PreferencesManager>()
    private val checkInManager by inject<CheckInManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.standard_activity)

        val toolbar = findViewById<AppBarLayout>(R.id.appBarLayout)
        toolbar.addStatusBarOffset()

        // Runs before the UI is built, so search regions are current before any search or explore
        // fragment can be attached.
        preferencesManager.updateDefaultSearchRegions()

        //reset shared activity
        MyClubsApplication.startedFromSharedActivity = null

        // The mandatory-photo alert appears only for a cached user who has no image while their
        // product requires one; with no user, nothing is shown.
        userManager.user?.let { user ->
            if (user.userImage == null && user.apiProduct?.userPhotoRequired == true) {
                userPhotoRequired()
            }
        }

        // Listeners must be wired before the tab is selected below, otherwise selecting a tab
        // would not reach onNavigationItemSelected.
        setupUI()

        if (initialized) {
            // Assigning selectedItemId only when it differs keeps the same tab from being selected
            // again if it is already current.
            if (bottomNavigationView?.selectedItemId != R.id.actionDashboard) {
                bottomNavigationView?.selectedItemId = R.id.actionDashboard
            }
        }

        // Handled last so intent-driven navigation can replace the default tab content.
        handleIntent(intent)
    }

    private fun userPhotoRequired() {
        AlertDialogHolder.show(
            this,
            R.string.alert_title_profile_image_unlimited,
            R.string.alert_message_profile_image_unlimited,
            false,
            true
        ) { }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so a pending rating can pop up again each time the screen returns
        // from the background.
        checkOpenRatings()
    }

    override fun onResume() {
        super.onResume()

        // The menu is rebuilt on resume because login state can change while another activity is
        // in front.
        setupMenu()

        if (userManager.isLoggedIn()) {
            subscriptions.add(userManager.user?.reload()?.subscribeOnDefaultSchedulers())
            // Stats are reset before the new fetch is subscribed, so stale numbers are not shown
            // while the request runs.
            statsManager.reset()
            subscriptions.add(statsManager.getStats().subscribeOnDefaultSchedulers())
            subscriptions.add(checkInManager.refreshCheckinRegions().subscribeOnDefaultSchedulers())
        }
    }

    /**
     * Fallback that puts the dashboard in place whenever the content container is empty, for
     * example after the session-expired dialog is closed.
     */
    override fun onResumeOK() {
        val currentFragment = mFragmentManager?.findFragmentById(R.id.flMainContent)
        if (currentFragment == null) {
            showDashboard()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Login results are routed first: an open_profile extra refreshes the menu, leaves the
     * products tab and opens profile settings; open_search selects the search tab; any other
     * success selects the dashboard.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = this.mFragmentManager?.findFragmentById(R.id.flMainContent)
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            // intent from login
            if (data != null && data.hasExtra("open_profile")) {
                setupMenu()
                // The products tab is removed from the menu for logged-in users by setupMenu, so a
                // visible products screen is swapped for the dashboard.
                if (fragment is ProductHolderFragment) {
                    bottomNavigationView?.selectedItemId = R.id.actionDashboard
                }
                val openImagePicker = data.getBooleanExtra("KEY_UPLOAD_IMAGE", false)
                startActivityForResult<ProfileSettingsActivity>(
                    openProfileRequestCode,
                    "KEY_UPLOAD_IMAGE" to openImagePicker
                )
            } else if (data != null && data.hasExtra("open_search")) {
                bottomNavigationView?.selectedItemId = R.id.actionSearch
            } else {
                bottomNavigationView?.selectedItemId = R.id.actionDashboard
            }
        }

        // pass to children
        if (fragment is Listeners.OnFragmentPassListener) {
            // Every result, login or not, is forwarded to the current fragment with a fixed first
            // argument of 0.
            fragment.onActivityResultPass(0, requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    override fun showBottomNavigation() {
        // Slides the bar back in; includeContent is passed so the content area can adjust along
        // with it.
        bottomNavigationViewHolder?.show(includeContent)
    }

    override fun hideBottomNavigation(fabType: Enums.FabType) {
        // The fabType argument is not consulted here; only the map button is reset when the bar is
        // hidden.
        bottomNavigationViewHolder?.hide(includeContent)
        fabMap?.reset()
    }

    /**
     * Only the map button is reset and, when includeFab is true, shown again; fabType does not
     * change which button is affected.
     */
    override fun resetCoordinatedViews(fabType: Enums.FabType, includeFab: Boolean) {
        showBottomNavigation()
        fabMap?.reset()
        if (includeFab) {
            fabMap?.extShow()
        }
    }

    override fun showToastAvailableWorkouts(onlyAvailableWorkouts: Boolean) {
        // Alpha is set to zero before the view becomes visible, so it fades in instead of flashing
        // at full opacity.
        toastAvailableWorkouts.alpha = 0f
        toastAvailableWorkouts.visibility = View.VISIBLE
        toastAvailableWorkouts.text = if (onlyAvailableWorkouts)
            resources.getString(R.string.search_toast_available_workouts)
        else
            resources.getString(R.string.search_toast_all_workouts)

        // Two chained animations: fade in over the long animation duration, then on completion
        // fade out over the same duration, then remove the view from layout. The full cycle lasts
        // twice config_longAnimTime.
        toastAvailableWorkouts.animate()
            .alpha(1f)
            .setDuration(resources.getInteger(android.R.integer.config_longAnimTime).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    toastAvailableWorkouts.animate()
                        .alpha(0f)
                        .setDuration(resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                toastAvailableWorkouts.visibility = View.GONE
                            }
                        })
                }
            })
    }

    override fun showFab(fabType: Enums.FabType) {
        setFabVisibility(true, fabType)
    }

    override fun hideFab(fabType: Enums.FabType) {
        setFabVisibility(false, fabType)
    }

    override fun setFabImageResource(fabType: Enums.FabType, imageResourceId: Int) {
        // Types other than MAP and AVAILABLE_WORKOUTS, including BOTH, leave both icons unchanged.
        when (fabType) {
            Enums.FabType.MAP -> fabMap?.setImageResource(imageResourceId)
            Enums.FabType.AVAILABLE_WORKOUTS -> fabAvailableWorkouts?.setImageResource(imageResourceId)
            else -> {}
        }
    }

    override fun setFabColor(fabTypes: Enums.FabType, colorRes: Int) {
        when (fabTypes) {
            // The color resource is resolved to an ARGB value and applied as a tint on the
            // button's background drawable.
            Enums.FabType.MAP -> fabMap?.background?.setTint(ContextCompat.getColor(this@MainActivity, colorRes))
            Enums.FabType.AVAILABLE_WORKOUTS -> fabAvailableWorkouts?.background?.setTint(
                ContextCompat.getColor(
                    this@MainActivity,
                    colorRes
                )
            )
            Enums.FabType.BOTH -> {
                fabMap?.background?.setTint(ContextCompat.getColor(this@MainActivity, colorRes))
                fabAvailableWorkouts?.background?.setTint(ContextCompat.getColor(this@MainActivity, colorRes))
            }
            else -> {}
        }
    }

    /**
     * MAP and AVAILABLE_WORKOUTS toggle one button each; BOTH looks the two buttons up by id and
     * toggles them together; any other type does nothing.
     */
    private fun setFabVisibility(show: Boolean, fabType: Enums.FabType) {
        when (fabType) {
            Enums.FabType.MAP -> if (show) fabMap?.extShow() else fabMap?.extHide()
            Enums.FabType.AVAILABLE_WORKOUTS -> if (show) fabAvailableWorkouts?.extShow() else fabAvailableWorkouts?.extHide()
            Enums.FabType.BOTH -> if (show) {
                findViewById<FloatingActionButton>(R.id.fabMap)?.extShow()
                findViewById<FloatingActionButton>(R.id.fabAvailableWorkouts)?.extShow()
            } else {
                findViewById<FloatingActionButton>(R.id.fabMap)?.extHide()
                findViewById<FloatingActionButton>(R.id.fabAvailableWorkouts)?.extHide()
            }
            else -> {}
        }
    }

    /**
     * Setting selectedItemId drives the same listener path as a user tap, so callers get the tab's
     * full fragment switch.
     */
    fun navigateToMenuItem(actionResId: Int) {
        bottomNavigationView?.selectedItemId = actionResId
    }

    private fun setupUI() {
        setupToolbar()
        setupBottomNavigationView()
        setupOnClicks()
    }

    private fun setupOnClicks() {
        ivHelpIcon?.setOnClickListener { openHelp() }

        fabMap?.setOnClickListener {
            this.onFabClickListener?.onFabClick(Enums.FabType.MAP, it)
        }

        fabAvailableWorkouts?.setOnClickListener {
            this.onFabClickListener?.onFabClick(Enums.FabType.AVAILABLE_WORKOUTS, it)
        }
    }

    private fun openHelp() {
        // Added on top of the current content with back stack, so back returns to the screen that
        // opened help.
        addFragment(HelpFragment.newInstance(true), true)
    }

    /**
     * Returning true tells the bar to highlight the tapped item; unknown ids return false and
     * leave the selection unchanged. Products and scan return their handler's result, which is
     * always true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionDashboard -> showDashboard()
            R.id.actionExplore -> addRootFragment(ExploreFragment())
            R.id.actionProducts -> return showProductOverview()
            R.id.actionScan -> return showScanFragment()
            R.id.actionSearch -> addRootFragment(SearchFragment())
            R.id.actionWorkouts -> showWorkouts()
            else -> return false
        }
        return true
    }

    /**
     * Region support is checked asynchronously: check-in regions are refreshed on an IO thread and
     * the result is delivered on the main thread. An error still proceeds to the check instead of
     * leaving the tab without content. Returns true at once, before the check finishes.
     */
    fun showScanFragment(): Boolean {
        checkInManager
            .refreshCheckinRegions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { checkinRegions -> proceedWithCheck(checkinRegions) },
                { proceedWithCheck("") })
            .let { subscriptions.add(it) }

        return true
    }

    private fun proceedWithCheck(checkinRegions: String) {
        val userRegion = regionManager.userRegion

        // A plain substring test of the user's region against the returned region text; with no
        // user region, the region counts as unsupported.
        val isSupportedRegion = userRegion != null && checkinRegions.contains(userRegion)

        showScanFragment(isSupportedRegion)
    }

    /**
     * Decides in order: unsupported region without beta features shows the region screen; a
     * logged-out user, or an inactive membership when that screen isn't already shown, gets the
     * not-logged-in screen; an active member gets the scanner. Example: unsupported region, beta
     * features on, active member, current fragment not ScanFragment, so the first two checks fail
     * and ScanFragment is added.
     */
    private fun showScanFragment(regionSupported: Boolean) {
        val currentFragment = mFragmentManager?.findFragmentById(R.id.flMainContent)

        // The currentFragment check keeps a tab reselect or repeated call from stacking a second
        // region screen.
        if (!regionSupported && currentFragment !is RegionNotSupportedFragment && !(application as MyClubsApplication).betaFeaturesEnabled) {
            addRootFragment(RegionNotSupportedFragment())
            return
        }

        if (!userManager.isLoggedIn() || (userManager.user?.membershipStatusEnum != Enums.MembershipStatus.STATUS_ACTIVE
                    && currentFragment !is CheckInUserNotLoggedInFragment)
        ) {
            addRootFragment(CheckInUserNotLoggedInFragment())
            return
        }

        if (userManager.isLoggedIn() && userManager.user?.membershipStatusEnum == Enums.MembershipStatus.STATUS_ACTIVE && currentFragment !is ScanFragment) {
            // Reached only when the region screen was already showing for an unsupported region,
            // so the scanner is not added over it.
            if (!regionSupported && !(application as MyClubsApplication).betaFeaturesEnabled) {
                return
            }
            addRootFragment(ScanFragment())
            return
        }
    }

    fun showProductOverview(): Boolean {
        addRootFragment(ProductHolderFragment.newInstance(false))

        return true
    }

    /**
     * Fragments implementing ReselectableInterface handle a repeated tap themselves, for example
     * by scrolling up; for all others, a repeated tap pops one back stack entry.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        val fragment = mFragmentManager?.findFragmentById(R.id.flMainContent)

        if (fragment is ReselectableInterface) {
            fragment.onReselect()
        } else {
            mFragmentManager?.popBackStack()
        }
    }

    private fun showWorkouts() {
        addRootFragment(WorkoutsFragment())
    }

    /**
     * Picks the dashboard variant by login state and does nothing if that variant is already
     * showing. Example: a logged-in user currently on DashboardNotLoggedInFragment gets
     * DashboardLoggedInFragment; one already on DashboardLoggedInFragment keeps it.
     */
    fun showDashboard() {
        val currentFragment = mFragmentManager?.findFragmentById(R.id.flMainContent)

        if (userManager.isLoggedIn() && currentFragment !is DashboardLoggedInFragment) {
            addRootFragment(DashboardLoggedInFragment())
        } else if (!userManager.isLoggedIn() && currentFragment !is DashboardNotLoggedInFragment) {
            addRootFragment(DashboardNotLoggedInFragment())
        }
    }

    override fun onPaymentInfoChangeButtonClick() {
        //Not used
    }

    private fun setupToolbar() {
        mToolbar?.setNavigationOnClickListener { mFragmentManager?.popBackStack() }

        // Login is started for a result so onActivityResult can pick the tab to show once login
        // completes.
        mTextViewToolbarButton?.setOnClickListener {
            startActivityForResult<LoginActivity>(
                loginRequestCode,
                "login_type" to Enums.LoginType.TYPE_LOGIN
            )
        }
    }

    private fun setupBottomNavigationView() {
        bottomNavigationView?.let {
            it.setOnItemSelectedListener(this)
            it.setOnItemReselectedListener(this)
        }
    }

    /**
     * Runs only for logged-in users: removes the products tab, then adds scan (order 150) and
     * workouts (order 400) if they are missing. Material bottom navigation accepts at most five
     * items, hence the size guards. Example: four items after removal gives scan as the fifth, and
     * workouts is then skipped.
     */
    private fun setupMenu() {
        if (userManager.isLoggedIn()) {
            val menu = bottomNavigationView?.menu
                ?: return

            // remove products if already in
            if (menu.findItem(R.id.actionProducts) != null) {
                menu.removeItem(R.id.actionProducts)
            }

            if (menu.findItem(R.id.actionScan) == null && menu.size() < 5) {
                menu.add(0, R.id.actionScan, 150, R.string.controller_title_scan)
                    .setIcon(R.drawable.ic_navigation_scan)
            }

            if (menu.findItem(R.id.actionWorkouts) == null && menu.size() < 5) {
                menu.add(0, R.id.actionWorkouts, 400, R.string.controller_title_workouts)
                    .setIcon(R.drawable.ic_navigation_workouts)
            }

            // Titles are capitalized on each call, including those of items that were already
            // present.
            menu.forEach { menuItem -> menuItem.title = menuItem.title.toString().capitalize() }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: show products, session expired (only
     * when logged in), open plans, open profile, then a hierarchical data URI as a deep link.
     * Push-alert extras and a bare deep-link extra are examined only when none of those returned.
     * The result reports whether the intent was handled.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        if (intent != null) {
            if (intent.hasExtra(keyShowProducts)) {

                showProductOverview()
                return true

            } else if (intent.hasExtra(keySessionExpired) && userManager.isLoggedIn()) {

                // logout if logged in
                MyClubsApplication.logOut()
                // Both the application-level and the user-manager logout run before the dialog, so
                // the dialog's callback finds the user logged out and onResumeOK shows the
                // logged-out dashboard.
                userManager.logout()

                showSessionExpiredDialog()

                // release lock from the application
                MyClubsApplication.mSessionExpiredLock.release()

                return true

            } else if (intent.hasExtra("KEY_OPEN_PLANS")) {

                onFragmentButtonClickPass(Enums.FragmentButtonClick.BUTTON_CLICK_SELECTPLAN)
                return true

            } else if (intent.hasExtra("KEY_OPEN_PROFILE")) {

                val openImagePicker = intent.getBooleanExtra("KEY_UPLOAD_IMAGE", false)
                startActivity<ProfileSettingsActivity>("KEY_UPLOAD_IMAGE" to openImagePicker)
                return true

            } else {

                val uri = intent.data
                if (uri != null && uri.isHierarchical) {
                    val urlString = intent.dataString
                    if (!TextUtils.isEmpty(urlString)) {
                        // Returns the deep link manager's result directly; an empty data string
                        // falls through to the alert and extra checks below.
                        return deeplinkManager.handlePush(this, urlString, false)
                    }
                }
            }

            val keyAlertTitle = OneSignalManager.keyAlertTitle
            if (intent.hasExtra(keyAlertTitle)) {

                val title = intent.getStringExtra(keyAlertTitle)
                val message = intent.getStringExtra(OneSignalManager.keyAlertBody)
                val url = intent.getStringExtra("keyDeepLinkUrl")
                // The extra is removed once read, so a later pass over the same Intent object does
                // not open the link again.
                intent.removeExtra("keyDeepLinkUrl")

                // The dialog has a positive button only when a URL is present, and the link is
                // followed only through that button.
                AlertDialogHolder.show(this, title, message, !TextUtils.isEmpty(url), true) { button ->
                    if (button == Enums.AlertDialogButton.BUTTON_POSITIVE && !TextUtils.isEmpty(url)) {
                        deeplinkManager.handlePush(this, url, false)
                    }
                }

                return true
            } else if (intent.hasExtra("keyDeepLinkUrl")) {
                val url = intent.getStringExtra("keyDeepLinkUrl")
                intent.removeExtra("keyDeepLinkUrl")

                return deeplinkManager.handlePush(this, url, false)
            }
        }
        return false
    }

    override fun onFragmentResume(navigationItem: Enums.NavigationItem) {
        super.onFragmentResume(navigationItem)

        // Marks the item checked directly on the menu instead of through selectedItemId, so the
        // highlight follows the resumed fragment without starting a new tab switch.
        bottomNavigationView?.menu?.findItem(navigationItem.actionId)?.isChecked = true
    }

    private fun showSessionExpiredDialog() {
        AlertDialogHolder.show(this, R.string.session_expired_title, R.string.session_expired_message, false, true) {
            onResumeOK()
        }
    }

    private fun checkOpenRatings() {
        if (!userManager.isLoggedIn()) {
            return
        }
        // The open-feedback query runs on IO with the result on the main thread, and the
        // subscription is kept in subscriptions with the other lifecycle requests.
        feedbackManager.getOpenFeedback()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ feedback -> handleOpenRating(feedback) }, { throwable -> handleOpenRatingError(throwable) })
            .let { subscriptions.add(it) }
    }

    private fun handleOpenRating(feedback: Feedback) {
        val fragment = RatingDialogFragment.newInstance(feedback)
        // The rating dialog is shown through the support fragment manager, so its attach also
        // passes through onAttachFragment.
        fragment.show(supportFragmentManager)
    }

    private fun handleOpenRatingError(throwable: Throwable) {
        LoggerMyClubs.log(Log.ERROR, this.getTAG(), throwable.message)
    }

    override fun onFragmentButtonClickPass(buttonCode: Enums.FragmentButtonClick) {
        // Select plan sends logged-out users to the products tab. Logged-in users open profile
        // settings under the login request code, so its successful result takes the login branch
        // of onActivityResult.
        if (buttonCode == Enums.FragmentButtonClick.BUTTON_CLICK_SELECTPLAN) {
            if (!userManager.isLoggedIn()) {
                bottomNavigationView?.selectedItemId = R.id.actionProducts
            } else {
                startActivityForResult<ProfileSettingsActivity>(loginRequestCode, "KEY_OPEN_PLANS" to true)
            }
        } else if (buttonCode == Enums.FragmentButtonClick.BUTTON_CLICK_FINDMORE) {
            bottomNavigationView?.selectedItemId = R.id.actionSearch
        }
    }

    /**
     * Both overloads target flMainContent, so each fragment switch replaces the single content
     * area that every lookup in this activity reads.
     */
    override fun addFragment(fragment: GlobalFragment, addToBackStack: Boolean) {
        addFragment(fragment, addToBackStack, R.id.flMainContent)
    }

    override fun addRootFragment(fragment: GlobalFragment) {
        addRootFragment(fragment, R.id.flMainContent)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        // Root fragments set the buttons on attach: the map button is shown if the fragment
        // reports getShowFabOnAttach true; otherwise both buttons are hidden.
        if (fragment is RootFragment) {
            if ((fragment as? OnFabClickListener)?.getShowFabOnAttach() == true) {
                showFab(Enums.FabType.MAP)
            } else {
                hideFab(Enums.FabType.BOTH)
            }
        }
        // Runs for every attached fragment, dialogs included, so attaching one that does not
        // implement OnFabClickListener clears the button click target.
        this.onFabClickListener = fragment as? OnFabClickListener
    }

    /**
     * The allowed-actions list is not consulted; every click opens the private products screen on
     * the back stack.
     */
    override fun onMembershipManageItemClick(membershipAllowedActions: List<Enums.MembershipAllowedActions>) {
        // opens the private products section
        addFragment(ProductPrivateFragment.newInstance(false, false), true)
    }

    override fun onDestroy() {
        // Cleared both on create and on destroy, so the value never carries over into a new
        // instance of this screen.
        MyClubsApplication.startedFromSharedActivity = null
        super.onDestroy()
    }

    companion object {

        /**
         * loginRequestCode is shared by the login screen and the plans screen, whose results are
         * both handled by the login branch of onActivityResult.
         */
        val loginRequestCode = 21423
        val openProfileRequestCode = 100
        /**
         * These extra keys are read by handleIntent to choose between the products and
         * session-expired branches.
         */
        val keySessionExpired = "sessionExpiredAlert"
        val keyShowProducts = "showProducts"
    }
}
