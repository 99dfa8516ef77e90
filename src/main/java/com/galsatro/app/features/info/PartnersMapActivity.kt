/*
 * Shows activities as clustered map markers and opens an info window for a tapped location.
 * startActivity stores the activity list in ActivityDataHolder and passes the map type, info type
 * and optional title as extras. addMapMarkers builds one cluster item per distinct location and
 * returns their bounds. onClusterClick shows partner details for a single item or opens a larger
 * cluster.
 */
package com.galsatro.app.features.info

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.galsatro.app.R
import com.galsatro.app.features.shared.clustering.ActivityClusterItem
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityDataHolder
import com.galsatro.app.ui.elements.MapInfoType
import com.galsatro.app.ui.elements.PartnerMapInfoWindow

import org.jetbrains.anko.internals.AnkoInternals

class PartnersMapActivity : MapActivity() {
    /**
     * Stays ACTIVITY until onCreate reads the extra, then is passed unchanged to the info window
     * on single-item clicks.
     */
    private var mapInfoType: MapInfoType = MapInfoType.ACTIVITY

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.partners_activity_map)

        // These are set before super.onCreate, so the base class setup runs with the layout and
        // info window already in place.
        mapInfoWindowInteractions = findViewById<PartnerMapInfoWindow>(R.id.mapInfoWindow)

        super.onCreate(savedInstanceState)

        // startActivity always supplies this extra; without it the non-null cast throws.
        mapInfoType = intent.getSerializableExtra(MAP_INFO_TYPE_EXTRA) as MapInfoType
    }

    override fun addMapMarkers(): LatLngBounds? {
        val builder = LatLngBounds.builder()
        val locations = mutableListOf<LatLng>()
        val partnerNames = mutableListOf<String>()
        val allClusterItem = mutableListOf<ActivityClusterItem>()
        clusterManager?.clearItems()

        // Activities that share a location collapse into one marker: three at the same point give
        // one cluster item holding the first activity and a count of 3.
        activities
            .groupBy { it.location }
            .forEach { i ->
                val activity = i.value.firstOrNull() ?: return@forEach
                partnerNames.add(activity.name ?: "")

                // Activities without a location are skipped.
                if (activity.location != null) {
                    val latLng = LatLng(activity.location.latitude, activity.location.longitude)
                    locations.add(latLng)

                    // Only located activities widen the bounds, so the result frames every marker.
                    builder.include(latLng)

                    allClusterItem.add(ActivityClusterItem(activity.location.latitude, activity.location.longitude,
                        activity, i.value.size)) }
            }

        if (allClusterItem.isNotEmpty()) {
            clusterManager?.addItems(allClusterItem) }

        clusterManager?.cluster()

        // Null means no activity had a location, so there is nothing to frame.
        return if (locations.isNotEmpty()) builder.build() else null
    }

    override fun onClusterClick(cluster: Cluster<ActivityClusterItem>?): Boolean {
        return if (cluster != null) {
            if (cluster.size == 1) {
                val activities = cluster.items.map { it.activity }
                moveMarker(cluster.position)

                val selectedActivity = activities.first()

                // With no partner no window is shown, but the click still counts as handled.
                selectedActivity.partner?.let {
                    findViewById<PartnerMapInfoWindow>(R.id.mapInfoWindow).showAndSetData(
                        it, cluster.items.first().numberOfActivities,
                        mapInfoType, selectedActivity.location?.latLng, selectedActivity.fullAddress())
                }
            } else {
                mapInfoWindowInteractions.hide()
                openClusterOnMap(cluster)
            }

            true
        } else {
            false
        }
    }

    companion object {
        const val MAP_INFO_TYPE_EXTRA = "MAP_INFO_TYPE_EXTRA"

        fun startActivity(context: Context, title: String?, type: MapType,
                          activities: List<Activity>, mapInfoType: MapInfoType = MapInfoType.ACTIVITY) {
            ActivityDataHolder.setData(activities)

            context.startActivity(AnkoInternals.createIntent(context, PartnersMapActivity::class.java,
                    arrayOf(MapActivity.keyType to type.name)).also { intent: Intent ->
                intent.putExtra(MAP_INFO_TYPE_EXTRA, mapInfoType)

                // A null or empty title is left out of the intent.
                if (title?.isNotEmpty() == true) {
                    intent.putExtra(MapActivity.keyTitle, title)
                }
            })
        }
    }
}
