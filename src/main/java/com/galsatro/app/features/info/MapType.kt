package com.galsatro.app.features.info

/**
 * Kinds of map screen, each tracked as its own analytics screen.
 */
enum class MapType {
    ACTIVITY, PARTNER, CATEGORY, TOPIC
}
