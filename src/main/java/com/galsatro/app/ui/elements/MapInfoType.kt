/*
 * Decides what a tap on an item in the map info window does: open its details screen or start
 * navigation.
 */
package com.galsatro.app.ui.elements

enum class MapInfoType
{
    ACTIVITY,
    NAVIGATION
}
