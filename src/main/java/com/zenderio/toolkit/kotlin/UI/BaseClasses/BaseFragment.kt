/*
 * Base fragment that passes toolbar and back-button requests to its host and keeps the root view
 * and a view-ready flag. It also sends activity results, permission results and back presses to
 * registered LifecycleCallbacks. Subclasses supply their view by overriding onCreatedView, which
 * may call setView. onDestroyView releases every callback and resets the view state.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zenderio.toolkit.kotlin.LifecycleCallbackAdapter
import com.zenderio.toolkit.kotlin.LifecycleCallbackOwner
import com.zenderio.toolkit.kotlin.LifecycleCallbacks
import com.zenderio.toolkit.kotlin.OnFragmentCreatedListener
import com.zenderio.toolkit.kotlin.Utils.permissions.PermissionDelegate
import java.lang.ref.WeakReference

open class BaseFragment : Fragment(),
        LifecycleCallbackAdapter,
        PermissionDelegate,
        LifecycleCallbackOwner {

    protected open var mRootView: View? = null
    open var isViewReady = false
    var fragmentCreatedListener: OnFragmentCreatedListener? = null
    /**
     * Each register or unregister assigns a new list instead of changing the old one, so a loop
     * that is already running keeps iterating a stable copy. Weak references let a callback be
     * collected without being unregistered. A collected entry stays in the list, and get() returns
     * null for it, so it is skipped.
     */
    @Volatile private var lifecycleCallbacks = listOf<WeakReference<LifecycleCallbacks>>()


    /**
     * Null when the host is not a BaseActivity, so the toolbar and back-button methods below do
     * nothing in that case.
     */
    open val baseActivity: BaseActivity? get() = activity as? BaseActivity

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentCreatedListener?.onFragmentCreated(true)
    }

    @CallSuper
    fun setToolbar(toolbar: Toolbar) {
        baseActivity?.setToolbar(toolbar)
    }

    @CallSuper
    fun showBackButton() {
        baseActivity?.showBackButton()
        // Turns on the options menu for this fragment, so menu selections such as the back item
        // reach onOptionsItemSelected here.
        setHasOptionsMenu(true)
    }

    @CallSuper
    fun hideBackButton() {
        baseActivity?.hideBackButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The default onCreatedView returns null, so a subclass that overrides nothing has no
        // view, and onViewCreated never sets isViewReady.
        mRootView = onCreatedView(container, savedInstanceState)
        return mRootView
    }

    /*
     * May override this to initially return the view for this fragment
     */
    open fun onCreatedView(container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    /*
     * Return the subsequent created view from the ids layout file
     */
    open fun setView(@LayoutRes layoutID: Int, inflater: LayoutInflater?, container: ViewGroup?): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself. A null inflater gives a null view.
        mRootView = inflater?.inflate(layoutID, container, false)
        return mRootView
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewReady = true
    }

    @CallSuper
    override fun onDestroyView() {
        // Callbacks release their resources before every reference is cleared and the list is
        // emptied, so no callback registered during this view's life carries over to a later view.
        lifecycleCallbacks.forEach {
            it.get()?.clearResources()
        }
        lifecycleCallbacks.forEach { it.clear() }
        lifecycleCallbacks = emptyList()
        fragmentCreatedListener?.onFragmentDestroyed(this)
        mRootView = null
        isViewReady = false
        super.onDestroyView()
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
        lifecycleCallbacks.forEach {
            it.get()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    @CallSuper
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super<Fragment>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        lifecycleCallbacks.forEach {
            it.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun registerLifecycleCallback(callback: LifecycleCallbacks) {
        lifecycleCallbacks = lifecycleCallbacks.toMutableList().apply {
            add(WeakReference(callback))
        }
    }

    override fun unregisterLifecycleCallback(callback: LifecycleCallbacks?) {
        callback?.let { c ->
            lifecycleCallbacks = lifecycleCallbacks.toMutableList().apply {
                // An entry matches by equality on its referent, so a collected reference never
                // matches and is not removed here. Each matching callback gets clearResources
                // before it is dropped.
                removeAll RemoveWhile@{
                    if (it.get() == c) {
                        it.get()?.clearResources()
                        return@RemoveWhile true
                    }
                    return@RemoveWhile false
                }
            }
        }
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super<Fragment>.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun onBackPressed(data: Int): Boolean {
        super.onBackPressed(data)
        // any stops at the first callback that returns true, so later callbacks never see that
        // press. The result tells the caller whether some callback consumed it.
        return lifecycleCallbacks.any {
            it.get()?.onBackPressed(data) == true
        }
    }

    @CallSuper
    override fun onWindowFocusChanged(position: Int, hasFocus: Boolean) { }

}
