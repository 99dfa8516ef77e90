/*
 * Holds the texts, optional icon and close-button flag for an info dialog; a null text makes the
 * dialog hide that view.
 */
package com.galsatro.app.features.shared.elements

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.galsatro.app.models.data.checkin.ConfirmPopup

data class InfoData(
    val title: String?,
    val message: String?,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
    val icon: InfoDialogIcon? = null,
    val showCloseButton: Boolean = false
) :
    ItemViewType {

    companion object {
        /**
         * Maps a ConfirmPopup field by field, resolving the icon from its name and always hiding
         * the close button.
         */
        fun fromConfirmPopup(popup: ConfirmPopup): InfoData {
            return InfoData(
                popup.title,
                popup.text,
                popup.confirmText,
                popup.cancelText,
                InfoDialogIcon.fromIconName(popup.icon),
                false
            )
        }
    }
}
