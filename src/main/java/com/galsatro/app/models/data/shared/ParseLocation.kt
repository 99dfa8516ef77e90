/*
 * Geo point subclass whose getDataClass copies its coordinates into an ApiLocation.
 */
package com.galsatro.app.models.data.shared

import com.parse.ParseGeoPoint

class ParseLocation : ParseGeoPoint() {
    fun getDataClass() = ApiLocation(latitude, longitude)
}
