/*
 * Provides a shared base activity that binds common toolbar, FAB and content views after
 * setContentView and styles the toolbar for each navigation item that a fragment reports on
 * resume. It also owns fragment placement helpers and a shared loading dialog. It watches network
 * state and shows a persistent orange-red snackbar while offline. It opens a membership card
 * dialog when the device tilts to landscape for a logged-in user. Through EventBus it reacts to
 * session-expiry and maintenance events; it registers in onStart and unregisters in onStop, so
 * only started activities handle them.
 */
package com.galsatro.app.features.base.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.laimiux.rxnetwork.RxNetwork
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.zenderio.toolkit.kotlin.Utils.extensions.isOnline
import com.zenderio.toolkit.kotlin.animation.ToolkitAnimationUtils
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.main.ServiceActivity
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.shared.BlurredDialogFragment
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.eventbus.MaintenanceEvent
import com.galsatro.app.models.eventbus.SessionExpiredEvent
import com.galsatro.app.ui.fragments.MembershipCardDialogFragment
import com.galsatro.app.ui.fragments.ProgressDialogFragment
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.helper.ParseHelper

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Subclasses call setContentView with a layout that may or may not contain the shared view ids, so
 * every bound view is nullable and each use goes through a null check or safe call.
 */
abstract class GlobalActivity : BaseActivity(), Listeners.OnFragmentActionListener {

    var mAppBarLayout: AppBarLayout? = null

    var mTextViewToolbarTitle: TextView? = null

    var mTextViewToolbarButton: TextView? = null

    var ivCheckboxSelectAll: AppCompatImageView? = null

    var mToolbar: Toolbar? = null

    var mHelpIcon: AppCompatImageView? = null

    var mFab: FloatingActionButton? = null

    var mBottomNavigationViewHolder: ViewGroup? = null

    var mIncludeContent: View? = null

    /**
     * Created once in onCreate and reused, so show and hide work on the same fragment instance for
     * the activity's whole life.
     */
    var mLoadingDialog: ProgressDialogFragment? = null
    /**
     * Filled by setBackNavigationIcon and only put on the toolbar by toggleBackButton, so a new
     * icon appears on the next activateBackButton call.
     */
    private var mBackDrawable: Drawable? = null

    private var mNetworkSnackbar: Snackbar? = null

    private var mOrientationEventListener: OrientationEventListener? = null

    private var mMembershipCardDialogFragment: MembershipCardDialogFragment? = null

    /**
     * Holds raw degrees from the orientation sensor, not a Surface constant; the initial
     * Surface.ROTATION_0 is 0, which showMembershipCardDialogManually reads as the 90f side.
     */
    private var mCurrentRotation: Int = Surface.ROTATION_0
    /**
     * Stays true from the moment a card dialog is requested until the dialog's callback runs
     * destroyMembershipCardDialog, so sensor updates while it is open do not stack dialogs.
     */
    private var mShowingMembershipCardDialog: Boolean = false

    val mFragmentManager: FragmentManager
        get() = supportFragmentManager

    private var mNetworkStateSubscription: Subscription? = null

    val mFilterManager: FilterManager by inject()

    val mUserManager: UserManager by inject()

    val mParseHelper: ParseHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingDialog = ProgressDialogFragment()

        // Each emitted connectivity change either hides or shows the offline snackbar on the main
        // thread; the subscription is released in onDestroy.
        mNetworkStateSubscription =
            RxNetwork.stream(this).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ pConnected ->
                    if (pConnected) {
                        LoggerMyClubs.log(Log.INFO, "RxNetwork", "Network connected")

                        hideNetworkSnackbar()
                    } else {
                        LoggerMyClubs.log(Log.INFO, "RxNetwork", "Network not connected")

                        showNetworkSnackbar()
                    }
                })

        // Only created here; onResume enables it for logged-in users and onPause disables it, so
        // landscape detection runs only while the activity is in the foreground.
        mOrientationEventListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                mCurrentRotation = orientation

                // Every landscape reading would try to open a dialog; the flag check turns that
                // stream of readings into one dialog per landscape session.
                if (Helper.detectLandscape(orientation)) {
                    if (mShowingMembershipCardDialog) {
                        return
                    }
                    mShowingMembershipCardDialog = true

                    showMembershipCardDialog(orientation.toFloat())
                }
            }
        }
    }

    /**
     * The annotation gives Java callers an extra overload without openManually, which then
     * defaults to false.
     */
    @JvmOverloads
    fun showMembershipCardDialog(newPosition: Float, openManually: Boolean = false) {
        // Setting the flag before the visibility check means a manual opening also blocks the
        // sensor path from adding a second dialog.
        mShowingMembershipCardDialog = true

        if (mMembershipCardDialogFragment != null && mMembershipCardDialogFragment!!.isVisible) {
            return
        }

        // The dismissal callback clears both the flag and the stored fragment, which re-arms the
        // sensor path for the next landscape turn.
        val membershipCardDialogFragment =
            MembershipCardDialogFragment.newInstance(newPosition, openManually) { _ ->
                destroyMembershipCardDialog()
            }
        // The sensor callback can fire around state saving, so commitAllowingStateLoss is used to
        // avoid an exception when state is already saved.
        supportFragmentManager.beginTransaction()
            .add(membershipCardDialogFragment, membershipCardDialogFragment.javaClass.simpleName)
            .commitAllowingStateLoss()
        mMembershipCardDialogFragment = membershipCardDialogFragment
    }

    private fun destroyMembershipCardDialog() {
        mShowingMembershipCardDialog = false
        mMembershipCardDialogFragment = null
    }

    fun showMembershipCardDialogManually() {
        val currentRotation = mCurrentRotation
        // Picks a landscape angle from the last sensor reading: 45 gives 90f, 200 gives 270f, and
        // a negative reading such as the listener's unknown value -1 also gives 270f.
        val rotation = if (currentRotation in 0..179) 90f else 270f

        showMembershipCardDialog(rotation, true)
    }

    /**
     * Each findViewById returns null when the layout lacks that id, which is why the fields are
     * nullable. The views must be bound before initToolbar runs.
     */
    override fun setContentView(@LayoutRes pLayoutResId: Int) {
        super.setContentView(pLayoutResId)

        mAppBarLayout = findViewById(R.id.appBar)
        mTextViewToolbarTitle = findViewById(R.id.txtview_toolbar_title)
        mTextViewToolbarButton = findViewById(R.id.txtview_toolbar_button)
        ivCheckboxSelectAll = findViewById(R.id.ivCheckboxSelectAll)
        mToolbar = findViewById(R.id.toolbar)
        mHelpIcon = findViewById(R.id.ivToolbarIcon)
        mFab = findViewById(R.id.fab)
        mBottomNavigationViewHolder = findViewById(R.id.bottomNavigationViewHolder)
        mIncludeContent = findViewById(R.id.includeContent)

        initToolbar()
    }

    /**
     * Adds to the default holder; hosts with another main holder override this.
     */
    open fun addFragment(pGlobalFragment: GlobalFragment, pAddToBackStack: Boolean) {
        addFragment(pGlobalFragment, pAddToBackStack, R.id.fragmentHolderMain)
    }

    fun addFragment(
        pGlobalFragment: GlobalFragment,
        pAddToBackStack: Boolean,
        @IdRes pFragmentContainerResId: Int = R.id.fragmentHolderMain
    ) {
        // Skips the transaction once the activity is destroyed, so late callbacks cannot add
        // fragments to a dead host.
        if (isDestroyed) {
            return
        }

        super.addFragment(
            pGlobalFragment,
            pAddToBackStack,
            ToolkitAnimationUtils.Companion.NONE,
            true,
            null,
            pFragmentContainerResId
        )
    }

    /**
     * Empties the back stack first and adds without a back stack entry, so the new fragment
     * becomes the base screen of that container.
     */
    fun addRootFragment(pGlobalFragment: GlobalFragment, @IdRes pFragmentContainerResId: Int) {
        clearBackStack()
        addFragment(pGlobalFragment, false, pFragmentContainerResId)
    }

    /**
     * Unlike the two-argument overload, this one does not clear the back stack, and it routes
     * through the open addFragment so overriding hosts choose the container.
     */
    open fun addRootFragment(pGlobalFragment: GlobalFragment) {
        addFragment(pGlobalFragment, false)
    }

    /**
     * The count is read once before popping, and each pass pops one entry synchronously; with
     * three entries the loop pops three times and stops when i reaches 3.
     */
    fun clearBackStack() {
        val backStackEntryCount = mFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            var i = 0
            while (true) {
                ++i

                mFragmentManager.popBackStackImmediate()
                if (i >= backStackEntryCount) {
                    break
                }
            }
        }
    }

    fun setToolbarTitle(@StringRes pTitleResId: Int) {
        setToolbarTitle(getString(pTitleResId))
    }

    fun setToolbarTitle(title: String?) {
        mTextViewToolbarTitle?.text = title
    }

    override fun onResume() {
        super.onResume()

        // When the stored token passes Helper.validate and, lowercased, does not start with "r:",
        // an expiry event is posted and onResume returns early. That early return skips
        // onResumeOK, the offline check and the orientation listener.
        val currentUser = mParseHelper.getCurrentUser()
        if (currentUser != null) {
            val sessionToken = currentUser.sessionToken
            if (Helper.validate(sessionToken) && !sessionToken.toLowerCase(Locale.getDefault()).startsWith("r:")) {
                EventBus.getDefault().post(SessionExpiredEvent())

                return
            }
        }

        onResumeOK()

        // The stream subscription only reacts to changes, so this check also covers returning to
        // the activity while already offline.
        if (!isOnline()) {
            showNetworkSnackbar()
        }

        if (mUserManager.isLoggedIn()) {
            mOrientationEventListener?.enable()
        }
    }

    protected open fun onResumeOK() {}

    override fun onPause() {
        mOrientationEventListener?.disable()

        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // Registration is tied to the started state so events reach only activities between
        // onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)

        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mOrientationEventListener?.disable()
        // Unsubscribing here ends the network stream that onCreate started.
        mNetworkStateSubscription?.unsubscribe()
        mNetworkStateSubscription = null
    }

    @Subscribe
    fun onSessionExpiredEventReceived(pEvent: SessionExpiredEvent?) {
        if (!mUserManager.isLoggedIn()) {
            return
        }

        // Several started activities can receive the same event; the shared semaphore lets only
        // one of them log out. Its permit is not released in this class.
        if (!MyClubsApplication.Companion.mSessionExpiredLock.tryAcquire()) {
            return
        }

        LoggerMyClubs.log(localClassName, "Session expired event received, handling")

        mFilterManager.reset()

        MyClubsApplication.Companion.logOut()

        val intent = Intent(this, MainActivity::class.java)

        intent.putExtra(MainActivity.keySessionExpired, true)

        startActivity(intent)

        // finishAffinity closes the activities below this one in the task, leaving the new
        // MainActivity, which carries the session-expired extra, as the remaining screen.
        finishAffinity()
    }

    @Subscribe
    fun onMaintenanceEventReceived(pEvent: MaintenanceEvent?) {
        startActivity(Intent(this, ServiceActivity::class.java))

        finish()
    }

    /**
     * The type check smart-casts the fragment, so the call resolves to the DialogFragment overload
     * rather than recursing into this one.
     */
    protected fun isDialogShowing(fragment: Fragment?): Boolean {
        return fragment is DialogFragment && isDialogShowing(fragment)

    }

    protected fun isDialogShowing(dialogFragment: DialogFragment?): Boolean {
        return dialogFragment != null && dialogFragment.dialog != null && dialogFragment.dialog!!.isShowing

    }

    override fun onFragmentResume(navigationItem: Enums.NavigationItem) {
        setupToolbar(navigationItem)
    }

    override fun onFragmentButtonClickPass(buttonClick: Enums.FragmentButtonClick) {}

    /**
     * The toolbar's own title is blanked because titles are shown in the custom title TextView.
     * The default back icon is prepared before the toolbar becomes the support action bar.
     */
    fun initToolbar() {
        if (mToolbar != null) {
            mToolbar!!.title = ""
            setBackNavigationIcon(R.drawable.ic_shared_back)

            setSupportActionBar(mToolbar)
        }

        setToolbarTitle("")
    }

    override fun onFragmentResume(toolbar: Toolbar) {}

    fun setupToolbar(navigationItem: Enums.NavigationItem) {
        if (mToolbar == null || mAppBarLayout == null) {
            return
        }

        // On the dashboard a logged-in user sees no app bar or toolbar at all, and the return
        // skips all styling below.
        if (navigationItem.actionId == R.id.actionDashboard && mUserManager.isLoggedIn()) {
            mAppBarLayout?.visibility = View.GONE
            mToolbar?.visibility = View.GONE

            return
        }

        setToolbarButtonVisibility(navigationItem.actionId)

        mAppBarLayout?.visibility = View.VISIBLE

        val context = this

        // Both colours come from the item's colour configuration; the foreground colour tints the
        // title and the help icon, while the toolbar button keeps a fixed white_three.
        val foreGroundColor = ContextCompat.getColor(context, navigationItem.colorConfiguration.foregroundColorResId)
        val backGroundColor = ContextCompat.getColor(context, navigationItem.colorConfiguration.backgroundColorResId)

        mToolbar?.setBackgroundColor(backGroundColor)
        mTextViewToolbarTitle?.text = navigationItem.getTitle(context)

        mTextViewToolbarTitle?.setTextColor(foreGroundColor)
        mTextViewToolbarButton?.setText(R.string.button_login)

        mTextViewToolbarButton?.setTextColor(ContextCompat.getColor(context, R.color.white_three))
        mHelpIcon?.setColorFilter(foreGroundColor)

        // A transparent configuration hides only the toolbar; the app bar layout stays visible,
        // and InfoActivity always keeps its toolbar.
        if (navigationItem.colorConfiguration == Enums.ToolbarColorConfiguration.TRANSPARENT && this !is InfoActivity) {
            mToolbar?.visibility = View.GONE
        } else {
            mToolbar?.visibility = View.VISIBLE
        }
    }

    private fun setToolbarButtonVisibility(actionId: Int) {
        if (mTextViewToolbarButton != null) {
            // The login button and help icon show only on the products screen for a logged-out
            // user. The select-all checkbox below is handled separately because it may exist
            // without the button.
            val visible = actionId == R.id.actionProducts && !mUserManager.isLoggedIn()

            mTextViewToolbarButton?.visibility = if (visible) View.VISIBLE else View.GONE
            mHelpIcon?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        ivCheckboxSelectAll?.visibility = if (actionId == R.id.actionSelectAllRegions) View.VISIBLE else View.GONE
    }

    fun activateBackButton() {
        toggleBackButton(true)
    }

    fun deactivateBackButton() {
        toggleBackButton(false)
    }

    /**
     * Acts only once a toolbar is set as support action bar, which initToolbar does. When the back
     * arrow is hidden, the title gets defaultOffset start padding to make up for the missing icon.
     */
    private fun toggleBackButton(visible: Boolean) {
        if (mToolbar != null && supportActionBar != null) {
            val supportActionBar = supportActionBar

            supportActionBar?.setDisplayHomeAsUpEnabled(visible)
            supportActionBar?.setDisplayShowHomeEnabled(visible)
            supportActionBar?.setHomeButtonEnabled(visible)

            val titleStartPadding =
                if (visible) 0.0f else resources.getDimension(R.dimen.defaultOffset)

            mTextViewToolbarTitle?.setPadding(
                titleStartPadding.toInt(),
                0,
                0,
                0
            )

            mToolbar?.navigationIcon = if (visible) mBackDrawable else null
        }
    }

    fun displayUpNavigation(
        forceBackNavigationEnabled: Boolean,
        backNavigationIconResId: Int
    ) {
        displayUpNavigation(forceBackNavigationEnabled, false, backNavigationIconResId)
    }

    /**
     * Precedence is that a forced disable always wins; otherwise a non-empty back stack or a
     * forced enable shows the back button. An icon id of 0 keeps the current icon.
     */
    fun displayUpNavigation(
        forceBackNavigationEnabled: Boolean,
        forceBackNavigationDisabled: Boolean,
        backNavigationIconResId: Int
    ) {
        if (backNavigationIconResId != 0) {
            setBackNavigationIcon(backNavigationIconResId)
        }

        if (!forceBackNavigationDisabled) {
            if (mFragmentManager.backStackEntryCount > 0) {
                activateBackButton()
                return
            } else if (forceBackNavigationEnabled) {
                activateBackButton()
                return
            }
        }

        deactivateBackButton()
    }

    private fun setBackNavigationIcon(backNavigationIconResId: Int) {
        //set a default back icon
        val resId = if (backNavigationIconResId == 0) R.drawable.ic_shared_back else backNavigationIconResId
        mBackDrawable = ContextCompat.getDrawable(this, resId)
        mBackDrawable?.setColorFilter(resources.getColor(R.color.white_three), PorterDuff.Mode.SRC_IN)
    }

    /**
     * The tag lookup and the isAdded and isVisible checks keep a second copy from being added
     * while one is pending or shown. Exceptions from the transaction are swallowed.
     */
    override fun showLoadingDialog() {
        if (mFragmentManager.findFragmentByTag("loadingDialog") == null && !isDestroyed
            && mLoadingDialog != null && !mLoadingDialog!!.isAdded && !mLoadingDialog!!.isVisible
        ) {
            try {
                hideLoadingDialog() // remove it first
                mFragmentManager.beginTransaction().add(mLoadingDialog!!, "loadingDialog").commitAllowingStateLoss()
            } catch (e: Exception) {
            }

        }
    }

    override fun hideLoadingDialog() {
        if (mLoadingDialog != null) {
            try {
                mFragmentManager.beginTransaction().remove(mLoadingDialog!!).commitAllowingStateLoss()
            } catch (e: Exception) {
            }

        }
    }

    private fun showNetworkSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar until connectivity returns. When mIncludeContent is
        // missing, the window root view is used as the anchor.
        mNetworkSnackbar = Snackbar.make(
            mIncludeContent ?: rootView,
            R.string.network_connection_lost,
            Snackbar.LENGTH_INDEFINITE
        )
        // Lifts the snackbar above the bottom navigation when that bar is on screen;
        // snackbarMargin gives the amount.
        Helper.setMarginBottom(mNetworkSnackbar!!.view, snackbarMargin)
        mNetworkSnackbar?.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                super.onDismissed(transientBottomBar, event)

                if (mFab != null) {
                    Helper.setMarginBottom(mFab!!, getFabMargin(false))
                }

                // A swipe dismissal immediately shows a new snackbar, so the user cannot clear the
                // offline warning; a dismiss() from hideNetworkSnackbar is a different event and
                // does not reshow.
                if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
                    showNetworkSnackbar()
                }
            }
        })
        mNetworkSnackbar?.view?.setBackgroundColor(ContextCompat.getColor(this, R.color.orange_red))
        mNetworkSnackbar?.show()

        if (mFab != null) {
            // While the snackbar is visible the FAB moves to the smaller defaultContentPadding
            // margin; onDismissed restores bottomNavigationFabOffset.
            Helper.setMarginBottom(mFab!!, getFabMargin(true))
        }
    }

    private fun hideNetworkSnackbar() {
        mNetworkSnackbar?.dismiss()
        mNetworkSnackbar = null
    }

    /**
     * A translationY of exactly 0 is taken to mean the bottom navigation is showing, giving its
     * height as the margin; any offset or a missing holder gives 0.
     */
    private val snackbarMargin: Int
        get() = if (mBottomNavigationViewHolder?.translationY == 0f) resources.getDimensionPixelSize(
            R.dimen.bottomNavigationViewHeight
        ) else 0

    private fun getFabMargin(min: Boolean): Int {
        // The min flag matters only when the bottom navigation is showing; otherwise the FAB
        // always gets bottomNavigationFabOffset.
        return if (mBottomNavigationViewHolder?.translationY == 0f) {
            if (min)
                resources.getDimensionPixelSize(R.dimen.defaultContentPadding)
            else
                resources.getDimensionPixelSize(R.dimen.bottomNavigationFabOffset)
        } else {
            resources.getDimensionPixelSize(R.dimen.bottomNavigationFabOffset)
        }
    }

    private val rootView: View
        get() = findViewById<View>(android.R.id.content).rootView

    override fun onBackPressed() {
        // A BlurredDialogFragment placed in the content container gets the back press instead of
        // the default handling, and the activity stays open.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is BlurredDialogFragment) {
            fragment.onBackPressed()

            return
        }

        super.onBackPressed()
    }
}
