/*
 * Gives every screen a shared base that forwards activity events to weakly held
 * LifecycleCallbacks. These are the permission manager, registered in onCreate, and each fragment
 * added through addFragment. Activity results and permission responses go to all live callbacks.
 * Back presses and menu selections go to the callbacks first and reach the overridable
 * after-delegates hooks only when no callback claims them. onDestroy has each live callback clear
 * its resources and then empties the list, while a fragment leaves earlier through
 * onFragmentDestroyed. A static pointer tracks the started activity, and the class adds toolbar,
 * fragment-transaction and deep-link helpers.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import com.zenderio.toolkit.kotlin.AnimationType
import com.zenderio.toolkit.kotlin.Global.ToolkitApp
import com.zenderio.toolkit.kotlin.LifecycleCallbackOwner
import com.zenderio.toolkit.kotlin.LifecycleCallbacks
import com.zenderio.toolkit.kotlin.OnFragmentCreatedListener
import com.zenderio.toolkit.kotlin.R
import com.zenderio.toolkit.kotlin.Utils.permissions.PermissionDelegate
import com.zenderio.toolkit.kotlin.Utils.permissions.PermissionsManager
import com.zenderio.toolkit.kotlin.animation.ToolkitAnimationUtils
import java.lang.ref.WeakReference

open class BaseActivity : AppCompatActivity(), OnFragmentCreatedListener, PermissionDelegate, LifecycleCallbackOwner {
    private var toolbar: Toolbar? = null
    lateinit var toolkitAppClass: ToolkitApp
    /**
     * True from onCreate until onDestroy; while it is false, addFragment commits nothing.
     */
    protected var alive = true
    @Volatile
    protected var lifecycleCallbacks: List<WeakReference<LifecycleCallbacks>> = listOf()
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the application class is not a ToolkitApp.
        toolkitAppClass = application as ToolkitApp
        // Registering here lets onRequestPermissionsResult forward permission results to the
        // manager.
        registerLifecycleCallback(PermissionsManager.instance)
        alive = true
    }


    companion object {
        /**
         * The started activity, for code outside the screens; set in onStart, so it is already
         * there when the process lifecycle reports ON_START, and cleared when it stops.
         */
        var currentActivity: BaseActivity? = null
            private set
    }

    override fun onStart() {
        super.onStart()
        currentActivity = this
    }

    override fun onStop() {
        // When switching to another BaseActivity, the new one's onStart usually runs before this
        // onStop, so the check keeps that newer pointer.
        if (currentActivity == this) currentActivity = null
        super.onStop()
    }

    override fun onDestroy() {
        alive = false
        // Callbacks get clearResources before their references are dropped, and collected ones are
        // skipped.
        lifecycleCallbacks.forEach { it.get()?.clearResources() }
        //Clear references and avoid memory leaks
        lifecycleCallbacks.forEach { it.clear() }
        lifecycleCallbacks = listOf()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lifecycleCallbacks.forEach {
            it.get()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        lifecycleCallbacks.forEach {
            it.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onFragmentCreated(isCreate: Boolean) {

    }

    override fun onFragmentDestroyed(fragment: BaseFragment) {
        // Unregistering also calls the fragment's clearResources.
        unregisterLifecycleCallback(fragment)
    }



    /**
     * Sets a toolbar
     */
    fun setToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        setSupportActionBar(toolbar)
    }

    /**
     * Returns active toolbar or null
     */
    protected open fun getToolbar(): Toolbar? = toolbar

    /**
     * Adds a Fragment to the current Activity
     */
    fun addFragment(fragment: BaseFragment,
                    addToBackstack: Boolean = false,
                    animationType: AnimationType = ToolkitAnimationUtils.NONE,
                    replace: Boolean = true,
                    tag: String? = null,
                    @IdRes holderIdRes: Int = R.id.fragment_container,
                    vararg sharedElements: Pair<View, String>) {

        // The tag defaults to the fragment's simple class name and is reused as the back-stack
        // entry name, so two instances of one class share a tag unless one is passed.
        val trx = supportFragmentManager.beginTransaction().setCustomAnimations(
                animationType.animIn,
                animationType.animOut,
                animationType.animInPop,
                animationType.animOutPop)

        if(replace) {
            trx.replace(holderIdRes, fragment, tag ?: fragment.javaClass.simpleName)
        }
        else{
            trx.add(holderIdRes, fragment, tag ?: fragment.javaClass.simpleName)
        }

        sharedElements.forEach { trx.addSharedElement(it.first, it.second) }
        if (addToBackstack)
            trx.addToBackStack(tag ?: fragment.javaClass.simpleName)

        // When not alive, the transaction stays uncommitted, and the fragment is neither
        // registered nor given this listener. commitAllowingStateLoss commits even after state is
        // saved, but that change is lost if the activity is later restored.
        if(alive) {
            registerLifecycleCallback(fragment)
            fragment.fragmentCreatedListener = this
            trx.commitAllowingStateLoss()
        }
    }

    /**
     * Show back button
     */
    open fun showBackButton() {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Hide back button
     */
    open fun hideBackButton() {
        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
    }

    /**
     * Returns whether the passed [BaseFragment] class is the
     * currently visible one
     * @param fragmentClass the [Class] of the [BaseFragment] we want to check
     */
    fun isCurrentFragmentOfType(fragmentClass: Class<out BaseFragment>): Boolean {
        val visibleFrag = getVisibleFragment()
        // isInstance also matches subclasses, so a fragment extending fragmentClass counts as that
        // type.
        return visibleFrag != null && fragmentClass.isInstance(visibleFrag)
    }

    /**
     * Returns the [BaseFragment] currently added to the fragment_container
     */
     protected fun getCurrentFragment(): BaseFragment? {
        return if (supportFragmentManager.findFragmentById(R.id.fragment_container) is BaseFragment) {
            supportFragmentManager.findFragmentById(R.id.fragment_container) as? BaseFragment
        } else {
            null
        }
    }

    /**
     * Returns the [BaseFragment] currently visible
     */
    fun getVisibleFragment(): BaseFragment? {
        return if (supportFragmentManager.findFragmentById(R.id.fragment_container) is BaseFragment) {
            supportFragmentManager.findFragmentById(R.id.fragment_container) as BaseFragment
        } else {
            null
        }
    }


    /**
     * Strips backslashes and double quotes, splits on '/', and drops trailing empty segments,
     * while leading ones stay. For example, app/home/ gives ["app", "home"], and /a/b gives ["",
     * "a", "b"]. Null or empty input returns null.
     */
    fun handleDeeplink(deeplink: String?): Array<String>? {
        deeplink?.let {
            if (deeplink.isNotEmpty()) {
                var finalDeeplink = deeplink
                finalDeeplink = finalDeeplink.replace("\\", "")
                finalDeeplink = finalDeeplink.replace("\"", "")
                val splitDeeplink = finalDeeplink.split(Regex("/"))

                //remove empty deeplink ends
                return splitDeeplink.dropLastWhile { it.isEmpty() }.toTypedArray()
            }
        }
        return null
    }

    protected fun openActivityDeeplink(deeplink: String, clazz: Class<*>) {
        val upIntent = Intent(this, clazz)
        upIntent.putExtra("deeplink", deeplink)
        // With CLEAR_TOP and SINGLE_TOP, if clazz already has an instance in the task, the
        // activities above it are finished and that instance receives the intent through
        // onNewIntent instead of being recreated.
        upIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        NavUtils.navigateUpTo(this, upIntent)
    }

    /**
     * Delegates to the registered lifecycle callbacks first
     */
    override fun onBackPressed() {
        // any stops at the first callback that returns true, so later callbacks are not asked. The
        // value 0 is passed to every callback and to the hook.
        val handled = lifecycleCallbacks.any { it.get()?.onBackPressed(0) ?: false }
        if (!handled && !onBackPressedAfterDelegates(0)) super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The first callback returning true consumes the item. Otherwise the result comes from the
        // subclass hook, not from super.
        if (lifecycleCallbacks.any { it.get()?.onOptionsItemSelected(item) == true }) return true
        return onOptionsItemSelectedAfterDelegates(item, 0)
    }


    override fun getActivity(): Activity = this

    override fun registerLifecycleCallback(callback: LifecycleCallbacks) {
        // Builds a new list with the added reference instead of mutating the old one. Registering
        // the same callback twice adds two entries.
        lifecycleCallbacks = lifecycleCallbacks.toMutableList().apply {
            add(WeakReference(callback))
        }
    }

    override fun unregisterLifecycleCallback(callback: LifecycleCallbacks?) {
        if(callback != null) {
            lifecycleCallbacks = lifecycleCallbacks.toMutableList().apply {
                // Removes every entry whose referent equals the callback and calls clearResources
                // once per removed entry. A null callback changes nothing.
                removeAll { wr ->
                    if (wr.get() == callback) {
                        wr.get()?.clearResources()
                        true
                    } else false
                }
            }
        }
    }

    /**
     * Empty methods to overrride in children classes
     */
    open fun onBackPressedAfterDelegates(value: Int): Boolean = false
    open fun onOptionsItemSelectedAfterDelegates(item: MenuItem, value: Int) = false
}
