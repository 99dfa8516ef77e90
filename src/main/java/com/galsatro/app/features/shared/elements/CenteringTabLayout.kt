/*
 * Lets the first and last tabs sit at the center by padding the tab strip after each layout. Each
 * side is padded by half the view width minus half of that end tab's width, and the current tab is
 * then reselected so it scrolls into place.
 */
package com.galsatro.app.features.shared.elements

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout

@SuppressLint("RestrictedApi")
class CenteringTabLayout : TabLayout {

    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)

        (getChildAt(0) as? ViewGroup)?.let {
            if (it.childCount > 0) {
                val (firstTab, lastTab) = it.getChildAt(0) to
                        it.getChildAt(it.childCount - 1)

                // Example: a width of 1000 and a first tab of 200 give a start padding of 400,
                // which puts that tab's center at the view's center.
                ViewCompat.setPaddingRelative(
                    it,
                    width / 2 - firstTab.width / 2, 0,
                    width / 2 - lastTab.width / 2, 0
                )

                getTabAt(selectedTabPosition)?.select()
            }
        }
    }
}
