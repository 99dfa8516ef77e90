/*
 * Declares what a host screen exposes so other screens can drive its shared views: show, hide,
 * reset, recolor and re-icon floating action buttons picked by Enums.FabType, toggle bottom
 * navigation, and show a toast about available workouts.
 */
package com.galsatro.app.features.main

import com.galsatro.app.data.Enums

interface CoordinatedViewsInteractions {

    fun showToastAvailableWorkouts(onlyAvailableWorkouts: Boolean)
    fun hideFab(fabTypes: Enums.FabType)

    fun showFab(fabTypes: Enums.FabType)

    fun resetCoordinatedViews(fabTypes: Enums.FabType, includeFab: Boolean = false)

    fun setFabImageResource(fabTypes: Enums.FabType, imageResourceId: Int)

    fun setFabColor(fabTypes: Enums.FabType, colorRes: Int)

    fun showBottomNavigation()

    fun hideBottomNavigation(fabTypes: Enums.FabType)

}
