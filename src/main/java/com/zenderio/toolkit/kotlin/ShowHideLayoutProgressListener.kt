/*
 * A pair of argument-less calls to show or hide a layout progress indicator.
 */
package com.zenderio.toolkit.kotlin

interface ShowHideLayoutProgressListener {
    fun showProgress()
    fun hideProgress()
}
