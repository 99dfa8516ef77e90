/*
 * Base class for custom views that are LinearLayouts filled from a layout resource. It forwards
 * all four LinearLayout constructor forms and gives subclasses setView to inflate a layout
 * directly into themselves.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.LayoutRes

abstract class GlobalLinearHolder : LinearLayout
{
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    //region protected methods
    //<editor-fold desc="protected methods">
    protected fun setView(@LayoutRes res: Int, context: Context?)
    {
        // A null context falls back to the view's own context. Inflating with attachToRoot true
        // adds the layout's views as children of this holder.
        val layoutInflater = LayoutInflater.from(context ?: getContext())
        layoutInflater.inflate(res, this, true)
    }
    //</editor-fold>
    //endregion
}
