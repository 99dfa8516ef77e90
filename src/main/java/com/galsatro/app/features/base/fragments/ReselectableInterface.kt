/*
 * Declares one no-argument callback, onReselect, that implementers must provide.
 */
package com.galsatro.app.features.base.fragments

interface ReselectableInterface {
    fun onReselect()
}
