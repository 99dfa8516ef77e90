/*
 * Maps an icon name to a drawable for the info dialog.
 */
package com.galsatro.app.features.shared.elements

import com.galsatro.app.R

enum class InfoDialogIcon(val drawable: Int, name: String) {
    INFO(R.drawable.ic_alert_info, "info"),
    WARN(R.drawable.ic_alert_big, "warn"),
    TICKET(R.drawable.ic_ticket_active, "ticket");

    companion object {
        // Unknown names fall back to INFO
        fun fromIconName(iconName: String?): InfoDialogIcon? {
            // Each constant is matched by its enum name ignoring case, so "warn" gives WARN and
            // "Ticket" gives TICKET, while a null name gives no icon at all.
            return when {
                iconName == null -> null
                iconName.equals(WARN.name, ignoreCase = true) -> WARN
                iconName.equals(INFO.name, ignoreCase = true) -> INFO
                iconName.equals(TICKET.name,ignoreCase = true) -> TICKET
                else -> INFO
            }
        }
    }
}
