package com.galsatro.app.features.search.filter

/**
 * Selects which parts of the filter apply.
 */
enum class FilterType {
    Full, //filter dates, categories, partners etc
    RegionsOnly //filter only regions
}
