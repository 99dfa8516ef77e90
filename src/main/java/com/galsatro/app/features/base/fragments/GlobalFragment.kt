/*
 * Base fragment that ties each screen to its host activity. On attach it takes the host as the
 * action listener, and once the activity exists it reads the host's coordinated-view interface. On
 * resume it sends the back-navigation settings and the navigation item to a GlobalActivity host.
 * Loading state is a flag that setDialogLoading and releaseDialogLoading toggle, while the dialog
 * itself is left to the listener. The back-navigation setters only store values, so they take
 * effect at the next resume.
 */
package com.galsatro.app.features.base.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseFragment
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.main.CoordinatedViewsInteractions
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.Listeners.OnFragmentActionListener
import com.galsatro.app.utils.LoggerMyClubs

abstract class GlobalFragment : BaseFragment(), Listeners.OnFragmentPassListener{

    /**
     * Set by subclasses; it supplies the toolbar title and is reported to a GlobalActivity host on
     * each resume.
     */
    private var mNavigationItem: Enums.NavigationItem? = null

    /**
     * Simple class name, filled in onAttach and used as the log tag; null before the first attach.
     */
    var fragmentName: String? = null
        private set

    /**
     * Both flags are passed unchanged to displayUpNavigation in resumeFragment; the host decides
     * how they combine.
     */
    private var mForceBackNavigationEnabled: Boolean = false
    private var mForceBackNavigationDisabled: Boolean = false

    @DrawableRes
    private var mBackNavigationIconResId = R.drawable.ic_shared_back

    /**
     * Guard for setDialogLoading: true between a successful setDialogLoading call and
     * releaseDialogLoading.
     */
    protected var isLoading = false

    protected var mFragmentActionListener: OnFragmentActionListener? = null

    /**
     * When true, resumeFragment returns at once, so neither up navigation nor the navigation item
     * reaches the host.
     */
    protected var blockDefaultBackButton: Boolean = false

    protected var coordinatedViewsInteractions: CoordinatedViewsInteractions? = null

    /**
     * Inflated in onCreateOptionsMenu after the menu is cleared; a subclass returning 0 leaves the
     * menu untouched.
     */
    protected open val menuResId: Int
        @MenuRes
        get() = R.menu.toolbar_empty

    /**********************/
    /*    Override        */
    /**********************/
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menuResId != 0) {
            menu.clear()
            inflater.inflate(menuResId, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @CallSuper
    override fun onAttach(context: Context) {
        // Set first so the log line and later warnings have a tag.
        fragmentName = javaClass.simpleName
        Log.v("Fragment Attached", fragmentName ?: "")
        super.onAttach(context)
        // A host implementing the listener becomes it; setFragmentActionListener can replace or
        // clear it later.
        if (context is OnFragmentActionListener) {
            mFragmentActionListener = context
        }
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null when the host lacks the interface, which turns the call in onViewCreated into a
        // no-op.
        coordinatedViewsInteractions = activity as? CoordinatedViewsInteractions
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Default behavior is to show the bottom navigation when the view has been created.
        coordinatedViewsInteractions?.showBottomNavigation()

        val activity = activity

        // A MainActivity host is also told directly.
        if (activity is MainActivity) {
            activity.showBottomNavigation()
        }
    }

    /**********************/
    /*     Methods        */
    /**********************/
    fun setFragmentActionListener(fragmentActionListener: OnFragmentActionListener?) {
        this.mFragmentActionListener = fragmentActionListener
    }

    /**
     * Does nothing while no listener is set.
     */
    fun showLoadingDialog() {
        if (mFragmentActionListener != null) {
            mFragmentActionListener!!.showLoadingDialog()
        }
    }

    fun hideLoadingDialog() {
        if (mFragmentActionListener != null) {
            mFragmentActionListener!!.hideLoadingDialog()
        }
    }

    protected fun setDialogLoading(): Boolean {
        return setDialogLoading(false)
    }

    /**
     * Returns false with no side effects while a load is in progress, so callers can drop a second
     * request; two calls with no release between them give true, then false.
     */
    protected fun setDialogLoading(showDialog: Boolean): Boolean {
        if (isLoading) {
            return false
        }
        if (showDialog) {
            showLoadingDialog()
        }
        isLoading = true
        return true
    }

    /**
     * Always clears the flag, but hides the dialog only when asked, to match a
     * setDialogLoading(true) call.
     */
    protected fun releaseDialogLoading(hideDialog: Boolean = false) {
        isLoading = false
        if (hideDialog) {
            hideLoadingDialog()
        }
    }

    /**
     * Only stored; resumeFragment reads it on the next resume.
     */
    fun setForceBackNavigationEnabled(forceBackNavigationEnabled: Boolean) {
        mForceBackNavigationEnabled = forceBackNavigationEnabled
    }

    fun setForceBackNavigationDisabled(forceBackNavigationDisabled: Boolean) {
        mForceBackNavigationDisabled = forceBackNavigationDisabled
    }

    fun setBackNavigationIconResId(@DrawableRes backNavigationIconResId: Int) {
        this.mBackNavigationIconResId = backNavigationIconResId
    }

    protected fun setNavigationItem(navigationItem: Enums.NavigationItem?) {
        this.mNavigationItem = navigationItem
    }

    protected val toolbarTitle: String
        get() {

            // A local copy, so the attach check can drop it without changing the stored item.
            var navigationItem: Enums.NavigationItem? = mNavigationItem

            if (navigationItem != null && isFragmentAttached.not()) {
                navigationItem = null
            }

            // Empty string when there is no item, the fragment is detached, or context is null.
            return context?.let { navigationItem?.getTitle(it) } ?: ""
        }

    override fun onResume() {
        super.onResume()
        resumeFragment()
    }

    protected fun resumeFragment() {
        if (blockDefaultBackButton) return

        val activity = activity

        // Only a GlobalActivity host receives up navigation and the navigation item.
        if (activity !is GlobalActivity) {
            return
        }

        activity.displayUpNavigation(mForceBackNavigationEnabled, mForceBackNavigationDisabled, mBackNavigationIconResId)

        mNavigationItem?.let { activity.onFragmentResume(it) }
    }

    protected val isFragmentAttached: Boolean
        get() {
            // A missing host is logged as a warning; when a host exists, the result is isAdded.
            if (activity == null) {
                LoggerMyClubs.log(Log.WARN, fragmentName, "Fragment isn't attached to an Activity any more.")
                return false
            }

            return isAdded
        }


    protected fun setToolbarTitle(title: String?) {
        // Ignored when the fragment is not added or the host is not a GlobalActivity.
        if (isAdded) {
            val activity = activity
            if (activity is GlobalActivity) {
                activity.setToolbarTitle(title)
            }
        }
    }

    /**
     * Empty by default; subclasses override it to receive passed activity results.
     */
    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Default answer is false; subclasses override it to return their own.
     */
    override fun onBackPressed(data: Int): Boolean {
        return false
    }

    protected fun showSuccessToast() {
        // No toast when context is null.
        val context = context ?: return

        Toast.makeText(context, R.string.status_success, Toast.LENGTH_SHORT).show()
    }

    protected val application: MyClubsApplication?
        get() {
            // Null when there is no host or its application is not a MyClubsApplication.
            val app = activity?.application
            if (app is MyClubsApplication) return app
            return null
        }

}
