/*
 * Shows a list of activities as clustered markers on a map, with an info window for the activities
 * in a cluster. The static startActivity stores the activities in ActivityDataHolder and puts the
 * map type, info type and optional title into the launch intent, and onCreate reads the info type
 * back. addMapMarkers rebuilds the cluster manager's items from activities and returns the bounds
 * to fit the camera to. onClusterClick then either shows a cluster's activities in the info window
 * or opens the cluster on the map.
 */
package com.galsatro.app.features.info

import android.content.Context
import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.galsatro.app.R
import com.galsatro.app.features.shared.clustering.ActivityClusterItem
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityDataHolder
import com.galsatro.app.ui.elements.MapInfoType
import com.galsatro.app.ui.elements.MapInfoWindow
import org.jetbrains.anko.intentFor

class ActivitiesMapActivity : MapActivity() {

    /**
     * Stays ACTIVITY only until onCreate reads the intent extra.
     */
    private var mapInfoType: MapInfoType = MapInfoType.ACTIVITY

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_map)
        // The content view and the info window are set up before super.onCreate, so both already
        // exist while the base class's onCreate runs.
        mapInfoWindowInteractions = findViewById<MapInfoWindow>(R.id.mapInfoWindow)
        super.onCreate(savedInstanceState)
        // A missing extra makes this cast throw; startActivity always puts it.
        mapInfoType = intent.getSerializableExtra(MAP_INFO_TYPE_EXTRA) as MapInfoType
    }

    override fun addMapMarkers(): LatLngBounds? {
        val boundsBuilder = LatLngBounds.builder()
        val latLngs = ArrayList<LatLng>()
        val partnerNames = ArrayList<String>()
        val clusterActivities: MutableList<ActivityClusterItem?> = ArrayList()
        // Clearing first keeps repeated calls from stacking duplicate items.
        clusterManager?.clearItems()
        for (activity in activities.filter { it.location != null }) { // TODO: Needed?
            partnerNames.add(activity.name ?: "")
            // Only latitude and longitude both other than -1 are plotted; an activity failing this
            // still has its name added to partnerNames.
            if (activity.location!!.latitude != -1.0 && activity.location!!.longitude != -1.0) {
                val latLng = LatLng(activity.location!!.latitude, activity.location!!.longitude)
                latLngs.add(latLng)
                boundsBuilder.include(latLng)
                clusterActivities.add(ActivityClusterItem(activity.location!!.latitude, activity.location!!.longitude, activity))
            }
        }
        if (clusterActivities.isNotEmpty()) {
            clusterManager?.addItems(clusterActivities)
        }
        // Clustering runs even when no items were added, so markers removed by the clear also
        // leave the map.
        clusterManager?.cluster()
        // An empty LatLngBounds builder throws on build(). So with three activities, one with no
        // location, one at latitude -1.0 and one valid, the result bounds the single valid point,
        // and with none valid it is null.
        return if (latLngs.isNotEmpty()) boundsBuilder.build() else null
    }

    /**
     * A null cluster is not consumed and returns false; both other branches consume the click.
     */
    override fun onClusterClick(cluster: Cluster<ActivityClusterItem>?): Boolean {
        return if (cluster == null) {
            false
        } else if (isFromSamePartner(cluster)) {
            val items = cluster.items
            val activitiesInCluster: List<Activity> = items.map { it -> it.activity }
            moveMarker(cluster.position)
            // Every activity in the cluster is passed to the info window, together with the info
            // type read in onCreate.
            findViewById<MapInfoWindow>(R.id.mapInfoWindow).showAndSetData(ArrayList(activitiesInCluster), mapInfoType)
            true
        } else {
            mapInfoWindowInteractions.hide()
            openClusterOnMap(cluster)
            true
        }
    }

    companion object {

        const val MAP_INFO_TYPE_EXTRA = "MAP_INFO_TYPE_EXTRA"

        fun startActivity(context: Context, title: String?, type: MapType, activities: List<Activity>, mapInfoType: MapInfoType = MapInfoType.ACTIVITY) {
            // The activities go through ActivityDataHolder rather than the intent; only the type
            // name, the info type and the title are carried as extras.
            ActivityDataHolder.setData(activities)
            val intent = context.intentFor<ActivitiesMapActivity>(keyType to type.name)
            intent.putExtra(MAP_INFO_TYPE_EXTRA, mapInfoType)
            // A null or empty title is left out of the intent.
            if (!title.isNullOrEmpty()) intent.putExtra(keyTitle, title)
            context.startActivity(intent)
        }

    }

}
