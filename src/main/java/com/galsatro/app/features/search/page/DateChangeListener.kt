/*
 * Defines a single callback, onDateChange, that implementers use to react to a date change.
 */
package com.galsatro.app.features.search.page

interface DateChangeListener {
    fun onDateChange()
}
