/*
 * Copies plain text to the system clipboard, skipping the copy if that service is unavailable. A
 * short toast is shown only when a message is given.
 */
package com.galsatro.app.utils.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

fun Context.copyTextToClipboard(copiedText: String, toastMessage: String? = null) {
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    clipboard?.setPrimaryClip(ClipData.newPlainText(null, copiedText))
    toastMessage?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
}
