/*
 * String helpers that mostly build SpannableStringBuilder text. One family parses "**"-delimited
 * markup: it drops the markers and colours, bolds or makes clickable the enclosed parts. Another
 * highlights given substrings wherever they occur, ignoring case. The rest capitalises words,
 * formats a distance, tests list membership and overwrites character arrays.
 */
package com.galsatro.app.utils.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zenderio.toolkit.kotlin.Utils.extensions.getApplicationContext
import com.zenderio.toolkit.kotlin.Utils.extensions.getColorFromResource
import com.galsatro.app.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Upper-cases the first character and lower-cases the rest in the default locale, e.g. "hELLO"
 * becomes "Hello". The receiver must be non-empty, since substring(0, 1) throws on an empty
 * string.
 */
fun String.capitalize(): String = substring(0, 1).uppercase(Locale.getDefault()) +
        substring(1).lowercase(Locale.getDefault())

/**
 * True when the receiver occurs inside any list element, e.g. "ab" against ["cab"] is true. An
 * empty list gives false.
 */
fun String.contains(stringList: List<String>, ignoreCase: Boolean = false): Boolean {
    val result = mutableListOf<String>()
    stringList.forEach {
        if (it.contains(this, ignoreCase)) result.add(it)
    }
    return result.isNotEmpty()
}

fun String.colorSpannable(@ColorInt color: Int) = this.emphasize(color = color)

fun String.emphasize(@ColorInt color: Int? = null,
                     typeface: Int? = null): SpannableStringBuilder {
    val emphasizedSubstrings = mutableListOf<String>()
    val emphasizedStarts = mutableListOf<Int>()
    var offset = 0
    //Searches for all the substrings enclosed by * * in the text
    // in order to emphasize them later
    for ((i, split) in this.split("**").withIndex()) {
        // After splitting on "**", odd-indexed pieces are the ones that sat between markers.
        // offset sums piece lengths, which equals their position in the marker-free string.
        // Example: "a **bc** d" splits to ["a ", "bc", " d"], so "bc" starts at 2 in "a bc d". A
        // lone trailing marker, as in "a**b", emphasises "b" to the end.
        if (i % 2 == 1) {
            emphasizedSubstrings += split
            emphasizedStarts += offset
        }
        offset += split.length
    }
    //Deletes all the double * from the text in order to render the text properly
    val cleanString = this.replace("**", "")
    return SpannableStringBuilder(cleanString).apply {
        emphasizedSubstrings.forEachIndexed { i, text ->
            val start = emphasizedStarts[i]
            // Skips empty pairs such as "****", where a span would cover zero characters.
            if (text.isNotEmpty()) {
                color?.let { setSpan(ForegroundColorSpan(it), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                typeface?.let { setSpan(StyleSpan(it), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
    }
}

fun String.emphasize(emphasizeTexts: List<String>,
                     @ColorInt color: Int? = null,
                     typeface: Int? = null): SpannableStringBuilder {
    // One list per requested style, each holding as many span objects as there are texts.
    val spanList = mutableListOf<MutableList<ParcelableSpan>>()

    color?.let {
        spanList += (mutableListOf<ParcelableSpan>().apply {
            repeat(emphasizeTexts.size) { this += ForegroundColorSpan(color) }
        })
    }
    typeface?.let {
        spanList += (mutableListOf<ParcelableSpan>().apply {
            repeat(emphasizeTexts.size) { this += StyleSpan(typeface) }
        })
    }

    return this.emphasize(emphasizeTexts, spanList)
}

private fun String.emphasize(emphasizeTexts: List<String>,
                             spans: List<MutableList<ParcelableSpan>>): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        append(this@emphasize)
        emphasizeTexts.forEach { emphasizeText ->
            if (emphasizeText.isNotEmpty() && this@emphasize.contains(emphasizeText, true)) {
                // Matching ignores case.
                var startIndex = this@emphasize.indexOf(emphasizeText, 0, true)
                var endIndex: Int
                do {
                    endIndex = startIndex + emphasizeText.length
                    spans.forEach {
                        // Each occurrence takes and removes the next span from each list, since
                        // one span object can mark only one range. Once a list is used up, further
                        // occurrences get no span of that style.
                        if (it.isNotEmpty()) this.setSpan(it.removeAt(0), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // Searching again from endIndex keeps matches from overlapping: "aa" in "aaa"
                    // matches only at 0.
                    startIndex = this@emphasize.indexOf(emphasizeText, endIndex, true)
                } while (startIndex != -1)
            }
        }
    }
}

/**
 * Rebuilds the text without markers, and each odd-indexed (enclosed) piece becomes clickable with
 * normal style and black colour. Piece index i maps to listener i / 2, so piece 1 uses listener 0
 * and piece 3 uses listener 1. A missing listener makes the click do nothing.
 */
fun String.transformPartialTextToLink(vararg onClickListeners: () -> Unit): SpannableStringBuilder {
    return this.let { urlString ->
        val spannableStringBuilder = SpannableStringBuilder()
        //Searches for all the substrings enclosed by * *
        urlString.split("**").withIndex().forEach {
            // Records where this piece starts, before it is appended.
            val first = spannableStringBuilder.length
            spannableStringBuilder.append(it.value)
            //For each group found enclosed by * * it's defined the status of link that for this case it will
            // be one of the parameters of lambdas sent to the function
            if (it.index % 2 == 1) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickListeners.getOrNull(it.index / 2)?.invoke()
                    }
                }
                spannableStringBuilder.setSpan(StyleSpan(Typeface.NORMAL),
                        first,
                        spannableStringBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The colour is resolved from the application context when the text is built.
                spannableStringBuilder.setSpan(ForegroundColorSpan(getApplicationContext().getColorFromResource(R.color.black)),
                        first,
                        spannableStringBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(clickableSpan,
                        first,
                        spannableStringBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        spannableStringBuilder
    }
}

/**
 * Bold for the parts enclosed in "**" markers, which are removed.
 */
fun String.applyBoldStylingFromMarkers(): SpannableStringBuilder = emphasize(typeface = Typeface.BOLD)

/**
 * Fills the string's placeholder with the distance in whole meters.
 */
fun String.formatDistance(distance: Number): String = String.format(this, distance.toDouble().roundToInt())

/**
 * Falls back to Color.BLACK when no context is given.
 */
fun String.darkSpannable(context: Context?) =
        this.colorSpannable(context?.let { ContextCompat.getColor(it, R.color.dark) }
                ?: Color.BLACK)

/**
 * Falls back to Color.GRAY when no context is given.
 */
fun String.greySpannable(context: Context?) =
        this.colorSpannable(context?.let { ContextCompat.getColor(it, R.color.purplish_grey) }
                ?: Color.GRAY)

/**
 * Overwrites each array in place with spaces, skipping null entries.
 */
fun clearSensitiveInputs(vararg input: CharArray?) {
    input.forEach { it?.fill(' ') }
}
