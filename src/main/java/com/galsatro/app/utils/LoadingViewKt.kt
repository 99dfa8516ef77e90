/*
 * Gives a view an animated loading background that runs from white through gradient frames and
 * back to white. Also overlays a LoadingView sized to a random share of a view's width inside its
 * ConstraintLayout parent, and later removes those overlays from a ViewGroup.
 */
package com.galsatro.app.utils

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenderio.toolkit.kotlin.Utils.extensions.getColorFromResource
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.inflated
import java.util.Random

fun View.setLoadingBackground(inverted: Boolean = false) {
    val white = context.getColorFromResource(R.color.white)

    val animationDrawable = AnimationDrawable()
    animationDrawable.addFrame(ColorDrawable(white), 500)

    LoadingUtil.getGradients(context, inverted).forEach {
        animationDrawable.addFrame(it, 36)
    }

    animationDrawable.addFrame(ColorDrawable(white), 1000)
    animationDrawable.setEnterFadeDuration(250)
    animationDrawable.setExitFadeDuration(500)
    background = animationDrawable

    animationDrawable.start()
}

@Suppress("MagicNumber")
fun View.enableLoading(
    random: Random,
    minWithFactor: Float = 1f,
    maxWidthFactor: Float = 1f,
    inverted: Boolean = false,
    alignToEnd: Boolean = false
) {
    this.inflated { root ->
        val view = LoadingView(root.context, inverted)

        val factor = if (minWithFactor == maxWidthFactor) {
            minWithFactor
        } else {
            // Picks the factor in hundredths between the bounds: 0.5 and 0.8 give 0.5 plus 0 to 29
            // hundredths.
            minWithFactor + random.nextInt(
                (maxWidthFactor * 100).toInt() - (minWithFactor * 100).toInt()
            ) / 100f
        }

        val params = ConstraintLayout.LayoutParams((root.width * factor).toInt(), root.height)
        // An overlay is added only when the parent is a ConstraintLayout; otherwise the call
        // returns and nothing is added.
        val parent = (root.parent as? ConstraintLayout) ?: return@inflated

        view.translationY = (root.top - parent.paddingTop).toFloat()
        if (alignToEnd) {
            // Width inside the parent's padding minus the overlay width: 400-16-16 minus 200 gives
            // 168.
            view.translationX =
                (parent.width - parent.paddingStart - parent.paddingEnd) - (root.width * factor)
        } else {
            view.translationX = (root.left - ((root.parent as? ViewGroup)?.paddingStart ?: 0)).toFloat()
        }

        (root.parent as? ViewGroup)?.addView(view, -1, params)
    }
}

fun ViewGroup.removeLoadingViews() {
    // Children are gathered first and removed afterwards, because removing inside the index loop
    // would shift the later children.
    val toRemove = mutableListOf<View>()
    for (index in 0..childCount - 1) {
        if (getChildAt(index) is LoadingView) {
            toRemove += getChildAt(index)
        }
    }

    toRemove.forEach {
        removeView(it)
    }
}
