/*
 * Receives the adapter position of each tapped MainListAdapter row, after the dialog click
 * listener.
 */
package com.galsatro.app.features.base.list

interface SingleSelectItemInterface{
    fun onToggle(position: Int)
}
