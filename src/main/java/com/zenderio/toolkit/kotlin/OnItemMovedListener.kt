/*
 * A single argument-less callback for an item move that carries no position data.
 */
package com.zenderio.toolkit.kotlin

interface OnItemMovedListener {
    fun onItemMove()
}
