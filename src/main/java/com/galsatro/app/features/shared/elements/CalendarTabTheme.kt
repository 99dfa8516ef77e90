/*
 * Selects a calendar tab's text colours and its selected background.
 */
package com.galsatro.app.features.shared.elements

enum class CalendarTabTheme {
    DARK, LIGHT
}
