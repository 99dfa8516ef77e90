/*
 * Maps the Parse class displayPopup to a ParseObject whose string properties are read through
 * ParseDelegate under their own names. getDataClass copies them into a plain DisplayPopup.
 */
package com.galsatro.app.models.data.activities

import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.user.DisplayPopup
import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("displayPopup")
class ParseDisplayPopUp : ParseObject() {
    var title: String by ParseDelegate<String>()

    val text: String by ParseDelegate<String>()
    val icon: String by ParseDelegate<String>()
    val cancelText: String by ParseDelegate<String>()
    val confirmText: String by ParseDelegate<String>()

    /**
     * Each field is read when this is called and passed by position in the order title, text,
     * icon, cancelText, confirmText.
     */
    fun getDataClass() = DisplayPopup(
        title,
        text,
        icon,
        cancelText,
        confirmText
    )
}
