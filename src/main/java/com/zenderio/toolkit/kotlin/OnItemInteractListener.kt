/*
 * Drag and swipe callbacks; the move handler takes nullable positions and returns a Boolean.
 */
package com.zenderio.toolkit.kotlin

interface OnItemInteractListener {
    fun onItemMove(fromPosition: Int?, toPosition: Int?): Boolean
    fun onItemFinishMoving()
    fun onItemSwipe(position: Int)
}
