package com.galsatro.app.features.search.filter

/**
 * Implemented by the pages that can be the root of the filter screen; the code becomes the
 * screen's result: 1001 nothing changed, 1002 changed, 1003 changed back to all defaults.
 */
interface FilterConfirmInterface {
    /**
     * Read after apply, so it reflects the choices just applied.
     */
    fun getConfirmationCode(): Int
}
