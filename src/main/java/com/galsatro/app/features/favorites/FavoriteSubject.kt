package com.galsatro.app.features.favorites

/**
 * Subject that can be added to favorites
 *
 * @param parseClassName name of the matching Parse class
 */
enum class FavoriteSubject(val parseClassName: String) {

    /**
     * Each value carries the Parse class name used for favorites of that kind.
     */
    ACTIVITY("Activity"),
    PARTNER("Partner")
}
