/*
 * Holds the texts and the action code for one row drawn by MembershipActionItem.
 */
package com.galsatro.app.ui.elements.membership

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

data class MembershipActionData(
        val actionId : String?,
        val title : String?,
        val date : String?,
        val info : String?,
        val action: String?,
        val canDeletePause: Boolean
) : ItemViewType
