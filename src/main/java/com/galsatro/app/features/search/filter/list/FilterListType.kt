/*
 * Filter kinds that FilterListFragment can show, each mapped to a manager.
 */
package com.galsatro.app.features.search.filter.list

enum class FilterListType {
    PARTNERS,
    CATEGORIES,
    PARTICIPATION_MODES
}
