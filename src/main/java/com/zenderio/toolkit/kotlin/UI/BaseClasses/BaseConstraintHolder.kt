/*
 * Base ConstraintLayout for custom views: subclasses pass a layout resource to setView, which
 * inflates it and attaches it as this view's children.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseConstraintHolder(context: Context, attributeSet: AttributeSet? = null) :  ConstraintLayout(context, attributeSet) {
    protected fun setView(layout: Int){
        LayoutInflater.from(context).inflate(layout, this, true)
    }
}
