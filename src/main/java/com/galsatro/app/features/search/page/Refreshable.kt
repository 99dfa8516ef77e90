/*
 * Defines a single refresh callback, which SearchPagerAdapter forwards to each of its live pages.
 */
package com.galsatro.app.features.search.page

interface Refreshable {
    fun onRefresh()
}
