/*
 * Defines a read-only query string that implementers provide to consumers.
 */
package com.galsatro.app.features.search.page

interface QueryInteractions {
    val query: String
}
