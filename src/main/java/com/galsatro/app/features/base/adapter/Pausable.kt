/*
 * Interface for objects that react to a pause signal through onPause.
 */
package com.galsatro.app.features.base.adapter

interface Pausable {
    fun onPause()
}
