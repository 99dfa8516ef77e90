/*
 * Shows a caller-chosen layout as an overlay fragment added to a container and to the back stack,
 * animating it in and out. The bundle carries the layout id and the cancelable flag into onCreate.
 * onViewCreated then inflates that layout into the content view only when an id was set. show adds
 * the fragment, close runs the exit animation, and destroy removes the fragment and pops the back
 * stack once the animation ends.
 */
package com.galsatro.app.features.shared

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.fragment_blurred_dialog.view.*
import org.jetbrains.anko.bundleOf

/**
 * A modal popup that shows the given layout on top of the app.
 * If cancelable, it closes when its backdrop is tapped or back is pressed.
 * With single instance enabled, it is not shown while another one is active in the same container.
 */
open class BlurredDialogFragment : RxBaseFragment() {
    companion object {
        private const val keyViewRefId = "keyViewResId"
        private const val keyIsCancelable = "keyIsCancelable"

        internal fun newInstance(viewResId: Int, isCancelable: Boolean): BlurredDialogFragment {
            val fragment = BlurredDialogFragment()
            fragment.arguments = bundle(viewResId, isCancelable)
            return fragment
        }

        fun bundle(viewResId: Int, isCancelable: Boolean): Bundle {
            return bundleOf(
                    keyViewRefId to viewResId,
                    keyIsCancelable to isCancelable
            )
        }
    }

    /**
     * Zero means no layout was given, and setupView then leaves the dialog empty, with no backdrop
     * tap handler.
     */
    private var viewRefId: Int = 0
    private var isCancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Keys that are missing keep the field defaults of 0 and true.
            viewRefId = it.getInt(keyViewRefId, viewRefId)
            isCancelable = it.getBoolean(keyIsCancelable, isCancelable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_blurred_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        if (viewRefId == 0) return
        this.view?.dialogHolder?.setOnClickListener {
            if (isCancelable) close()
        }
        this.view?.content?.addStatusBarOffset()
        this.view?.content?.inflate(viewRefId, true)
        this.view?.dialogHolder?.animate()?.alpha(1f)?.setDuration(250)?.start()
        this.view?.content?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(250)?.start()
        this.view?.content?.animate()?.alpha(1f)?.setDuration(500)?.start()
    }

    protected fun close() {
        this.view?.dialogHolder?.animate()?.alpha(0f)?.start()
        // The backdrop fades out at the default duration, while the content shrinks to 75% over
        // 250 ms; only when that ends does destroy remove the fragment.
        this.view?.content?.animate()?.scaleX(.75f)?.scaleY(.75f)?.setDuration(250)?.withEndAction(this::destroy)?.start()
    }

    private fun destroy() {
        // A commit that allows state loss lets the removal run even after the host has saved its
        // state.
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        fragmentManager?.popBackStack()
    }

    fun show(fragmentManager: FragmentManager, containerRefId: Int = android.R.id.content, singleInstance: Boolean = true) {
        // findFragmentById returns the fragment most recently added to the container, so a
        // single-instance request is skipped only when that top fragment is a
        // BlurredDialogFragment.
        if (!singleInstance || fragmentManager.findFragmentById(containerRefId) !is BlurredDialogFragment) {
            fragmentManager.run {
                beginTransaction().apply {
                    add(containerRefId, this@BlurredDialogFragment)
                    addToBackStack(TAG)
                    commitAllowingStateLoss()
                }
            }
        } else LoggerMyClubs.log(Log.WARN, TAG, "Not showing fragment since there is already an instance active")
    }

    /**
     * The host has to forward back presses here, and dialogs that are not cancelable ignore them.
     */
    fun onBackPressed() {
        if (isCancelable) close()
    }

    private fun blur() {
    }
}
