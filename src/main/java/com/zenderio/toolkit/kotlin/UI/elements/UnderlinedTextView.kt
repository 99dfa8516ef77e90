/*
 * Shows text with every case-insensitive occurrence of a chosen substring underlined. Each
 * constructor runs init, which reads the substring, color and thickness from XML attributes when
 * present and then calls setTextUnderline. That method stores the values and replaces the text
 * with a spannable from getUnderlinedSpannableString, which adds one CustomUnderlineSpan per
 * match.
 */
package com.zenderio.toolkit.kotlin.UI.elements

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenderio.toolkit.kotlin.R
import com.zenderio.toolkit.kotlin.Utils.extensions.getPx
import com.zenderio.toolkit.kotlin.Utils.extensions.valid

class UnderlinedTextView : AppCompatTextView {

    var underlined: String? = null
    var underlineColor: Int = currentTextColor
    var underlinedThickness: Float = getPx(4f)
    internal lateinit var mPaint: Paint

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Load attributes
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.UnderlinedTextView, 0, 0
            )
            underlined =
                a.getString(R.styleable.UnderlinedTextView_underline_text)
            underlineColor =
                a.getColor(
                    R.styleable.UnderlinedTextView_underline_color,
                    currentTextColor
                )
            underlinedThickness =
                a.getDimension(
                    R.styleable.UnderlinedTextView_underline_thickness,
                    getPx(4f)
                )
            // The typed array must be recycled after reading. Missing attributes fall back to the
            // current text color and getPx(4f).
            a.recycle()
        }

        setTextUnderline(underlined)
    }

    fun setTextUnderline(
        underlinedText: String?,
        color: Int = underlineColor,
        thickness: Float = underlinedThickness
    ) {
        // Returns before storing anything when valid() rejects the text, so the earlier substring,
        // color and thickness stay.
        if (!underlinedText.valid()) return
        this.underlined = underlinedText
        this.underlineColor = color
        this.underlinedThickness = thickness
        text = getUnderlinedSpannableString()
    }

    fun getUnderlinedSpannableString(): SpannableString {

        val spannable = SpannableString(text.toString())

        var okStart = text.toString()
        var idx = 0
        // Position from which the next occurrence is searched
        var end = 0
        // For the text "abcab" and the substring "ab", the first pass finds 0 and sets end to 2.
        // The second finds 3 and sets end to 5, and the loop stops because end reaches the length,
        // giving two spans.
        while (idx < okStart.length && idx >= 0 && end < okStart.length) {
            idx = okStart.indexOf(underlined ?: "", end, true)
            end = idx + (underlined?.length ?: 0)
            if (idx < 0) break
            val lineTextSpan =
                CustomUnderlineSpan(
                    idx,
                    idx + (underlined?.length ?: 0),
                    underlineColor,
                    underlinedThickness
                )
            // Each span is attached over the whole text so that it is asked to draw on every line.
            // Its own start and end then limit where the underline appears.
            spannable.setSpan(lineTextSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }
}
