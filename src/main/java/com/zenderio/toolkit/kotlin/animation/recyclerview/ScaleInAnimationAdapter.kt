/*
 * Adapter that grows each item from scaleFrom to full size on both axes when it is bound.
 */
package com.zenderio.toolkit.kotlin.animation.recyclerview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 *  scaleFrom = 0.5f,
 *  duration = 400,
 *  delay = 0L
 */
class ScaleInAnimationAdapter(
    adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    val scaleFrom  : Float = .5f,
    val duration : Long  = 400,
    val delay        : Long  = 0) : RvAnimationAdapter(adapter) {

    override fun getAnimators(view: View): Array<Animator> {
        // Both axes use the same start factor, so with the default 0.5 the item starts at half
        // width and half height.
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, 1f).setDuration(duration)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, 1f).setDuration(duration)
        // The delay is set on both animators, so the two axes start together.
        animator1.startDelay = delay
        animator2.startDelay = delay


        return arrayOf(animator1, animator2)
    }
}
