package com.galsatro.app.ui.elements

/**
 * Exposes only hide, which MapInfoWindow implements as its slide-down animation followed by
 * clearing its data.
 */
interface MapInfoWindowInteractions
{
    fun hide()
}
