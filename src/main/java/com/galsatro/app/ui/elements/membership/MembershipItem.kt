/*
 * Binds MembershipData to the element_membership_item layout. It colours the info text, and it
 * makes the row clickable and shows the click icon only when a type is set.
 */
package com.galsatro.app.ui.elements.membership

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.galsatro.app.R

class MembershipItem(context : Context) : SimpleConstraintListItem<MembershipData>(context) {

    init {
        setConstraintView(R.layout.element_membership_item)
    }

    override fun onDataReady(data: MembershipData) {
        findViewById<AppCompatTextView>(R.id.tvTitle)?.text = data.title
        findViewById<AppCompatTextView>(R.id.tvInfo)?.text = data.info

        // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as
        // "red1". A null color uses R.color.dark.
        if(data.color != null) {
            findViewById<AppCompatTextView>(R.id.tvInfo)?.setTextColor(Color.parseColor(data.color))
        } else {
            findViewById<AppCompatTextView>(R.id.tvInfo)?.setTextColor(resources.getColor(R.color.dark))
        }

        // Without a type, the row ignores taps and hides the icon. Both branches reset both
        // properties on every bind.
        if(data.membershipItemType != null) {
            isClickable = true
            findViewById<AppCompatImageView>(R.id.ivClickIcon)?.visibility = VISIBLE
        } else {
            isClickable = false
            findViewById<AppCompatImageView>(R.id.ivClickIcon)?.visibility = GONE
        }


    }
}
