/*
 * Sets up clustering of activities on a GoogleMap by installing the custom renderer and a
 * pre-cached distance-based algorithm. It then registers itself for camera-idle, marker-click and
 * info-window-click events, so reclustering and clicks reach it.
 */
package com.galsatro.app.features.shared.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator

class MyClubsClusterManager(context: Context, map: GoogleMap)
    : ClusterManager<ActivityClusterItem>(context, map) {

    init {
        renderer = MapClusterItemRenderer(context, map, this)

        algorithm = PreCachingAlgorithmDecorator(NonHierarchicalDistanceBasedAlgorithm<ActivityClusterItem>().apply {
            maxDistanceBetweenClusteredItems = 30
        })

        // Each setter replaces any listener of that kind already set on the map.
        map.setOnCameraIdleListener(this)
        map.setOnMarkerClickListener(this)
        map.setOnInfoWindowClickListener(this)
    }

}
