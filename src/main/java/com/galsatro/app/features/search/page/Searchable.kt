/*
 * Search contract whose defaults make a plain search() call non-resetting and showing loading.
 */
package com.galsatro.app.features.search.page

interface Searchable {
    fun search(reset: Boolean = false, showLoading: Boolean = true)

    fun clear()

    fun hasData(): Boolean
}
