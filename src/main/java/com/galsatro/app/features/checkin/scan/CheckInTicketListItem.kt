/*
 * List row that inflates the check-in ticket layout, shows the bound item's text, and forwards
 * taps on the whole row to an optional callback.
 */
package com.galsatro.app.features.checkin.scan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.galsatro.app.R

class CheckInTicketListItem(context: Context, attributeSet: AttributeSet? = null) :
        SimpleConstraintListItem<CheckInTicketItemData>(context, attributeSet), View.OnClickListener {

    /**
     * When null, taps are ignored. The callback receives the row itself rather than its data.
     */
    var onClick: ((CheckInTicketListItem) -> Unit)? = null

    init {
        setConstraintView(R.layout.element_checkin_ticket_list_item)
        setOnClickListener(this)
    }

    override fun onDataReady(data: CheckInTicketItemData) {
        // The safe call skips the update if the layout has no tvText.
        findViewById<AppCompatTextView>(R.id.tvText)?.text = data.text
    }

    override fun onClick(v: View?) {
        onClick?.invoke(this)
    }
}
