/*
 * Stores a layout id and cancelable flag, then shows them as a new BlurredDialogFragment, by
 * default in the window content view.
 */
package com.galsatro.app.features.shared

import androidx.fragment.app.FragmentManager

class BlurredDialogData(private val viewResId: Int, private val isCancelable: Boolean = true) {
    fun show(fragmentManager: FragmentManager, containerRefId: Int = android.R.id.content) {
        BlurredDialogFragment.newInstance(viewResId, isCancelable).show(fragmentManager, containerRefId)
    }
}
