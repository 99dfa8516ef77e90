/*
 * One hint card for the carousel: it inflates the hint layout, fixes its own width relative to the
 * screen, and binds the title and description string resources.
 */
package com.galsatro.app.features.checkin.scan.hints

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.zenderio.toolkit.kotlin.Utils.extensions.getScreenWidthPixels
import com.galsatro.app.R

class CheckinHintItem(context: Context, attributeSet: AttributeSet? = null) :
        SimpleConstraintListItem<CheckinHintData>(context, attributeSet) {

    init {
        setView(R.layout.element_checkin_scan_hint)

        // RecyclerView.LayoutParams is used because the card sits directly in the carousel's
        // RecyclerView. On a 1080 px screen the width is 1026 px.
        rootView.layoutParams = RecyclerView.LayoutParams((getScreenWidthPixels() * 0.95f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDataReady(data: CheckinHintData) {
        // setText with a resource id resolves the string from the item's resources.
        findViewById<AppCompatTextView>(R.id.tvHintTitle)?.setText(data.title)
        findViewById<AppCompatTextView>(R.id.tvHintDescription)?.setText(data.description)
    }
}
