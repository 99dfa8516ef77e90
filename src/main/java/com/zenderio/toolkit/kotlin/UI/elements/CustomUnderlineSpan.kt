/*
 * Draws a line under one character range of text as a line background span. The range and its own
 * round-capped stroke Paint are set at construction. The layout calls drawBackground for each
 * line, and each call measures with the line's paint but draws with its own. Each call covers only
 * the part of the range on that line.
 */
package com.zenderio.toolkit.kotlin.UI.elements

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

class CustomUnderlineSpan(
    underlineStart: Int,
    underlineEnd: Int,
    underlineColor: Int,
    val underlineThickness: Float
) : LineBackgroundSpan {

    var color: Int = underlineColor
    var start: Int = underlineStart
    var end: Int = underlineEnd
    var p: Paint?
    val spacing = (underlineThickness * 0.2f)

    init {
        p = Paint()
        p?.color = color
        p?.strokeWidth = underlineThickness
        p?.style = Paint.Style.FILL_AND_STROKE
        p?.strokeCap = Paint.Cap.ROUND
    }

    override fun drawBackground(
        c: Canvas?,
        p: Paint?,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        lnum: Int
    ) {
        // Skips lines that share no characters with the half-open range.
        if (this.end <= start || this.start >= end) return
        var pads = 0f

        if (this.start > start) {
            pads =
                p?.measureText(text?.subSequence(start, this.start).toString()) as Float
        }
        val lens: Float = p?.measureText(
            text?.subSequence(
                Math.max(start, this.start), Math.min(end, this.end)
            ).toString()
        ) as Float

        // A thickness of 10 puts the line at baseline + 5 + 2, which is 7 below the baseline.
        c?.drawLine(
            pads,
            baseline + (underlineThickness / 2) + spacing,
            pads + lens,
            baseline + (underlineThickness / 2) + spacing,
            this.p
        )
    }
}
