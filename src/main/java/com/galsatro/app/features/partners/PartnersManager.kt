/*
 * Wraps the partner search API and keeps the full partner list for the current region in a
 * BehaviorSubject that late subscribers can read. getPartners either hands out that subject or
 * starts a load that publishes into it, guided by three flags: whether a list has loaded, whether
 * a load is running and whether the region changed. setRegionChanged resets the cache, so the next
 * getPartners loads again using region slugs that are not yet saved. A failed load publishes an
 * empty list and marks the data as not loaded, so a later call retries.
 */
package com.galsatro.app.features.partners

import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.shared.ComparableManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class PartnersManager(
    val regionManager: RegionManager,
    val userManager: UserManager,
    private val activityApi: ActivityApi
) : ComparableManager() {

    /**
     * Set by setRegionChanged and cleared by the next load, which then asks for region slugs that
     * are not yet saved.
     */
    private var regionChanged: Boolean = false

    private var partnerBehaviourSubject: BehaviorSubject<List<Partner>> = BehaviorSubject.create<List<Partner>>()
    private var partnersHaveLoaded: Boolean = false
    private var isLoading = false
    private var partnersSubscription: Subscription? = null

    fun search(partners: String): Observable<List<Partner>> {
        return activityApi.searchPartners(partners)
            .map { it.data }
    }

    fun searchByFilter(params: Map<String, String>): Observable<List<Partner>> {
        return activityApi.searchPartners(params)
            .map { it.data }
    }

    fun searchByCategories(slugs: List<String>): Observable<List<Partner>> {
        // The slugs are sent as one comma-separated value, for example ["a", "b"] becomes "a,b",
        // and region parameters are merged into the map.
        val params = hashMapOf("categories" to slugs.joinToString(","), "size" to "1000").let {
            regionManager.regionParamsMap(it)
        }

        return activityApi.searchPartners(params)
            .map { it.data }
    }

    /**
     * The id is sent as the search text and the first match is taken; an empty result fails the
     * stream with an error.
     */
    operator fun get(partnerId: String): Observable<Partner> {
        return search(partnerId)
            .map {
                it.firstOrNull()
                        ?: throw Throwable("Was not able to get partner with id $partnerId")
            }
    }

    fun reset() {
        // Completing the old subject ends its current subscribers; they must call getPartners
        // again to get the new subject.
        partnerBehaviourSubject.onCompleted()
        partnerBehaviourSubject = BehaviorSubject.create()
        partnersHaveLoaded = false
        isLoading = false
    }

    fun getPartners(): Observable<List<Partner>> {
        // While a load is running the same subject is returned, so callers share the pending
        // result and no second request is started.
        if ((partnersHaveLoaded && !regionChanged) || isLoading)
            return partnerBehaviourSubject
        else
            return loadPartners(regionChanged)
    }

    override fun getLatestItems(): List<BaseListInterface>? {
        return partnerBehaviourSubject.value
    }

    override fun getSelectedItems(): Observable<List<BaseListInterface>> {
        return getPartners().map { partners -> partners.filter { it.isSelected() } }
    }

    override fun emitItems(items: List<BaseListInterface>) {
        // An empty list is published as is; a non-empty list is published only when its first item
        // is a Partner.
        if (items.isEmpty())
            partnerBehaviourSubject.onNext(listOf())
        else if (items[0] is Partner)
            partnerBehaviourSubject.onNext(items.map { (it as Partner) })
    }

    override fun getItems(): Observable<List<BaseListInterface>> {
        return getPartners().map { it.map { it as BaseListInterface } }
    }

    fun getPartner(objectId: String?): Partner? {
				// Blank ids return null, and the lookup only searches the last published list
				// without making a request.
				if (objectId == null || objectId.isBlank()) return null
        return getLatestItems()?.firstOrNull { it.id == objectId } as? Partner
    }

    /**
     * Fetches all partners for the current region parameters and publishes them to the subject
     */
    private fun loadPartners(regionHasChanged: Boolean = false): Observable<List<Partner>> {

        // Defensive guard; getPartners already returns the subject while loading.
        if (isLoading) return Observable.empty()

        isLoading = true

        // Cancels any earlier request so it cannot publish after this one.
        partnersSubscription.safeUnsubscribe()

        val searchParams = hashMapOf("size" to "1000")

        if (regionHasChanged) {
            regionChanged = false
        }

        val partners = activityApi.searchPartners(
            regionManager.regionParamsMap(searchParams, loadNotSavedRegionSlugs = regionHasChanged)
        ).subscribeOn(Schedulers.io()).map { it.data }

        // Success and error both go to updateSubject, the overload being chosen by the argument
        // type.
        partnersSubscription = partners.subscribeOnDefaultSchedulers(
            { updateSubject(it) },
            { updateSubject(it) })

        return partnerBehaviourSubject
    }

    fun setRegionChanged() {
        regionChanged = true
        reset()
    }

    private fun updateSubject(data: List<Partner>) {
        isLoading = false
        partnersHaveLoaded = true
        partnerBehaviourSubject.onNext(data)
    }

    private fun updateSubject(throwable: Throwable) {
        isLoading = false
        // Keeping this false means the next getPartners call starts a new load.
        partnersHaveLoaded = false
        partnerBehaviourSubject.onNext(listOf())
    }

	fun isDefault(): Boolean {
		// True when nothing is selected, and also when no list has been published yet.
		return getLatestItems()?.none { it.isSelected() } ?: true
	}
}
