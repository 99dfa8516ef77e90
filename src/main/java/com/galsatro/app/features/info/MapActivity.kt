/*
 * Base screen that shows a set of activities on a Google map, grouped into clustered markers.
 * onCreate copies the activities from ActivityDataHolder and reuses or adds the map fragment. It
 * also records an analytics screen chosen by the keyType extra. Once the map is ready, the cluster
 * manager is set up, and the first camera change calls the subclass's addMapMarkers and fits the
 * camera to the bounds it returns. Subclasses handle cluster clicks through helpers that centre a
 * marker, test whether a cluster has one partner, or zoom into a cluster. They must set
 * mapInfoWindowInteractions before the map can be tapped.
 */
package com.galsatro.app.features.info

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.appbar.AppBarLayout
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.shared.clustering.ActivityClusterItem
import com.galsatro.app.features.shared.clustering.MapClusterItemRenderer
import com.galsatro.app.features.shared.clustering.MyClubsClusterManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityDataHolder
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.MapInfoWindowInteractions
import com.galsatro.app.ui.fragments.MapFragment
import com.galsatro.app.utils.extensions.addStatusBarOffset
import org.jetbrains.anko.dip
import org.koin.android.ext.android.inject

abstract class MapActivity : GlobalActivity(), OnMapReadyCallback, ClusterManager.OnClusterClickListener<ActivityClusterItem> {

    companion object {
        /**
         * Intent extra keys: keyTitle holds a toolbar title and keyType holds a MapType name.
         */
        val keyTitle = "keyTitle"
        val keyType = "keyType"
    }

    protected var map: GoogleMap? = null
    protected lateinit var mapInfoWindowInteractions: MapInfoWindowInteractions
    protected var clusterManager: MyClubsClusterManager? = null
    /**
     * Filled once in onCreate. Subclasses read it when they place markers.
     */
    protected val activities = ArrayList<Activity>()
    private val trackingManager: TrackingManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no data in the holder there is nothing to show, so the screen closes before any
        // view or map setup.
        if (intent == null || !ActivityDataHolder.hasData()) {
            finish()
            return
        }

        findViewById<AppBarLayout?>(R.id.appBarLayout)?.addStatusBarOffset()
        activities.addAll(ActivityDataHolder.getData())

        // A recreated activity gets its map fragment back from the fragment manager.
        val restoredMap = supportFragmentManager.findFragmentById(R.id.flContent) as? MapFragment
        if (restoredMap != null) restoredMap.getMapAsync(this)
        else supportFragmentManager.beginTransaction()
                .add(R.id.flContent, MapFragment().apply {
                    getMapAsync(this@MapActivity)
                })
                .commit()

        intent.getStringExtra(keyType)?.let {
            // valueOf throws if the extra is not exactly one of the MapType names. A missing extra
            // skips tracking.
            when (MapType.valueOf(it)) {
                MapType.ACTIVITY -> trackingManager.trackScreen(AnalyticsScreen.ACTIVITY_MAP, this@MapActivity)
                MapType.PARTNER -> trackingManager.trackScreen(AnalyticsScreen.PARTNER_MAP, this@MapActivity)
                MapType.CATEGORY -> trackingManager.trackScreen(AnalyticsScreen.CATEGORY_MAP, this@MapActivity)
                MapType.TOPIC -> trackingManager.trackScreen(AnalyticsScreen.TOPIC_MAP, this@MapActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupToolbar(Enums.NavigationItem.MAP)
        if (intent.hasExtra(keyTitle)) {
            setToolbarTitle(intent.getStringExtra(keyTitle))
        }
        displayUpNavigation(true, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        if (googleMap == null) return
        map = googleMap

        clusterManager = MyClubsClusterManager(this, map!!)
        (clusterManager?.renderer as? MapClusterItemRenderer).apply {
            // The callback is only set when the renderer is a MapClusterItemRenderer. After a
            // render, if exactly one cluster marker is shown, that cluster is handled as if it had
            // been clicked.
            this?.clusterRenderedCallback = { cluster ->
                clusterManager?.let {
                    val markers = it.clusterMarkerCollection?.markers
                    if (markers?.size == 1) {
                        onClusterClick(cluster)
                    }
                }

            }
        }
        clusterManager?.setOnClusterClickListener(this)
        // when you click on map you dismiss info window
        map?.setOnMapClickListener { mapInfoWindowInteractions.hide() }

        map?.setOnCameraChangeListener { onCameraChange(it) }
    }

    private fun onCameraChange(pos: CameraPosition) {
        // The listener removes itself, so markers are added and the camera is fitted only on the
        // first camera change.
        map?.setOnCameraChangeListener(null)
        addMapMarkers()?.let {
            // if there are locations
            // move map camera
            map?.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 150))

            // Bounds around a single place or close places fit at a deep zoom. Anything above 15
            // is pulled back to 12, so a lone marker still shows its surroundings.
            if ((map?.cameraPosition?.zoom ?: 0f) > 15f) {
                map?.moveCamera(CameraUpdateFactory.zoomTo(12f))
            }

        }
    }

    abstract fun addMapMarkers(): LatLngBounds?

    protected fun moveMarker(latLng: LatLng) {
        // The marker ends up 250dp above the bottom of the content area. With a height of 1600px
        // and 500px for 250dp, heightOffset is 800 and adjustedY is 300. The camera centres 300px
        // above the marker, so the marker lands 300px below the centre.
        val adjustment = dip(250)
        val heightOffset = findViewById<FrameLayout>(R.id.flContent).height / 2
        val adjustedY = heightOffset - adjustment
        // Returns when there is no map yet.
        val centerOfMap = map?.projection?.toScreenLocation(latLng) ?: return
        centerOfMap.set(centerOfMap.x, centerOfMap.y - adjustedY)
        map?.let {
            it.animateCamera(CameraUpdateFactory.newLatLng(it.projection.fromScreenLocation(centerOfMap)))
        }
    }

    protected fun isFromSamePartner(cluster: Cluster<ActivityClusterItem>): Boolean {
        val activityTemp = cluster.items.iterator().next()
        val oidPartnerTemp = activityTemp.activity.partner?.objectId
        // Every item is compared with the first item's partner id. Items with no partner match one
        // another, because null equals null.
        return cluster.items.all {
            it.activity.partner?.objectId == oidPartnerTemp
        }
    }

    protected fun openClusterOnMap(cluster: Cluster<ActivityClusterItem>) {
        val builder = LatLngBounds.builder()
        cluster.items.forEach {
            builder.include(it.position)
        }
        val bounds = builder.build()
        // Bounds cover every item with 100px padding. An exception from the camera update is
        // printed, and the camera does not move.
        try {
            map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
