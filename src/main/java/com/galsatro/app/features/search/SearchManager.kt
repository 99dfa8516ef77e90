/*
 * Builds query-parameter maps from the user's current filter selections and sends them to the
 * search API, either for partners or for activities. Each query method fills a fresh HashMap
 * inside a with block and passes it through regionManager.regionParamsMap before the request. The
 * response is then wrapped together with the same map. Activity searches first wait for the
 * partners list so that each activity's partner and favourite flags can be merged in. When the
 * device is offline, activity searches return an error observable instead of making a request.
 */
package com.galsatro.app.features.search

import android.accounts.NetworkErrorException
import android.content.Context
import com.zenderio.toolkit.kotlin.Utils.extensions.isOnline
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.ElasticSearchResponse
import com.galsatro.app.models.data.shared.PartnersUnwrappedResponse
import com.galsatro.app.models.data.shared.UnwrappedResponse
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.ParticipationModeManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.apiFormat
import com.galsatro.app.utils.extensions.apiHourMinutes
import java.util.Calendar
import rx.Observable

class SearchManager(
    private val categoriesManager: CategoriesManager,
    private val partnersManager: PartnersManager,
    private val trackingManager: TrackingManager,
    private val filterManager: FilterManager,
    private val regionManager: RegionManager,
    private val participationModeManager: ParticipationModeManager,
    private val activityApi: ActivityApi,
    private val context: Context
) {
    /**
     * Sent as "size" only for single-type activity queries; partner queries send no size.
     */
    private val pageSize = 20

    /**
     * Blank or null search text adds no "text" key; otherwise it is wrapped in asterisks, so
     * "yoga" becomes "*yoga*". An offset of 0 omits "from".
     */
    fun queryPartners(search: String? = "", offset: Int = 0): Observable<PartnersUnwrappedResponse> =
        with(hashMapOf<String, String>()) {
            // Items that are not a Category contribute an empty slug, leaving an empty entry such
            // as "a,,b".
            categoriesManager.latestSelectedItems?.also { filters ->
                if (filters.isNotEmpty()) put("categories", filters.joinToString(",") { (it as? Category)?.slug ?: "" })
            }

            search?.takeIf { it.isNotBlank() }?.also { put("text", "*$it*") }

            if (offset > 0) put("from", "$offset")

            if (filterManager.showOnlyFavorites) {
                put("favourites", "true")
            }

            activityApi.searchPartners(regionManager.regionParamsMap(this))
                .map { mapPartnersResponse(it, this) }
        }

    /**
     * The map is built in a fixed order, but every key is distinct, so the order does not change
     * the result.
     */
    fun query(type: ActivityType, search: String? = "", offset: Int = 0): Observable<UnwrappedResponse> =
            with(hashMapOf<String, String>()) {
                categoriesManager.latestSelectedItems?.also { filters ->
                            if (filters.isNotEmpty()) put("categories", filters.joinToString(",") { (it as? Category)?.slug ?: "" })
                }

                partnersManager.latestSelectedItems?.also { filters ->
                            if (filters.isNotEmpty()) put("partners", filters.joinToString(",") { it.id })
                }

                participationModeManager.latestSelectedItems?.also { filters ->
                                    if (filters.isNotEmpty()) put("participationModes", filters.joinToString(",") { it.id})
                }

                // With no user country the value falls back to "AT"; it is always uppercased.
                put("countries", (regionManager.getUserCountry()?.code ?: "AT").toUpperCase())

                // INFRASTRUCTURE queries carry no date or hour parameters.
                if (type != ActivityType.INFRASTRUCTURE) {
                    val start = filterManager.getCurrentStartDate()
                    val end = filterManager.getCurrentEndDate()
                    // The second argument is the same time computed as hour*100+minute, so 14:30
                    // gives 1430.
                    val startHours = Helper.parseInt(start.time.apiHourMinutes(),
                                    start.get(Calendar.HOUR_OF_DAY) * 100 + start.get(Calendar.MINUTE))
                    val endHours = Helper.parseInt(end.time.apiHourMinutes(),
                                    end.get(Calendar.HOUR_OF_DAY) * 100 + end.get(Calendar.MINUTE))
                                    put("start", start.time.apiFormat())
                    put("end", end.time.apiFormat())
                    put("startHours", startHours.toString())
                                    put("endHours", endHours.toString())
                }

                search?.takeIf { it.isNotBlank() }?.also { put("text", "*$it*") }

                // BOTH queries send neither size nor from, so the offset argument has no effect
                // for them.
                if (type != ActivityType.BOTH) {
                    put("size", pageSize.toString())
                    put("from", "$offset")
                }

                put("types", type.queryName)

                if (filterManager.showOnlyFavorites) {
                    put("favourites", "true")
                }

                if (filterManager.showOnlyAvailable) {
                    put("showOnlyAvailable", "true")
                }

                // The check runs after the map is built. Offline, neither tracking nor the request
                // happens.
                if (!context.isOnline()) {
                    Observable.error(NetworkErrorException("Network connection lost"))
                } else {
                    // Tracking runs only for COURSE searches and reads the start and end dates
                    // from filterManager again rather than reusing the values above.
                    if (type == ActivityType.COURSE) {
                        trackingManager.trackSearch(dateOffset = filterManager.startDayOffset,
                                startHour = filterManager.getCurrentStartDate().get(Calendar.HOUR_OF_DAY),
                                endHour = filterManager.getCurrentEndDate().get(Calendar.HOUR_OF_DAY),
                                query = search,
                                showOnlyFavorites = filterManager.showOnlyFavorites,
                                showOnlyAvailable = filterManager.showOnlyAvailable,
                                participationModes = participationModeManager.latestSelectedItems?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.concreteName(context) },
                                categories = categoriesManager.latestSelectedItems?.filterIsInstance<Category>()?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.objectId },
                                partners = partnersManager.latestSelectedItems?.filterIsInstance<Partner>()?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.objectId },
                                regions = regionManager.getRegions().value?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.objectId })

                    }
                    // Errors are logged and then passed on. switchMap keeps the original search
                    // response and maps it once for each emission of getPartners, so partner data
                    // is merged only after that call emits.
                    activityApi.searchActivities(regionManager.regionParamsMap(this))
                            .doOnError { LoggerMyClubs.log("SearchManager", it) }
                            .switchMap { response ->
                                partnersManager.getPartners()
                                            .map { mapResponse(response, this) }
                            }
                }
            }

    /**
     * Works by side effects: the lists returned by map are discarded, and the activities in
     * response.data are changed in place.
     */
    private fun mapResponse(response: ElasticSearchResponse<Activity>, params: HashMap<String, String>): UnwrappedResponse {
        // once partners call is done, enhance activities with favourite status
        response.data.map {
            activity ->
            activity.setupCategories()
            // The shared partner instance replaces the embedded one, but it takes on the favourite
            // flag from the activity's own partner. If no shared partner is found, the embedded
            // one is left as is.
            val partner = partnersManager.getPartner(activity.partner?.objectId)
            if (partner != null) {
                partner.favourite = activity.partner?.favourite
                activity.partner = partner
            }
        }

        if (response.data is List<Activity>) {
            // A request that was filtered to favourites marks every returned activity as a
            // favourite.
            if (params.containsKey("favourites") && params["favourites"] == "true") {
                response.data.map { activity ->
                    (activity as? Activity)?.apply { favourite = true }
                }
            }
        }

        // The total from hitSummary and the params that were sent travel with the data, so callers
        // can compute the next offset.
        return UnwrappedResponse(response.data, response.hitSummary.total, params)
    }

    /**
     * Partner results are wrapped without any merging or change.
     */
    private fun mapPartnersResponse(response: ElasticSearchResponse<Partner>, params: HashMap<String, String>): PartnersUnwrappedResponse {
        return PartnersUnwrappedResponse(response.data, response.hitSummary.total, params)
    }
}
