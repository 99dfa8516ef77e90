/*
 * A pair of argument-less calls to show or hide a bottom progress indicator.
 */
package com.zenderio.toolkit.kotlin

interface ShowHideBottomProgressListener {
    fun hideBottomProgress()
    fun showBottomProgress()
}
