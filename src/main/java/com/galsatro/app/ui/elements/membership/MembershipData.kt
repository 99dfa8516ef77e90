/*
 * Holds one membership row. A non-null membershipItemType makes the row clickable, and color
 * replaces the info text color.
 */
package com.galsatro.app.ui.elements.membership

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.galsatro.app.data.Enums

data class MembershipData(
        val title : String?,
        val info : String?,
        val membershipItemType: Enums.MembershipItemType? = null,
        val color: String? = null
) : ItemViewType
