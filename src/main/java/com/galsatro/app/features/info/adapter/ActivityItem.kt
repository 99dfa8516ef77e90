/*
 * Pairs an activity with the day it is listed under, and marks the row as an ACTIVITY view type.
 */
package com.galsatro.app.features.info.adapter

import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.shared.ApiDate
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.ViewType

data class ActivityItem(val activity: Activity, val time: ApiDate) : ViewType {
    override fun getViewType() = AdapterConstants.ACTIVITY
}
