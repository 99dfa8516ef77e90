/*
 * Holds four animation resource ids and exposes them through the AnimationType interface as
 * read-only properties: entry and exit, plus their pop-back counterparts.
 */
package com.zenderio.toolkit.kotlin.animation

import com.zenderio.toolkit.kotlin.AnimationType

class AnimationSets (
    private val _animIn: Int,
    private val _animOut: Int,
    private val _animInPop: Int,
    private val _animOutPop: Int
) : AnimationType {

    override val animIn: Int
        get() = _animIn
    override val animOut: Int
        get() = _animOut
    override val animInPop: Int
        get() = _animInPop
    override val animOutPop: Int
        get() = _animOutPop
}
