package com.galsatro.app.features.limits

import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.limits.LimitsResponse
import com.galsatro.app.net.api.LimitsApi
import com.galsatro.app.utils.extensions.apiFormat
import rx.Observable
import java.util.Date

/**
 * Loads the member's limits and visits from the server; callers choose the schedulers.
 */
class LimitsManager(private val limitsApi: LimitsApi) {

    /**
     * The member's limits as of now (the server takes the current time when no start is sent).
     */
    fun loadLimits(): Observable<LimitsResponse> = limitsApi.getLimits(null)

    /**
     * The member's limits for booking the given activity at startDate, with booking prompts.
     */
    fun loadLimits(activity: Activity, startDate: Date): Observable<LimitsResponse> =
        limitsApi.getLimitsOfActivity(activity.objectId, startDate.apiFormat())
}
