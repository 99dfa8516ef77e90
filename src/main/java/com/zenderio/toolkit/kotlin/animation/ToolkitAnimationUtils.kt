/*
 * Predefined AnimationSets presets. Each preset fills the four AnimationType slots with resource
 * ids, and the pop slots of the two slide presets mirror their entry slots.
 */
package com.zenderio.toolkit.kotlin.animation

import com.zenderio.toolkit.kotlin.R

class ToolkitAnimationUtils {

    companion object {
        val RIGHT_TO_LEFT = AnimationSets(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
        val LEFT_TO_RIGHT = AnimationSets(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left)
        val FADE =          AnimationSets(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        /**
         * All four ids are 0, so this preset carries no animation resource at all.
         */
        val NONE =          AnimationSets(0, 0, 0, 0)
    }

}
