/*
 * Null-tolerant TextView and EditText helpers that treat a missing view or text as empty, filter
 * editor actions, copy text into a char array and compare arrays, and set fonts and plain,
 * observable-fed or HTML text.
 */
package com.galsatro.app.utils.extensions

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.galsatro.app.utils.InternalLinkMovementMethod
import rx.Observable

/**
 * A null view or null text yields "", so the emptiness checks below never throw.
 */
fun TextView?.content() = this?.text?.toString() ?: ""

fun TextView?.isEmpty(): Boolean = content().isEmpty()

fun TextView?.isBlank(): Boolean = content().isBlank()

fun TextView?.isNotEmpty(): Boolean = content().isNotEmpty()

fun TextView?.isNotBlank(): Boolean = !content().isBlank()

// The action is reported as handled only when it matches the expected id.
fun TextView?.onEditorAction(matchActionId: Int, callback: () -> Unit) {
    this?.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == matchActionId) {
            callback()
        }
        actionId == matchActionId
    }
}

// Copies the text straight into a char array without creating an intermediate String.
fun EditText?.getChars(): CharArray {
    return if (this == null) {
        CharArray(0)
    } else {
        // length() is read once so the array size and the copy bounds agree.
        val size = this.length()
        CharArray(size).apply {
            this@getChars.text.getChars(0, size, this, 0)
        }
    }
}

fun CharArray.contentEquals(other: CharArray): Boolean {
    // Unequal sizes return false before other is indexed, so no read goes out of range.
    if (this.size != other.size) return false
    return this.asSequence().mapIndexed { index, char -> char == other[index] }.all { it }
}

fun TextView.applyFont(@FontRes fontRes: Int) {
    this.typeface = ResourcesCompat.getFont(this.context, fontRes)
}

fun TextView.setText(text: String?, hideIfNull: Boolean = false) {
    if (text != null) {
        this.visibility = View.VISIBLE
        this.text = text
    } else if (hideIfNull) {
        this.visibility = View.GONE
    }
}

fun TextView.setText(textObservable: Observable<String>, fallbackText: String? = "") {
    // The fallback shows until the observable emits, and a null emission restores it.
    text = fallbackText
    textObservable.subscribeOnDefaultSchedulers({ text = it ?: fallbackText })
}

fun TextView.setHtml(text: String) {
    // API 24 and later need the flags overload, while older versions use the deprecated call.
    this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(text)
    }
    // Without a movement method, links in the parsed HTML would not respond to taps.
    movementMethod = InternalLinkMovementMethod()
}
