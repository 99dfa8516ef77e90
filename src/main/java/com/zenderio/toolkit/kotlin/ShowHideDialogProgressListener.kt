/*
 * Shows or hides a dialog progress indicator; the text for showing is optional and defaults to
 * null.
 */
package com.zenderio.toolkit.kotlin

interface ShowHideDialogProgressListener {
    fun showDialogProgress(text: String? = null)
    fun hideDialogProgress()
}
