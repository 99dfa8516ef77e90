/*
 * Wraps an Activity and its coordinates as a map clustering item, with its position built as a
 * LatLng on each call.
 */
package com.galsatro.app.features.shared.clustering

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.galsatro.app.models.data.activities.Activity

data class ActivityClusterItem(val lat: Double,
                               val lng: Double,
                               val activity: Activity,
                               val numberOfActivities: Int = 1)
    : ClusterItem {

    override fun getPosition(): LatLng = LatLng(lat, lng)

    /**
     * Empty title and snippet give the marker no info-window text.
     */
    override fun getTitle() = ""

    override fun getSnippet() = ""
}
