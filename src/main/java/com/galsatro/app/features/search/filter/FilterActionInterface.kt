package com.galsatro.app.features.search.filter

/**
 * Implemented by the pages of the filter screen; FilterActivity calls it for the page on top when
 * its confirm, reset or back is pressed.
 */
interface FilterActionInterface {

    /**
     * Hands the page's choices to the managers the search reads.
     */
    fun apply()

    /**
     * Sets the page's choices back to their defaults.
     */
    fun reset()

    /**
     * Drops the unconfirmed choices of the page, then runs rollbackCallback.
     */
    fun rollback(rollbackCallback: () -> Unit)
}
