/*
 * A toolbar that never handles touches itself: onTouchEvent always returns false, so a touch on
 * the bar is not consumed by it and stays available to views behind it.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.Toolbar

class NonClickableToolbar : Toolbar
{
    // Each constructor asserts the context is non-null, so passing null throws a
    // NullPointerException.
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context!!, attrs, defStyleAttr)

    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
