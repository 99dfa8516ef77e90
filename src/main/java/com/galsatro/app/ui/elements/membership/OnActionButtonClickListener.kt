/*
 * Receives the button callbacks from MembershipActionItem. The generic row click does nothing
 * unless it is overridden.
 */
package com.galsatro.app.ui.elements.membership

import com.zenderio.toolkit.kotlin.GlobalListItemListener

interface OnActionButtonClickListener : GlobalListItemListener<MembershipActionItem> {

    fun onChangeProductDateClicked(actionId: String?)

    fun onDeletePauseClicked(actionId: String?)

    override fun onListItemClick(item: MembershipActionItem?) {}

}
