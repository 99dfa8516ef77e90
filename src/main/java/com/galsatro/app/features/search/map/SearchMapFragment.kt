/*
 * Shows search results as clustered markers on a Google map. onCreate takes the query from the
 * arguments, and onActivityCreated attaches a map fragment and starts the search; results reach
 * handleSearchResults, which stores them in activities and plots them through addMapMarkers and
 * moveCamera. The map can become ready after the results arrive, so onMapReady creates the cluster
 * manager and a map-loaded callback that plots the stored activities again. A cluster click either
 * zooms into the cluster or centres it above the info window and lists its activities there.
 */
package com.galsatro.app.features.search.map

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.R
import com.galsatro.app.features.search.SearchManager
import com.galsatro.app.features.search.SearchableToolbarFragment
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.features.shared.clustering.ActivityClusterItem
import com.galsatro.app.features.shared.clustering.MyClubsClusterManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.shared.UnwrappedResponse
import com.galsatro.app.ui.elements.MapInfoWindow
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.dimen
import org.koin.android.ext.android.inject
import rx.Subscription

/**
 * Serves as the callback for its own map fragment and as the cluster click listener registered in
 * onMapReady.
 */
class SearchMapFragment : SearchableToolbarFragment(), OnMapReadyCallback,
    ClusterManager.OnClusterClickListener<ActivityClusterItem> {

    companion object {
        fun newInstance(query: String): SearchMapFragment {
            val fragment = SearchMapFragment()
            val args = bundleOf(SearchMapActivity.keyQueryText to query)
            fragment.arguments = args
            return fragment
        }
    }

    override val toolbar get() = view?.findViewById<Toolbar>(R.id.childToolbar)
    private val searchManager: SearchManager by inject()
    /**
     * At most one search stream is live: search cancels the previous one, and completion releases
     * it.
     */
    private var searchSubscription: Subscription? = null
    /**
     * Null until onMapReady; all map work uses safe calls, so calls made before then do nothing.
     */
    private var clusterManager: MyClubsClusterManager? = null

    private var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null

    /**
     * Holds the latest results so the map-loaded callback can draw results that arrived before the
     * map; hasData reads it too.
     */
    private val activities = arrayListOf<Activity>()

    override val defaultTitle: String get() {
        return getString(R.string.app_name)
    }

    override val searchViewContainerElement: ViewGroup? get() {
        return view?.findViewById(R.id.searchViewContainer)
    }

    override val searchViewElement: SearchView? get() {
        return view?.findViewById(R.id.searchView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set query text
        if (arguments?.containsKey(SearchMapActivity.keyQueryText) == true) {
            arguments?.getString(SearchMapActivity.keyQueryText)?.let {
                if (it.isNotBlank()) {
                    queryContent = it
                    handleToolbarTitle(queryContent)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set on the search box, which exists only now, the query feeds the search-text stream of onResume
        searchViewElement?.setQuery(queryContent, false)

        // The map fragment is created and getMapAsync registered only once per instance, so a
        // repeat pass reuses it without a second ready callback.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            mapFragment?.getMapAsync(this)
        }
        // replace rather than add, so a repeat pass does not stack a second map in mapHolder.
        childFragmentManager.beginTransaction().replace(R.id.mapHolder, mapFragment!!).commit()

        // The search can finish before onMapReady; then googleMap and clusterManager are still
        // null and the stored results are drawn once the map has loaded.
        search(true, true)
    }

    override fun search(reset: Boolean, showLoading: Boolean) {
        // Ignored while a load is running; otherwise it shows the loading dialog, hides the info
        // window whose contents belong to the old results, and cancels any earlier stream before
        // querying both activity types.
        if (isLoading) {
            return
        }

        setDialogLoading(true)
        view?.findViewById<MapInfoWindow?>(R.id.mapInfoWindow)?.hide()

        searchSubscription.safeUnsubscribe()
        searchSubscription = searchManager.query(ActivityType.BOTH, query)
            .subscribeOnDefaultSchedulers(this::handleSearchResults, this::handleSearchFailure, this::handleSearchCompletion)
    }

    override fun hasData(): Boolean {
        return activities.isNotEmpty()
    }

    override fun clear() {
        // Not implemented
    }

    private fun handleSearchResults(response: UnwrappedResponse) {
        // Replaces rather than appends, so each search shows only its own results.
        activities.clear()
        activities.addAll(response.activities)

        // If valid() fails, old markers are cleared and the camera goes to a fixed default view.
        if (activities.valid()) {
            updateMap()
        } else {
            moveCameraToEmpty()
        }
    }

    private fun updateMap() {
        moveCamera(addMapMarkers(activities))
    }

    private fun handleSearchFailure(throwable: Throwable) {
        LoggerMyClubs.log("Failure", throwable)
    }

    private fun handleSearchCompletion() {
        releaseDialogLoading(true)
        searchSubscription.safeUnsubscribe()
    }

    /**
     * Null bounds, meaning nothing plottable, leave the camera where it is. Tightly grouped or
     * single markers give a fit zoom above 15, for example 19, which is then pulled back to 12.
     */
    private fun moveCamera(latLngBounds: LatLngBounds?) {
        if (latLngBounds != null) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150))

            if ((googleMap?.cameraPosition?.zoom ?: 0f) > 15) {
                googleMap?.moveCamera(CameraUpdateFactory.zoomTo(12.0f))
            }
        }
    }

    /**
     * Passing an empty list clears the previous clusters before the camera moves to a fixed point
     * at zoom 6.
     */
    private fun moveCameraToEmpty() {
        addMapMarkers(emptyList())

        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(47.7681931, 11.7648814)))
        googleMap?.moveCamera(CameraUpdateFactory.zoomTo(6f))
    }

    /**
     * Rebuilds the cluster manager's items from the list and returns the bounds of the plotted
     * points, or null. Example: A at (48.1, 11.5), B at (-1.0, 11.0), C with no location: only A
     * is clustered, and the bounds cover A alone.
     */
    private fun addMapMarkers(activities: List<Activity>): LatLngBounds? {
        val latLngBoundsBuilder = LatLngBounds.builder()
        val markers = arrayListOf<LatLng>()
        val titles = arrayListOf<String>()
        val clusterItems = arrayListOf<ActivityClusterItem>()

        // Cleared first, so the last search's markers vanish even when nothing new is added.
        clusterManager?.clearItems()
        for (activity in activities.filter { it.location != null }) {
            titles.add(activity.name ?: "")

            val location = activity.location ?: continue
            // Only latitude and longitude both other than -1 are plotted.
            if (location.latitude != -1.0 && location.longitude != -1.0) {
                val marker = LatLng(location.latitude, location.longitude)
                markers.add(marker)
                latLngBoundsBuilder.include(marker)
                val activityClusterItem = ActivityClusterItem(location.latitude, location.longitude, activity)
                clusterItems.add(activityClusterItem)
            }
        }

        if (clusterItems.isNotEmpty()) {
            clusterManager?.addItems(clusterItems)
        }
        // Runs even with no items, so the cleared state is redrawn.
        clusterManager?.cluster()

        // LatLngBounds.Builder.build() throws when no point was included, hence the null.
        return if (markers.isNotEmpty()) latLngBoundsBuilder.build() else null
    }

    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(position, requestCode, resultCode, data)
    }

    // region life cycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflate(R.layout.fragment_search_map)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ConstraintLayout>(R.id.holder)?.addStatusBarOffset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two listed result codes re-run the search; every other result refreshes just
        // the favorites menu.
        if (requestCode == 4343) {
            handleFavoritesMenu()

            if (resultCode == 1002 || resultCode == 1003) {
                search(true, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        view?.findViewById<MapInfoWindow?>(R.id.mapInfoWindow)?.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap ?: return

        val context = context ?: return
        // Built here because it needs both a context and the ready map.
        clusterManager = MyClubsClusterManager(context, googleMap)
        clusterManager?.setOnClusterClickListener(this)
        this.googleMap?.setOnMapClickListener { view?.findViewById<MapInfoWindow?>(R.id.mapInfoWindow)?.hide() }
        // Redraws the stored results once the map has loaded, covering a search that finished
        // while googleMap and clusterManager were still null.
        this.googleMap?.setOnMapLoadedCallback {
            if (activities.valid()) {
                updateMap()
            }
        }
    }

    override fun onClusterClick(cluster: Cluster<ActivityClusterItem>?): Boolean {
        // Returning false for a null cluster leaves the click to the default handling.
        cluster ?: return false

        // Example: items at two positions at zoom 14 zoom into the cluster, while items all at one
        // position open the info window at any zoom, since zooming could never split them.
        if (!areAllFromSameLocation(cluster) && (googleMap?.cameraPosition?.zoom ?: 0f) < 18) {
            view?.findViewById<MapInfoWindow?>(R.id.mapInfoWindow)?.hide()
            openClusterOnMap(cluster)
        } else {
            val pois = ArrayList<Activity>(cluster.items.map { it.activity })
            moveMarker(cluster.position)
            view?.findViewById<MapInfoWindow?>(R.id.mapInfoWindow)?.showAndSetData(pois)
        }
        // Returning true consumes the click, so the default cluster behaviour does not run as
        // well.
        return true
    }

    /**
     * Groups by exact LatLng equality; points that are very close but not equal count as different
     * locations.
     */
    private fun areAllFromSameLocation(cluster: Cluster<ActivityClusterItem>): Boolean {
        val sameClusters = HashMap<LatLng, MutableList<ActivityClusterItem>>()
        for (item in cluster.items) {
            sameClusters.getOrPut(item.position) { arrayListOf() }.add(item)
        }
        return sameClusters.keys.size == 1
    }

    /**
     * Moves the camera so the point sits offset pixels above the bottom of the map. Example: map
     * 1000 px, window 300 px, margin 20 px gives offset 320 and finalOffset 180; the new centre
     * lies 180 px above the point, so the point lands at y 680, clear of the window.
     */
    private fun moveMarker(latLng: LatLng) {
        val offset = requireView().findViewById<MapInfoWindow>(R.id.mapInfoWindow).height + (context?.dimen(R.dimen.defaultOffset) ?: 0)
        // Without the map holder's height, the camera is not moved.
        val height = view?.findViewById<FrameLayout>(R.id.mapHolder)?.height ?: return
        val finalOffset = (height / 2) - offset

        googleMap?.run {
            val mapPoint = projection.toScreenLocation(latLng)
            mapPoint.set(mapPoint.x, mapPoint.y - finalOffset)
            animateCamera(CameraUpdateFactory.newLatLng(projection.fromScreenLocation(mapPoint)))
        }
    }

    /**
     * Fits all of the cluster's items with 100 px padding; any exception from the camera update is
     * printed and the camera stays put.
     */
    private fun openClusterOnMap(cluster: Cluster<ActivityClusterItem>) {
        val latLngBoundsBuilder = LatLngBounds.builder()
        for (poi in cluster.items) {
            latLngBoundsBuilder.include(poi.position)
        }
        val bounds = latLngBoundsBuilder.build()

        try {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed(data: Int): Boolean {
        // Records the tracking event before the base class decides how back is handled.
        trackingManager.trackEvent("searchList")
        return super.onBackPressed(data)
    }

    // endregion life cycle
}
