/*
 * Makes a text label act as a toggle chip. Each finished tap flips it between an active look
 * (filled red background, light text) and an inactive look (outlined background, dark text), and
 * every registered listener is told the new state. All changes, whether from a tap, setActive,
 * setInactive or toggle, go through setState, which swaps the drawable and text colour and then
 * notifies. In the layout editor no listeners or gesture detector are created and the initial
 * state is not applied.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galsatro.app.R
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.Listeners

class ChipView : AppCompatTextView {

    private var mIsActive: Boolean = false
    /**
     * This is null only in edit mode, and the add, remove and notify calls all allow for that.
     */
    private var mListeners: MutableList<Listeners.OnChipStateChangedListener>? = null
    private var mGestureDetector: GestureDetector? = null
    private var mPaddingStart: Int = 0
    private var mPaddingEnd: Int = 0
    private var mPaddingTop: Int = 0
    private var mPaddingBottom: Int = 0
    private var mMargin: Int = 0

    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            mListeners = ArrayList()
            mGestureDetector = GestureDetector(getContext(), GestureListener())
            setState(false)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            mListeners = ArrayList()
            mGestureDetector = GestureDetector(getContext(), GestureListener())
            setState(false)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            mListeners = ArrayList()
            mGestureDetector = GestureDetector(getContext(), GestureListener())
            setState(false)
        }
    }

    /**
     * setActive and setInactive notify listeners even when the state does not actually change.
     */
    fun setActive () {
        setState(true)
    }

    fun setInactive () {
        setState(false)
    }

    fun toggle () {
        setState(!mIsActive)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true makes the detector claim ACTION_DOWN, so this view keeps receiving the
         * rest of the gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }

    fun addOnChipStateChangedListener(listener: Listeners.OnChipStateChangedListener) {
        mListeners?.add(listener)
    }

    fun removeOnChipStateChangedListener(listener: Listeners.OnChipStateChangedListener) {
        mListeners?.remove(listener)
    }

    /**
     * Listeners are called in the order they were added, each receiving the state just stored.
     */
    private fun notifyStateChanged() {
        if (mListeners != null) {
            for (listener: Listeners.OnChipStateChangedListener in mListeners!!) {
                listener.onChipStateChanged(mIsActive)
            }
        }

    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(attributeSet, intArrayOf(
            android.R.attr.paddingStart,
            android.R.attr.paddingEnd,
            android.R.attr.paddingTop,
            android.R.attr.paddingBottom,
            android.R.attr.layout_margin)
        )
        try {

            val defaultOffset: Float = resources.getDimension(R.dimen.defaultOffset)
            val defaultOffsetSmall: Float = resources.getDimension(R.dimen.defaultOffsetSmall)

            mPaddingStart = array.getFloat(0, defaultOffset).toInt()
            mPaddingEnd = array.getFloat(1, defaultOffset).toInt()
            mPaddingTop = array.getFloat(2, defaultOffsetSmall).toInt()
            mPaddingBottom = array.getFloat(3, defaultOffsetSmall).toInt()
            setPadding(mPaddingStart, mPaddingTop, mPaddingEnd, mPaddingBottom)
            mMargin = array.getFloat(4, Helper.dp2pixel(getContext(), 5).toFloat()).toInt()
            invalidate()
            requestLayout()
        } finally {
            array.recycle()
        }
    }

    private fun setState(isActive: Boolean) {
        mIsActive = isActive

        val drawable: Drawable? = ContextCompat.getDrawable(
            context,
            if (mIsActive) R.drawable.drawable_rounded_rect_filled_red else R.drawable.drawable_rounded_rect_outline)
        val color: Int = ContextCompat.getColor(
            context,
            if (mIsActive) R.color.white_three else R.color.dark)

        background = drawable
        setTextColor(color)
        invalidate()
        requestLayout()
        notifyStateChanged()
    }

    /**
     * The detector reports the down event as consumed. The up event normally is not, because the
     * default tap and fling callbacks return false, so a finished tap toggles the chip. Without a
     * detector (edit mode) the result is false, and an up event still toggles.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result: Boolean = mGestureDetector?.onTouchEvent(event) ?: false
        if (!result) {
            if (event.action == MotionEvent.ACTION_UP) {
                toggle()
            }
        }
        return result
    }
}
