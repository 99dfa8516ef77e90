/*
 * Adapter operations: clearing, item lookup, data check and favourite toggling.
 */
package com.galsatro.app.features.search

import com.galsatro.app.utils.adapter.ViewType

interface SearchAdapterInteractions {
    fun clear()
    fun getItem(position: Int): ViewType?
    fun hasData(): Boolean
    fun toggleFavorite(objectId: String)
}
