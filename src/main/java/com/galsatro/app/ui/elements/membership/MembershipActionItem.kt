/*
 * Renders one membership action row. The title, info and date are shown as given, and the action
 * code decides whether the action button is visible. The code also picks which
 * OnActionButtonClickListener callback a click sends to mListener, passing the row's actionId.
 */
package com.galsatro.app.ui.elements.membership

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ConstraintListItem
import com.galsatro.app.R

class MembershipActionItem(context: Context) : ConstraintListItem<MembershipActionData, MembershipActionItem, OnActionButtonClickListener>(context) {

    init {
        setConstraintView(R.layout.element_membership_action_item)
    }

    override fun onDataReady(data: MembershipActionData) {
        findViewById<AppCompatTextView>(R.id.tvTitle)?.text = data.title
        findViewById<AppCompatTextView>(R.id.tvInfo)?.text = data.info
        findViewById<AppCompatTextView>(R.id.tvDate)?.text = data.date

        // The code is compared in lower case, so "START_PRODUCT" also matches. A null action skips
        // both branches and hides the button.
        if(data.action?.toLowerCase() == "start_product") {
            findViewById<AppCompatButton>(R.id.btnAction)?.text = resources.getString(R.string.membership_actions_edit_pause)
            findViewById<AppCompatButton>(R.id.btnAction)?.setOnClickListener {
                mListener?.onChangeProductDateClicked(data.actionId)
            }
            findViewById<Group>(R.id.groupActionButton)?.visibility = VISIBLE
        } else if(data.action?.toLowerCase() == "pause_product" && data.canDeletePause) {
            findViewById<AppCompatButton>(R.id.btnAction)?.text = resources.getString(R.string.membership_actions_delete_pause)
            findViewById<AppCompatButton>(R.id.btnAction)?.setOnClickListener {
                mListener?.onDeletePauseClicked(data.actionId)
            }
            findViewById<Group>(R.id.groupActionButton)?.visibility = VISIBLE
        } else {
            findViewById<Group>(R.id.groupActionButton)?.visibility = GONE
        }
    }
}
