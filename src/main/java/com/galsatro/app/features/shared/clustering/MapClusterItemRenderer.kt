/*
 * Draws map markers for clustered activities: single items get a fixed pin drawable, and clusters
 * get an icon generated from an inflated layout that shows the item count. getIcon picks between
 * the two by whether its text is blank. Both the first-render hooks and the update hooks go
 * through it, so reused markers get the same icons. After a cluster is drawn, the optional
 * callback the caller set is notified.
 */
package com.galsatro.app.features.shared.clustering

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.galsatro.app.R

class MapClusterItemRenderer(context: Context,
                             map: GoogleMap,
                             clusterManager: ClusterManager<ActivityClusterItem>)
    : DefaultClusterRenderer<ActivityClusterItem>(context.applicationContext, map, clusterManager) {

    /**
     * Built from the application context; init sets its content view and background once, before
     * any icon is made.
     */
    private val mClusterIconGenerator: IconGenerator = IconGenerator(context.applicationContext)

    init {
        mClusterIconGenerator.setContentView(LayoutInflater.from(context).inflate(R.layout.element_map_cluster_pin, null))
        mClusterIconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.img_map_cluster_transparent_background))
    }

    override fun shouldRenderAsCluster(cluster: Cluster<ActivityClusterItem>): Boolean {
        // Every non-empty cluster, even one holding a single item, is drawn with a count icon
        // instead of separate pins.
        return cluster.size > 0
    }

    override fun onBeforeClusterItemRendered(item: ActivityClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(getIcon(""))
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ActivityClusterItem>, markerOptions: MarkerOptions) {
        markerOptions.icon(getIcon("${cluster.size}"))
    }

    override fun onClusterItemUpdated(item: ActivityClusterItem, marker: Marker) {
        marker.setIcon(getIcon(""))
    }

    override fun onClusterUpdated(cluster: Cluster<ActivityClusterItem>, marker: Marker) {
        marker.setIcon(getIcon("${cluster.size}"))
    }

    override fun onClusterRendered(cluster: Cluster<ActivityClusterItem>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
        clusterRenderedCallback?.invoke(cluster)
    }

    fun getIcon(text: String): BitmapDescriptor {
        // Blank text means a single item, so the static pin is used; any other text goes through
        // the generator, for example "3" for a three-item cluster.
        return if (text.isBlank()) BitmapDescriptorFactory.fromResource(R.drawable.img_map_pin)
        else BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon(text))
    }

    var clusterRenderedCallback: ((cluster: Cluster<ActivityClusterItem>) -> Unit)? = null
}
