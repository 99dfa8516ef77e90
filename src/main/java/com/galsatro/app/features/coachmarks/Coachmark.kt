/*
 * Base type for a coachmark: string resources for its title, text and confirm label, plus hooks
 * for the shape cut out of the overlay and the label view with its layout params. Being
 * Serializable lets lists of them travel in an Intent extra.
 */
package com.galsatro.app.features.coachmarks

import android.content.Context
import android.graphics.Path
import android.view.View
import android.view.ViewGroup

import com.galsatro.app.R

import java.io.Serializable

abstract class Coachmark(val titleRes: Int?, val textRes: Int, val confirmRes: Int = R.string.tutorial_button_close) : Serializable {
    abstract fun getTransparentViewBounds(): Path
    abstract fun getTextView(context: Context): Pair<View, ViewGroup.LayoutParams>
}
