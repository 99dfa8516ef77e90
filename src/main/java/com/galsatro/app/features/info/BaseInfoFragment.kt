/*
 * Base for info fragments whose content can be opened on a map. Subclasses supply the map type, a
 * name and an Observable of activities, and actionOpenMap hands the request to the hosting
 * InfoActivity.
 */
package com.galsatro.app.features.info

import android.os.Bundle
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.models.data.activities.Activity
import rx.Observable

abstract class BaseInfoFragment : RxBaseFragment() {

    /**
     * Opens the map for this fragments items.
     */
    fun actionOpenMap() {
        // Nothing happens while loading or when the host is not an InfoActivity.
        if (!isLoading) {
            val infoActivity = activity as? InfoActivity
            infoActivity?.actionOpenMap()
        }
    }

    abstract fun getTypeForMap(): MapType
    abstract fun getNameForMap(): String

    abstract fun getActivitiesForMap(): Observable<List<Activity>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        blockDefaultBackButton = true
        setForceBackNavigationEnabled(true)
        super.onResume()
    }
}
