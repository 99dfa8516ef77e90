/*
 * Supplies enter, exit and pop enter and exit animation ids, each of which may be an animator or a
 * view-animation resource.
 */
package com.zenderio.toolkit.kotlin

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

interface AnimationType {

    @get:AnimatorRes
    @get:AnimRes
    val animIn: Int

    @get:AnimatorRes
    @get:AnimRes
    val animOut: Int

    @get:AnimatorRes
    @get:AnimRes
    val animInPop: Int

    @get:AnimatorRes
    @get:AnimRes
    val animOutPop: Int
}
