package com.galsatro.app.features.checkin.scan

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

/**
 * Title of one ticket card in the scan screen's ticket stack.
 */
data class CheckInTicketItemData(
        val text: String
) : ItemViewType
