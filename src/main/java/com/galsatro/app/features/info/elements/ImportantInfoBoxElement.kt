/*
 * A bordered info box driven by an ImportantInfoBox. It shows the title, lists infoList through
 * ImportantInfoBoxAdapter, and colors the frame, divider and optional icon from the model. setData
 * is the only entry point: a null model hides the whole view, while a null or empty infoList hides
 * only the inner list.
 */
package com.galsatro.app.features.info.elements

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsatro.app.R
import com.galsatro.app.models.data.infobox.ImportantInfoBox
import com.galsatro.app.ui.elements.GlobalLinearHolder

import kotlinx.android.synthetic.main.element_important_info_box.view.*

class ImportantInfoBoxElement : GlobalLinearHolder {

    constructor(
        context: Context
    ) : super(context) {
        setView(R.layout.element_important_info_box, context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        setView(R.layout.element_important_info_box, context)
    }

    fun setData(importantInfoBox: ImportantInfoBox?) {
        if (importantInfoBox == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            tvTitle?.text = importantInfoBox.title
            // The layout manager is set on every call, before any adapter, because a RecyclerView
            // without one lays out no rows; nested scrolling is turned off so the list does not
            // scroll on its own.
            findViewById<RecyclerView>(R.id.rvImportantInfoBox).layoutManager = LinearLayoutManager(context)
            rvImportantInfoBox.isNestedScrollingEnabled = false

            importantInfoBox.infoList?.let { infoList ->
                if (infoList.isNotEmpty()) {
                    rvImportantInfoBox.visibility = View.VISIBLE

                    findViewById<RecyclerView>(R.id.rvImportantInfoBox).adapter = ImportantInfoBoxAdapter(infoList)
                } else {
                    rvImportantInfoBox.visibility = View.GONE
                }
            } ?: run { rvImportantInfoBox.visibility = View.GONE }

            // set layout background

            val shape = GradientDrawable()
            shape.setColor(ContextCompat.getColorStateList(context, R.color.white_three))
            shape.cornerRadius = 8.0F
            // color must be a string Color.parseColor accepts, such as "#RRGGBB"; null falls back
            // to black, and an unparseable string makes parseColor throw.
            val strokeColor: Int = importantInfoBox.color?.let { Color.parseColor(it) }
                ?: kotlin.run { ContextCompat.getColor(context, R.color.black) }
            // The border is as thick as the divider's layout height, so the frame and divider match,
            // also before the divider is laid out.
            shape.setStroke(divider.layoutParams.height, strokeColor)
            // The divider below repeats the same color expression, so the frame and the divider
            // share one color.
            infoBoxLayout.background = shape

            // set divider color
            divider?.setBackgroundColor(importantInfoBox.color?.let { Color.parseColor(it) }
                ?: kotlin.run { ContextCompat.getColor(context, R.color.black) })

            // set icon
            if (importantInfoBox.icon.isNullOrEmpty()) {
                // Any non-empty icon string shows ivShield; the string only picks the tint of the
                // drawable already in the view and does not swap the image.
                ivShield?.visibility = View.GONE
            } else {
                ivShield?.visibility = View.VISIBLE
                ivShield?.drawable?.setTint(getTintForIcon(importantInfoBox))
            }
        }
    }

    // Maps the icon string to a tint: "shield" gives highlight_blue, while "shield_black" and any
    // other value give black.
    private fun getTintForIcon(importantInfoBox: ImportantInfoBox): Int {
        return when (importantInfoBox.icon) {
            "shield" -> ContextCompat.getColor(context, R.color.highlight_blue)
            "shield_black" -> ContextCompat.getColor(context, R.color.black)
            else -> ContextCompat.getColor(context, R.color.black)
        }
    }
}
