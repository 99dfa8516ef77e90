package com.galsatro.app.features.search.filter

/**
 * Implemented by the activity hosting the filter pages, so a page can block confirming while its
 * choice is not valid.
 */
interface FilterButtonInterface {
    /**
     * The host enables confirm again whenever it goes back a page.
     */
    fun enableConfirmButton()
    fun disableConfirmButton()
}
