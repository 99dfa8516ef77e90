/*
 * Wraps an indeterminate spinner, inflated from a layout, in a linear container that can be shown,
 * hidden and recoloured. Both constructors inflate the same layout, tint the spinner with the dark
 * colour and attach an empty click listener. After that, show, hide and setProgressBarColor only
 * act on the spinner that is already built.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.galsatro.app.R

class ContentLoadingProgress : GlobalLinearHolder
{
    constructor(context: Context?) : super(context)
    {
        val layoutInflater = LayoutInflater.from(this.context)
        layoutInflater.inflate(R.layout.element_indetrminate_progress, this, true)

        mProgressBar = findViewById<View>(R.id.contentLoadingCircle) as ProgressBar
        mProgressBar?.indeterminateDrawable?.setColorFilter(resources.getColor(R.color.dark), PorterDuff.Mode.SRC_IN)

        // The empty listener makes the container clickable, so taps on it are consumed here
        // instead of reaching the views underneath.
        setOnClickListener {  }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    {
        val layoutInflater = LayoutInflater.from(this.context)
        layoutInflater.inflate(R.layout.element_indetrminate_progress, this, true)

        mProgressBar = findViewById<View>(R.id.contentLoadingCircle) as ProgressBar
        mProgressBar?.indeterminateDrawable?.setColorFilter(resources.getColor(R.color.dark), PorterDuff.Mode.SRC_IN)

        setOnClickListener {  }
    }

    // Assigned in both constructors from the inflated layout. The cast throws if the id is missing
    // or the view is not a ProgressBar.
    var mProgressBar: ProgressBar? = null



    //region public methods
    //<editor-fold desc="public methods">
    fun show()
    {
        // show makes both the container and the spinner visible, while hide only hides the
        // container and leaves the spinner's own visibility unchanged.
        visibility = VISIBLE
        mProgressBar?.visibility = VISIBLE
    }

    fun hide()
    {
        visibility = GONE
    }

    fun setProgressBarColor(@ColorRes color: Int)
    {
        // The resource id is first resolved to a real colour value. SRC_IN then keeps the
        // drawable's shape and replaces only its colour.
        val resolvedColor: Int = ContextCompat.getColor(context, color)
        mProgressBar?.indeterminateDrawable?.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_IN)
    }
    //</editor-fold>
    //endregion
}
