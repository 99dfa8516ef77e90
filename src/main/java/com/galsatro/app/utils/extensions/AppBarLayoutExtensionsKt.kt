/*
 * Extension functions that watch or move an AppBarLayout's vertical offset. Two register offset
 * listeners: one reports collapse and expand transitions, the other enables a SwipeRefreshLayout
 * only while the bar is fully expanded. The third animates the offset through the bar's
 * AppBarLayout.Behavior and returns the animation length.
 */
package com.galsatro.app.utils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.abs

fun AppBarLayout.onCollapseExpand(
    collapsingToolbarLayout: CollapsingToolbarLayout?,
    callback: (Boolean) -> Unit
) {
    // This holds the last reported state, and only changes are reported. Because it starts false,
    // the first callback can only report true.
    var collapsed = false
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // The bar counts as collapsed once the visible toolbar height drops below the scrim
            // trigger. For example, height 400 and offset -260 leave 140, which is below a trigger
            // of 150. With a null layout both sides are 0, so any negative offset counts as
            // collapsed.
            val isCollapsed =
                    ((collapsingToolbarLayout?.height ?: 0) + verticalOffset) <
                            (collapsingToolbarLayout?.scrimVisibleHeightTrigger ?: 0)
            when {
                isCollapsed && !collapsed -> {
                    collapsed = true
                    callback(true)
                }
                !isCollapsed && collapsed -> {
                    collapsed = false
                    callback(false)
                }
            }
        }
    })
}

fun AppBarLayout.handleSwipeRefreshLayoutState(swipeRefreshLayout: SwipeRefreshLayout?) {
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // Refresh is allowed only at offset 0. The isEnabled checks stop the property from
            // being set again on every offset event.
            if (verticalOffset == 0 && swipeRefreshLayout != null && !swipeRefreshLayout.isEnabled) {
                swipeRefreshLayout.isEnabled = true
            }
            if (verticalOffset != 0 && swipeRefreshLayout != null && swipeRefreshLayout.isEnabled) {
                swipeRefreshLayout.isEnabled = false
            }
        }
    })
}

/**
 * Animates the AppBarLayout's position through its behavior's top and bottom offset.
 * @param duration : animation duration.
 * @param amount : amount of appBarLayout to hide, 1f = whole appBarLayout, 0f = don't hide.
 * @param finished : Will be called at the end of Animation.
 * @return if appBarLayout has no AppBarLayout.Behavior it returns 0, otherwise the computed animation duration.
 */
fun AppBarLayout.animateAppBarPosition(
    duration: Long = 300,
    amount: Float = 0f,
    finished: (() -> Unit)? = null
): Long {
    val params = layoutParams as? CoordinatorLayout.LayoutParams
    val behavior = (params?.behavior as? AppBarLayout.Behavior)
    // With no Behavior there is nothing to animate, so the callback runs at once and 0 is
    // returned.
    if (behavior == null) {
        finished?.invoke()
        return 0
    }
    val animator = ValueAnimator.ofInt()

    animator.interpolator = AccelerateInterpolator()
    animator.addUpdateListener {
        behavior.topAndBottomOffset = it.animatedValue as? Int ?: 0
        this@animateAppBarPosition.requestLayout()
    }

    animator.setIntValues(behavior.topAndBottomOffset, (-this.totalScrollRange * amount).toInt())
    val scrollRange = if (this.totalScrollRange != 0) this.totalScrollRange else 1
    // Integer division makes the extra 0 unless the bar is scrolled its full range. With range
    // 300, offset -300 gives 500 ms and offset -150 gives 300. A zero range is replaced by 1 to
    // avoid dividing by zero.
    val durationTotal = duration + abs(behavior.topAndBottomOffset) / scrollRange * 200
    // The animator runs for durationTotal, the same value that is returned.
    animator.duration = durationTotal
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            finished?.invoke()
        }
    })

    animator.start()

    return durationTotal
}
