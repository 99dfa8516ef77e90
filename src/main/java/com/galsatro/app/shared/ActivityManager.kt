/*
 * Builds query maps for activityApi.searchActivities and post-processes the activities it returns.
 * Partner and category lookups share loadCombinedForBaseItem, which marks the item selected and
 * sends a window from 5:00 today to 23:00 some days ahead, with those hours also converted to UTC.
 * elasticSearchMapper then sets up categories and swaps each activity's partner for a known
 * Partner object. search sends a plain window starting now. get fetches one activity and then its
 * partner in a second request. getActivitiesForMap covers today only and keeps ACTIVE activities.
 */
package com.galsatro.app.shared

import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityState
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.models.data.shared.ElasticSearchResponse
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.apiFormat
import com.galsatro.app.utils.extensions.normalize
import rx.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ActivityManager(private val regionManager: RegionManager,
                      private val partnersManager: PartnersManager,
                      private val activityApi: ActivityApi) {
    private val TAG : String = "ActivityManager"

    /**
     * The default here is 7 days, so the 6-day default of loadCombinedForBaseItem is never reached
     * through this method.
     */
    fun loadActivitiesForPartner(partner: Partner, days: Int = 7): Observable<List<Activity>> {
        return loadCombinedForBaseItem(partner, days)
    }

    fun loadActivitiesForCategory(category: Category, days: Int = 7): Observable<List<Activity>> {
        // With includeRegion the params are passed through regionManager.regionParamsMap before
        // the request.
        return loadCombinedForBaseItem(category, days, includeRegion = true)
    }

    /**
     * Unlike the partner and category lookups, the window starts at the current time and no
     * startHours, endHours or types keys are sent.
     */
    fun search(activities: String?, days: Int = 7): Observable<List<Activity>> {
        val calendar = Calendar.getInstance()
        // The dates are sent in the apiFormat used by the other
        // searches.
        val start = calendar.time.apiFormat()
        // DAY_OF_YEAR addition rolls into the next year, so Dec 28 plus 7 days gives Jan 4.
        calendar.add(Calendar.DAY_OF_YEAR, days)
        val end = calendar.time.apiFormat()

        val params : HashMap<String, String?> = HashMap<String, String?>()
        params["start"] = start
        params["end"] = end
        // A null or blank filter leaves the key out, so the request filters by dates alone.
        if(activities.isNullOrBlank().not()) params["activities"] = activities

        return activityApi.searchActivities(params)
                          .map {
                              // Categories are set up in place on each activity, and the same data
                              // list is returned.
                              for (activity in it.data) activity.setupCategories()
                              it.data
                          }
    }

    private fun loadCombinedForBaseItem(baseItem: BaseListInterface,
                                        days: Int = 6,
                                        includeRegion: Boolean = false) : Observable<List<Activity>> {
        // The item's runtime type decides which filter key is sent; setting isSelected changes the
        // caller's object. When the item is not a Partner, partners stays null, and the mapper
        // resolves every partner through partnersManager.
        var categories: MutableList<Category>? = null
        if(baseItem is Category) {
            baseItem.isSelected = true
            categories = mutableListOf(baseItem)
        }
        var partners: MutableList<Partner>? = null
        if(baseItem is Partner) {
            baseItem.isSelected = true
            partners = mutableListOf(baseItem)
        }

        val params = HashMap<String, String>()
        // Slugs are joined with commas; with the single selected category the value is just its
        // slug.
        categories?.let { params["categories"] = it.joinToString(",") { it.slug } }
        partners?.let { params["partners"] = it.joinToString(",") { it.objectId } }

        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY,5) }.normalize()
        val end = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, days)
            set(Calendar.HOUR_OF_DAY, 23)
        }.normalize()

        // The "Hmm" pattern gives an unpadded hour and then two-digit minutes, read as HHMM. At
        // UTC+2, a local 5:00 formats as "300" and 23:00 as "2100". The second argument to
        // parseInt is the same value in local time. At UTC-6 the end of 23:00 becomes "500", so
        // endHours can be smaller than startHours.
        val utcFormatter = SimpleDateFormat("Hmm", Locale.getDefault())
        utcFormatter.timeZone = TimeZone.getTimeZone("UTC")

        val startFormatted = Helper.parseInt(utcFormatter.format(start.time),
                                             start.get(Calendar.HOUR_OF_DAY) * 100 + start.get(
                                                     Calendar.MINUTE))
        val endFormatted = Helper.parseInt(utcFormatter.format(end.time),
                                           end.get(Calendar.HOUR_OF_DAY) * 100 + end.get(Calendar.MINUTE))

        params["start"] = start.time.apiFormat()
        params["end"] = end.time.apiFormat()
        params["startHours"] = startFormatted.toString()
        params["endHours"] = endFormatted.toString()
        params["types"] = ActivityType.BOTH.queryName

        // Both branches map and log the same way and differ only in the region params. doOnError
        // logs the failure, and the error still reaches the subscriber.
        return if (includeRegion.not())
            activityApi.searchActivities(params).map {
                            elasticSearchMapper(it, partners)
                       }.doOnError { LoggerMyClubs.log(TAG,it) }
        else
            activityApi.searchActivities(regionManager.regionParamsMap(params))
                       .map { elasticSearchMapper(it, partners) }
                       .doOnError { LoggerMyClubs.log(TAG,it) }
    }

    /**
     * Activities with no partner id keep their partner as is. Otherwise a match from the given
     * list wins, which keeps the caller's selected instance. partnersManager is the fallback, and
     * a null from it leaves the original partner in place. The response list is mutated and
     * returned.
     */
    private fun elasticSearchMapper(elastic: ElasticSearchResponse<Activity>,
                                    partners: List<Partner>?) : List<Activity> {
        for (activity in elastic.data) {
            activity.setupCategories()
            if (activity.partner?.objectId.isNullOrBlank())
                continue

            val partner = partners?.firstOrNull { it.objectId == activity.partner?.objectId }
            if (partner != null) {
                activity.partner = partner
                continue
            }
            val partner1 = partnersManager.getPartner(activity.partner?.objectId)
            if (partner1 != null) activity.partner = partner1
        }

        return elastic.data
    }

    fun get(activityId: String, type: ActivityType): Observable<Activity> {
        val params = HashMap<String, String?>()

        // Only INFRASTRUCTURE and COURSE set a filter key; any other type sends an empty map.
        if(type == ActivityType.INFRASTRUCTURE)
            params["activities"] = activityId
        else if(type == ActivityType.COURSE)
            params["activityDates"] = activityId

        return activityApi.searchActivities(params).switchMap {
            // Throwing inside switchMap turns an empty result into an onError for the subscriber.
            val activity = it.data.firstOrNull() ?: throw Throwable("Was not able to get activity with id $activityId")
            activity.setupCategories()

            val partnerId = activity.partner?.objectId
            activityApi.searchPartners(partnerId)
                .map {
                    val partner = it.data.firstOrNull()
                    // The partner is overwritten even when the partner search returns nothing,
                    // leaving it null.
                    activity.partner = partner
                    activity
                }
        }
    }

    fun getActivitiesForMap(partner: Partner): Observable<List<Activity>> {
        val params = HashMap<String, String?>()
        params["partners"] = partner.objectId
        params["types"] = ActivityType.BOTH.queryName

        // Start and end both fall on today, from 5:00 to 23:00, with no days parameter.
        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY,5) }.normalize()
        val end = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23) }.normalize()

        val utcFormatter = SimpleDateFormat("Hmm", Locale.getDefault())
        utcFormatter.timeZone = TimeZone.getTimeZone("UTC")

        val startFormatted = Helper.parseInt(utcFormatter.format(start.time),
                                             start.get(Calendar.HOUR_OF_DAY) * 100 + start.get(
                                                     Calendar.MINUTE))
        val endFormatted = Helper.parseInt(utcFormatter.format(end.time),
                                           end.get(Calendar.HOUR_OF_DAY) * 100 + end.get(Calendar.MINUTE))

        params["start"] = start.time.apiFormat()
        params["end"] = end.time.apiFormat()
        params["startHours"] = startFormatted.toString()
        params["endHours"] = endFormatted.toString()

        return activityApi.searchActivities(params).map {
            val activities = elasticSearchMapper(it, listOf(partner))
            // The filter runs on a copy, so the list returned by elasticSearchMapper is not
            // shortened.
            activities.toMutableList().apply {
                removeAll { it.activityState != ActivityState.ACTIVE }
            }
        }
    }
}
