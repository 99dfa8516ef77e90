/*
 * Base LinearLayout whose subclasses call setView to inflate a layout resource straight into
 * themselves, so that layout's views become this holder's children.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

abstract class BaseLinearHolder(context: Context?, attributeSet: AttributeSet?=null) : LinearLayout(context, attributeSet) {

    protected fun setView(layout: Int) {
        LayoutInflater.from(context).inflate(layout, this, true)
    }
}
