/*
 * Callback contract that reports a tapped workout by its list position.
 */
package com.galsatro.app.features.workouts

interface WorkoutsListener{
    fun onWorkoutClicked(position:Int)
}
