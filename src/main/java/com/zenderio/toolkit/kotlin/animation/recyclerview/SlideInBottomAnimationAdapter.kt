/*
 * Adapter that slides each item up into place from below, using one translationY animator.
 */
package com.zenderio.toolkit.kotlin.animation.recyclerview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * duration = 400,
 * factor = 1f,
 * delay = 0L,
 */
class SlideInBottomAnimationAdapter(
    adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    val duration : Long =  400, val factor: Float = 1f, val delay : Long  = 0
) : RvAnimationAdapter(adapter) {

    override fun getAnimators(view: View): Array<Animator> {
        // The start offset is the measured height times factor. For a 200-pixel item and a factor
        // of 0.5, the item begins 100 pixels below and moves to 0.
        val animator = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight * factor, 0f).setDuration(duration)
        animator.startDelay = delay
        return arrayOf(animator)
    }

}
