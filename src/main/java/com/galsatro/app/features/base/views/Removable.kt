/*
 * Attach and remove callbacks that the base views use to scope their subscriptions.
 */
package com.galsatro.app.features.base.views

interface Removable {
    fun onAttach()

    fun onRemove()
}
