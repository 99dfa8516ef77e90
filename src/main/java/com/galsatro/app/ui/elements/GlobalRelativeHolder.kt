/*
 * Plays the same role as the linear holder but is based on RelativeLayout, and it offers only the
 * one- and two-argument constructors.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.annotation.LayoutRes

abstract class GlobalRelativeHolder : RelativeLayout
{
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    //region protected methods
    //<editor-fold desc="protected methods">
    protected fun setView(@LayoutRes res: Int, context: Context)
    {
        // Unlike the linear version, this one takes a non-null context. The layout's views become
        // children of this holder.
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(res, this, true)
    }
    //</editor-fold>
    //endregion
}
