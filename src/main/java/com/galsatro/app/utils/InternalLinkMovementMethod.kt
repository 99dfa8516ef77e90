/*
 * Opens tapped links in the in-app WebViewActivity as news pages instead of using the default link
 * handling. Each touch is mapped to a character offset in the text layout, the first ClickableSpan
 * there is found, and on finger release its URL is passed to the activity.
 */
package com.galsatro.app.utils

import android.graphics.RectF
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.galsatro.app.data.Enums
import com.galsatro.app.features.WebViewActivity
import org.jetbrains.anko.startActivity

class InternalLinkMovementMethod : LinkMovementMethod() {

    private val touchedLineBounds = RectF()

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        // With all arguments present every event is reported as handled, so the default link
        // handling never runs for it.
        var handled = true

        if (widget != null && buffer != null && event != null) {
            findClickableSpanUnderTouch(widget, buffer, event)?.let { link ->
                if (event.action == MotionEvent.ACTION_UP) dispatchUrlClick(widget, link)
            }
        }
        else handled = super.onTouchEvent(widget, buffer, event)
        return handled
    }

    private fun dispatchUrlClick(widget: TextView, clickableSpan: ClickableSpan) {
        // Only URLSpan links are supported here; the cast throws ClassCastException for any other
        // span type.
        val url = (clickableSpan as URLSpan).url

        widget.context?.apply {
            startActivity<WebViewActivity>("EXTRA_TYPE" to Enums.WebViewType.NEWS, "EXTRA_URL" to url)
        }
    }

    private fun findClickableSpanUnderTouch(textView: TextView, text: Spannable, event: MotionEvent): ClickableSpan? {
        var touchX = event.x.toInt()
        var touchY = event.y.toInt()

        // Ignore padding
        touchX -= textView.totalPaddingLeft
        touchY -= textView.totalPaddingTop

        // Account for scrolling
        touchX += textView.scrollX
        touchY += textView.scrollY

        val layout = textView.layout
        val touchedLine = layout.getLineForVertical(touchY)
        val touchOffset = layout.getOffsetForHorizontal(touchedLine, touchX.toFloat())

        // Make sure we are actually touching the line horizontally,
        // not just clicking next to it.
        touchedLineBounds.left = layout.getLineLeft(touchedLine)
        touchedLineBounds.top = layout.getLineTop(touchedLine).toFloat()
        touchedLineBounds.right = layout.getLineWidth(touchedLine) + touchedLineBounds.left
        touchedLineBounds.bottom = layout.getLineBottom(touchedLine).toFloat()

        // Returns null outside the line's drawn extent, for example when tapping the blank space
        // right of a short last line.
        return if (touchedLineBounds.contains(touchX.toFloat(), touchY.toFloat())) {
            // Start and end both equal the touch offset, so only spans covering that character
            // match; the first one wins.
            text.getSpans(touchOffset, touchOffset, ClickableSpan::class.java).firstOrNull()
        } else null
    }

}
