/*
 * Adapter that scales each item up from scaleFrom while it slides up from one view height below
 * its final place. All three animators share the same duration and delay.
 */
package com.zenderio.toolkit.kotlin.animation.recyclerview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * duration = 400,
 * scaleFrom = 0.5f
 * delay = 0L
 */
class ScaleInBottomAnimationAdapter(
    adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    val duration: Long = 400,
    val scaleFrom  : Float = .5f,
    val delay: Long = 0L) : RvAnimationAdapter(adapter) {

    override fun getAnimators(view: View): Array<Animator> {
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, 1f).setDuration(duration)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, 1f).setDuration(duration)
        // Starts one measured height down. If the view has not been measured yet, measuredHeight
        // is 0 and only the scaling is visible.
        val animator3 = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).setDuration(duration)

        animator1.startDelay = delay
        animator2.startDelay = delay
        animator3.startDelay = delay
        return arrayOf(animator1, animator2, animator3)
    }
}
