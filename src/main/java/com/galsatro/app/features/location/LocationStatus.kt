/*
 * Results of the location check that decide the next step for callers.
 */
package com.galsatro.app.features.location

enum class LocationStatus {
    ACCESS_DENIED, PERMISSION_DENIED_REQUEST, LOCATION_DISABLED_REQUEST, ALL_GOOD
}
