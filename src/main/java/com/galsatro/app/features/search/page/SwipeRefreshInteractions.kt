/*
 * Defines a one-method contract for switching a swipe-refresh indicator on or off.
 */
package com.galsatro.app.features.search.page

interface SwipeRefreshInteractions {
    fun setRefreshing(isRefreshing: Boolean)
}
