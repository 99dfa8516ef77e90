// Local replacement for materialrangebar's RangeBar: a bar with two draggable pins on whole ticks from android:min to android:max (default 0..100).
package com.appyvet.materialrangebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class RangeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    fun interface OnRangeBarChangeListener {
        fun onRangeChangeListener(rangeBar: RangeBar, leftPinIndex: Int, rightPinIndex: Int, leftPinValue: String, rightPinValue: String)
    }

    /**
     * This stub does not read the library's own mrb_tickStart, mrb_tickEnd and mrb_tickInterval
     * attributes, so ticks are always one unit apart.
     */
    private val tickStart = attrs?.getAttributeIntValue(ANDROID, "min", 0) ?: 0
    private val tickCount = maxOf(1, (attrs?.getAttributeIntValue(ANDROID, "max", 100) ?: 100) - tickStart)
    private var leftIndex = 0
    private var rightIndex = tickCount
    private var dragging: Boolean? = null // true: left pin, false: right pin
    private var listener: OnRangeBarChangeListener? = null
    private val density = resources.displayMetrics.density
    private val accent = TypedValue().let {
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, it, true) && it.type >= TypedValue.TYPE_FIRST_COLOR_INT) it.data
        else Color.DKGRAY
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density }

    fun setOnRangeBarChangeListener(listener: OnRangeBarChangeListener?) {
        this.listener = listener
    }

    /** Moves the pins to the ticks with these values (clamped to the bar). */
    fun setRangePinsByValue(leftPinValue: Float, rightPinValue: Float) =
        setPins((leftPinValue - tickStart).roundToInt(), (rightPinValue - tickStart).roundToInt())

    fun setRangePinsByValue(leftPinValue: Int, rightPinValue: Int) = setRangePinsByValue(leftPinValue.toFloat(), rightPinValue.toFloat())

    private fun setPins(left: Int, right: Int) {
        // Out-of-range pins are clamped in this stub, whereas materialrangebar's
        // setRangePinsByValue throws IllegalArgumentException for values outside its ticks.
        val newLeft = left.coerceIn(0, tickCount)
        val newRight = right.coerceIn(newLeft, tickCount)
        if (newLeft == leftIndex && newRight == rightIndex) return
        leftIndex = newLeft
        rightIndex = newRight
        invalidate()
        listener?.onRangeChangeListener(this, leftIndex, rightIndex, (tickStart + leftIndex).toString(), (tickStart + rightIndex).toString())
    }

    private val radius get() = 8 * density
    private fun xOf(index: Int) = paddingLeft + radius + (width - paddingLeft - paddingRight - 2 * radius) * index / tickCount
    private fun indexAt(x: Float) = ((x - paddingLeft - radius) / (width - paddingLeft - paddingRight - 2 * radius) * tickCount).roundToInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((48 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(xOf(0), y, xOf(tickCount), y, paint)
        paint.color = accent
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint)
        canvas.drawCircle(xOf(leftIndex), y, radius, paint)
        canvas.drawCircle(xOf(rightIndex), y, radius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val index = indexAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = abs(event.x - xOf(leftIndex)) < abs(event.x - xOf(rightIndex)) ||
                    (leftIndex == rightIndex && index < leftIndex)
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = null
                return true
            }
        }
        when (dragging) {
            true -> setPins(minOf(index, rightIndex), rightIndex)
            false -> setPins(leftIndex, maxOf(index, leftIndex))
            null -> {}
        }
        return true
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
