/*
 * Layout, margin, padding, visibility and animation helpers for Android views. Every show/hide
 * path ends in getShowOrHideAnimator, which fades alpha and switches visibility at the start or
 * end of the fade; the scale variants add scaling to that same animator. The BottomNavigationView
 * and ViewGroup hide/show slide the bar by the navigation bar height and animate a content view's
 * bottom margin through toggleContentHeight, which reads and writes that margin via
 * getMarginBottom and setMarginBottom. The visibility checks compare the view's on-screen
 * rectangle against the display bounds.
 */
package com.galsatro.app.utils.extensions

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.TintableBackgroundView
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galsatro.app.R
import com.galsatro.app.utils.Helper

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

fun View.applyRatioHeight() {
    // Height is 9/16 of the screen width in integer math, so a width of 1080 gives 9720 / 16 = 607
    // pixels; requestLayout makes the new height take effect.
    layoutParams.height = Helper.getScreenWidthPixels(context) * 9 / 16
    requestLayout()
}
fun View.setSize(width: Int, height: Int? = null) {
    layoutParams.width = width
    // When height is omitted the view becomes square, with the width used for both sides.
    layoutParams.height = height ?: width
    requestLayout()
}

fun View.wrapContent() {
    layoutParams.apply {
        // Only margin-capable layout params are changed; other params keep their size, though a
        // layout pass is still requested.
        if (this is ViewGroup.MarginLayoutParams) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
    requestLayout()
}

fun <V : View> BottomSheetBehavior<V>.toggle(backdrop: View?) {
    // Any state other than expanded, such as collapsed, hidden or dragging, leads to expanding,
    // and the backdrop fades in or out to match.
    when (state == BottomSheetBehavior.STATE_EXPANDED) {
        true -> {
            state = BottomSheetBehavior.STATE_COLLAPSED
            backdrop?.hide()
        }
        false -> {
            state = BottomSheetBehavior.STATE_EXPANDED
            backdrop?.show()
        }
    }
}

fun View.show(instant: Boolean = false) {
    getShowAnimator(instant).start()
}

fun View.hide(instant: Boolean = false) {
    getHideAnimator(instant).start()
}

/**
 * The returned animator is not started here; a ViewPropertyAnimator begins on its own at the next
 * frame.
 */
fun View.showAndScale(instant: Boolean = false) = getShowOrHideScaleAnimator(true, instant)

fun View.hideAndScale(instant: Boolean = false) = getShowOrHideScaleAnimator(false, instant)

fun View.getShowAnimator(instant: Boolean = false): ViewPropertyAnimator =
    getShowOrHideAnimator(show = true, instant = instant)

fun View.getHideAnimator(instant: Boolean = false): ViewPropertyAnimator =
    getShowOrHideAnimator(show = false, instant = instant)

fun FloatingActionButton.extShow(instant: Boolean = false): ViewPropertyAnimator = showAndScale(instant)
fun FloatingActionButton.extHide(instant: Boolean = false): ViewPropertyAnimator = hideAndScale(instant)

/**
 * Clears any vertical offset the button has, with no fade or scale.
 */
fun FloatingActionButton.reset(): ViewPropertyAnimator = animate().translationY(0f)

fun BottomNavigationView.show(contentView: View? = null) {
    animate().translationY(0f)
    contentView?.toggleContentHeight(decrease = false)
}

fun BottomNavigationView.hide(contentView: View? = null) {
    // Slides down by the navigation bar height dimension while the content's bottom margin shrinks
    // to the default padding.
    animate().translationY(resources.getDimension(R.dimen.bottomNavigationViewHeight))
    contentView?.toggleContentHeight(decrease = true)
}

/**
 * Same slide and margin change as the BottomNavigationView version, for any container.
 */
fun ViewGroup.hide(contentView: View? = null) {
    animate().translationY(resources.getDimension(R.dimen.bottomNavigationViewHeight))
    contentView?.toggleContentHeight(decrease = true)
}

fun ViewGroup.show(contentView: View? = null) {
    animate().translationY(0f)
    contentView?.toggleContentHeight(decrease = false)
}

fun View.getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

fun View.toggleContentHeight(decrease: Boolean) {
    // Animates from the current bottom margin to the default content padding when decreasing, or
    // to the navigation bar height otherwise, using the default ValueAnimator duration.
    ValueAnimator.ofInt(
            getMarginBottom(),
            resources.getDimension(if (decrease) R.dimen.defaultContentPadding else R.dimen.bottomNavigationViewHeight).toInt()
    ).run {
        // Each frame writes the int value into the margin; views without margin params ignore it.
        addUpdateListener { setMarginBottom(it.animatedValue as Int) }
        start()
    }
}

fun View.getMarginBottom(): Int {
    layoutParams.apply {
        // Layout params without margins report 0.
        if (this is ViewGroup.MarginLayoutParams) return bottomMargin
    }
    return 0
}

fun View.setMarginBottom(bottomMargin: Int) {
    layoutParams.apply {
        if (this is ViewGroup.MarginLayoutParams) {
            this.bottomMargin = bottomMargin
            requestLayout()
        }
    }
}

fun View.setMargin(
        marginStart: Int? = null,
        marginTop: Int? = null,
        marginEnd: Int? = null,
        marginBottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Null arguments keep the current margin; start and end follow the layout direction.
        if (marginStart != null) setMarginStart(marginStart)
        if (marginTop != null) topMargin = marginTop
        if (marginEnd != null) setMarginEnd(marginEnd)
        if (marginBottom != null) bottomMargin = marginBottom
        requestLayout()
    }
}

fun View.getShowOrHideScaleAnimator(
        show: Boolean,
        instant: Boolean = false
): ViewPropertyAnimator {
    // Builds on the fade animator so scale and alpha run together: shown views scale to 1, hidden
    // ones to 0.
    return getShowOrHideAnimator(show, instant).run {
        val newSize = if (show) 1f else 0f
        scaleX(newSize).scaleY(newSize)
    }
}

fun View.getShowOrHideAnimator(
        show: Boolean,
        instant: Boolean = false
): ViewPropertyAnimator {
    val newAlpha = if (show) 1f else 0f
    // The view becomes visible before the fade-in starts and turns GONE only after the fade-out
    // ends, so both fades can be seen; with instant, a zero duration applies the end values at
    // once.
    return animate().alpha(newAlpha).run {
        if (show) {
            withStartAction { setVisibility(true) }
        } else {
            withEndAction { setVisibility(false) }
        }
        if (instant) {
            duration = 0L
        }
        this
    }
}

fun View.setVisibility(visible: Boolean) {
    // Hidden means GONE, so the view also stops taking layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.inflatedHeight(ready: (Int) -> Unit) {
    inflated {
        ready(it.height)
    }
}

fun View.inflated(callback: (View) -> Unit) {
    // Waits for the next global layout pass, then removes itself so the callback fires once, after
    // the view has its size.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback(this@inflated)
        }
    })
}

fun View.addStatusBarOffset() {
    setMargin(
            marginTop = context.statusBarHeight
    )
}

fun View.addStatusBarAndActionBarOffset() {
    setMargin(
            marginTop = context.statusBarHeight + context.actionBarHeight
    )
}

fun View.setStatusBarHeight() {
    layoutParams.height = context.statusBarHeight
}

fun View.setPadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Omitted sides keep their current padding; left and right fall back to start and end padding.
    // All four values are non-null Ints, so the call resolves to View's own setPadding member, not
    // back to this extension.
    val newTop = top ?: paddingTop
    val newBottom = bottom ?: paddingBottom
    setPadding(left ?: paddingStart, newTop, right ?: paddingEnd, newBottom)
}

fun TintableBackgroundView.backgroundTintRes(@ColorRes color: Int, context: Context) {
    val colorResolved = ContextCompat.getColor(context, color)
    // Only on API 21 exactly is the support tint property set; other versions go through
    // ViewCompat, and only when the receiver is a View.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
        supportBackgroundTintList = ColorStateList.valueOf(colorResolved)
    } else {
        if (this is View) ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(colorResolved))
    }
}

fun View.isCompletelyVisibleOnScreen(): Boolean {
    val displayParams = resources.displayMetrics
    // Screen bounds come from the display metrics, with the origin at 0,0.
    return isCompletelyVisibleIn(Rect(0, 0, displayParams.widthPixels, displayParams.heightPixels))
}

fun View.isCompletelyVisibleIn(otherRect: Rect): Boolean {
    // A view that is not VISIBLE, or has a hidden ancestor, counts as not visible.
    if (!isShown || visibility != View.VISIBLE) return false
    val (x, y) = getLocationOnScreen()
    val height = measuredHeight
    val width = measuredWidth
    // Uses measured size, so the result depends on a completed measure pass. contains needs every
    // edge inside: a view at y 1900 with height 100 on a 1920-high screen ends at 2000 and gives
    // false.
    val myRect = Rect(x.toInt(), y.toInt(), (x + width).toInt(), (y + height).toInt())
    return otherRect.contains(myRect)
}

fun View.getLocationOnScreen(): Pair<Float, Float> {
    // Holds the x and y screen coordinates of the view
    val rect = intArrayOf(0, 0)

    getLocationOnScreen(rect) // Get the view's location on the screen
    val x: Float = rect[0].toFloat()
    val y: Float = rect[1].toFloat()
    return Pair(x, y)
}
