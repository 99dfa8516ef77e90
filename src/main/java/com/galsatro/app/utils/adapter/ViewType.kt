package com.galsatro.app.utils.adapter

/**
 * A list item reports which AdapterConstants id picks its delegate.
 */
interface ViewType {
    fun getViewType(): Int
}
