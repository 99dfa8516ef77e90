/*
 * Loads the regions of the user's country once from the regions API and publishes them, with their
 * selection flags, through a BehaviorSubject handed out by getRegions. During loading, sub-regions
 * are grouped under their main region, every slug is persisted, and the stored default selection
 * is applied. selectRegion and loadSelectionsFromDb change the flags in memory,
 * saveSelectedRegions writes them to preferences, and the param-map methods turn saved or
 * in-memory selections into comma-joined request values. The user's country comes from the
 * logged-in user or from a value saved at splash, and countries are fetched and cached. Top-level
 * list extensions sort regions by their selection state.
 */
package com.galsatro.app.shared

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.country.Country
import com.galsatro.app.models.data.country.Region
import com.galsatro.app.net.api.RegionsApi
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.galsatro.app.utils.isMyClubs
import com.galsatro.app.utils.isSportPass
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import com.galsatro.app.data.SelectionState

class RegionManager(val context: Context,
                    private val userManager: UserManager,
                    private val trackingManager: TrackingManager,
                    private val app: MyClubsApplication,
                    private val preferencesManager: PreferencesManager,
                    private val regionsApi: RegionsApi)
{

    companion object
    {
        // Request parameter that carries the country code when regions are searched.
        const val COUNTRY_PARAM_KEY = "countries"
        // Preference keys written by saveSplashRegionAndCountry; userRegion and getUserCountry
        // read them back.
        const val USER_REGION_KEY = "main-region-key"
        const val USER_COUNTRY_KEY = "user-country-key"
    }

    /**
     * Holds the running region request; it is unsubscribed before a new load starts and again on
     * completion.
     */
    private var regionSubscription: Subscription? = null
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Filled by the first successful getCountries call; while it is empty, every call goes back to
     * the API.
     */
    private var countries: List<Country> = ArrayList()
    /**
     * Holds main regions only, with sub-regions attached to them by addRegion. This same mutable
     * list object is what the subject emits each time, so clearing or reselecting it is seen by
     * anyone still holding an earlier emission.
     */
    private var allRegions: ArrayList<Region> = ArrayList()

    /**
     * Replaced after reset and after an error, because a terminated subject can emit nothing more;
     * subscribers to the old instance get no further lists.
     */
    private var regionsSubject: BehaviorSubject<List<Region>> = BehaviorSubject.create<List<Region>>()
    /**
     * Set only after a successful emission; together with isLoading it decides whether getRegions
     * starts a request.
     */
    private var regionsHaveLoaded: Boolean = false
    private var isLoading = false
    /**
     * Set to true by saveSelectedRegions; the private setter means only this class can change it,
     * and the code here never resets it to false.
     */
    var hasChanged = false
        private set

    /**
     * Slugs of every region in the last response, persisted so they can serve as the fallback
     * parameter value; reads return an empty set when nothing is stored.
     */
    private var allRegionsSlugs: Set<String>
        get() {
            return preferencesManager.getAllRegionsSlugs() ?: setOf()
        }
        set(value) {
            preferencesManager.setAllRegionsSlugs(value)
        }

    /**
     * The preference default is an empty string, so a missing key yields "" rather than null.
     */
    val userRegion: String?
        get() = preferences.getString(USER_REGION_KEY, "")

    /**
     * Completing the old subject ends its subscribers' streams, and clearing regionsHaveLoaded
     * makes the next getRegions call fetch again. Each region's own state is reset and beta
     * features are switched off.
     */
    fun reset() {
        allRegions.forEach { it.reset() }
        regionsSubject.onCompleted()
        regionsSubject = BehaviorSubject.create<List<Region>>()
        regionsHaveLoaded = false
        isLoading = false
        app.betaFeaturesEnabled = false
    }

    /**
     * Returns immediately; a load is started only when none has succeeded and none is running.
     * Late subscribers still get the last list, because a BehaviorSubject replays it.
     */
    fun getRegions(): BehaviorSubject<List<Region>> {
        if (!regionsHaveLoaded && !isLoading) {
            loadRegions()
        }
        return regionsSubject
    }

    private fun loadRegions() {
        if (isLoading) return
        isLoading = true
        // The country comes from the user profile or the splash preference; "AT" is sent when
        // neither gives a code.
        val country = getUserCountry()
        val countryCode = country?.code

        // Clearing before the request means the list last emitted to subscribers is empty until
        // the response arrives.
        allRegions.clear()
        regionSubscription.safeUnsubscribe()

        val params = hashMapOf(Pair(COUNTRY_PARAM_KEY, countryCode ?: "AT"))

        // Both doOnNext steps run before regionsLoaded. The first groups and persists the regions,
        // and the second applies the default selection, which emits once on its own; regionsLoaded
        // then emits the same list again.
        val observable = regionsApi.searchRegions(params)
                .doOnNext { regionList ->
                    regionList.forEach { addRegion(it) }
                    allRegionsSlugs = regionList.map { it.slug}.toSet()
                }
                .doOnNext { loadSelectionsFromDb(true) }

        // The three lambdas handle the response, a failure and completion.
        regionSubscription = observable.subscribeOnDefaultSchedulers({ regionsLoaded() }, { regionsLoadedFailure(it) }, { regionsLoadedComplete() })
    }

    /**
     * Flags are updated after emitting, so isLoading is still true while subscribers run.
     */
    private fun regionsLoaded() {
        LoggerMyClubs.log("RegionManager", "Successfully loaded allRegions")
        regionsSubject.onNext(allRegions)
        isLoading = false
        regionsHaveLoaded = true
    }

    /**
     * onError terminates the subject for its current subscribers. A fresh subject with
     * regionsHaveLoaded false lets a later getRegions call retry.
     */
    private fun regionsLoadedFailure(t: Throwable) {
        LoggerMyClubs.log("RegionManager", "Failed to load allRegions", t)
        regionsSubject.onError(t)
        regionsSubject = BehaviorSubject.create<List<Region>>()
        isLoading = false
        regionsHaveLoaded = false
    }

    private fun regionsLoadedComplete() {
        regionSubscription.safeUnsubscribe()
    }

    /**
     * A region is attached to the first existing entry whose isMainRegion matches it; otherwise it
     * is added at top level unless an entry with the same objectId already exists. A sub-region
     * that arrives before its main region therefore stays at top level, so grouping depends on
     * response order.
     */
    private fun addRegion(region: Region) {
        for (existingRegion in allRegions) {
            if (existingRegion.isMainRegion(region)) {
                existingRegion.addSubRegion(region)
                return
            }
        }
        if (allRegions.firstOrNull { it.objectId == region.objectId } == null) {
            allRegions.add(region)
        }
    }

    /**
     * A main region is selected when an entry with the same objectId is passed in. Its sub-regions
     * are selected only where the passed copy marks them concreteSelection: for example, passing A
     * with a1 marked and a2 not gives A, a1 selected and a2 unselected. Nothing is persisted until
     * saveSelectedRegions.
     */
    fun selectRegion(selectedRegions: List<Region>) {
        app.betaFeaturesEnabled = false
        for (parentRegion in allRegions) {
            val selectedParent = selectedRegions.firstOrNull { it.objectId == parentRegion.objectId }
            parentRegion.isSelected = selectedParent != null
            if (selectedParent != null) {
                parentRegion.subRegions
                        ?.forEach { it.isSelected = selectedParent.subRegions?.filter { it.concreteSelection }?.any { sub -> sub.objectId == it.objectId } ?: false }
            } else {
                parentRegion.subRegions?.forEach { it.concreteSelection = false }
            }
        }
        regionsSubject.onNext(allRegions)
    }

    fun saveSelectedRegions() {
        // We only add the sub region slugs if we have a region with subregions

        val setOfSelectedRegionsSlugs = allRegions.getFullyOrPartiallySelected().toMutableList()
        // Partially selected main regions are removed, so only fully selected ones contribute a
        // main slug.
        setOfSelectedRegionsSlugs.removeAll(setOfSelectedRegionsSlugs.getPartiallySelected())

        val selectedRegionSlugs = setOfSelectedRegionsSlugs.map { it.slug }.toMutableList()

        // Every selected region that has sub-regions contributes its selected sub slugs. If A is
        // full with subs a1 and a2 and B has only b1 of three, the lists become [A] and [a1, a2,
        // b1].
        val selectedSubRegionSlugs = allRegions.getFullyOrPartiallySelected()
                .filter { it.subRegions?.isNotEmpty() == true }
                .flatMap { it.selectedSubRegionsSlugs }.toMutableList()

        // The sets are compared both ways so that order does not matter; a missing stored value
        // counts as a change.
        val currentSearchRegions = preferencesManager.currentSearchRegions
        val currentSearchSubRegions = preferencesManager.currentSearchSubRegions

        // Track only if the selection actually changed
        if (currentSearchRegions == null || !currentSearchRegions.containsAll(selectedRegionSlugs) ||
                !selectedRegionSlugs.containsAll(currentSearchRegions) ||
                currentSearchSubRegions == null || (!currentSearchSubRegions.containsAll(selectedSubRegionSlugs) ||
                !selectedSubRegionSlugs.containsAll(currentSearchSubRegions))) {
            trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "regions_filter")
        }

        // Only the current search selection is overwritten; the stored default stays untouched.
        preferencesManager.setCurrentSearchRegions(selectedRegionSlugs.toMutableSet(), selectedSubRegionSlugs.toMutableSet())
        regionsSubject.onNext(allRegions)
        hasChanged = true
    }

    /**
     * Builds the same slug mix as saveSelectedRegions, but from the in-memory selection without
     * storing it, for regionParamsMap when loadNotSavedRegionSlugs is set.
     */
    private fun getSelectedRegionSlugs(): List<String> {
        val slugs = ArrayList<String>()

        val setOfSelectedRegionsSlugs = allRegions.getFullyOrPartiallySelected().toMutableList()
        setOfSelectedRegionsSlugs.removeAll(setOfSelectedRegionsSlugs.getPartiallySelected())
        slugs.addAll(setOfSelectedRegionsSlugs.map { it.slug })

        slugs.addAll(allRegions.getFullyOrPartiallySelected()
                .filter { it.subRegions?.isNotEmpty() == true }
                .flatMap { it.selectedSubRegionsSlugs })

        return slugs
    }

    /**
     * With loadDefault true the stored default selection is applied, otherwise the last saved
     * current one; the result is emitted either way.
     */
    fun loadSelectionsFromDb(loadDefault: Boolean) {
        val regionSlugs = if (loadDefault) preferencesManager.defaultSearchRegions else preferencesManager.currentSearchRegions
        val subRegionSlugs = if (loadDefault) preferencesManager.defaultSearchSubRegions else preferencesManager.currentSearchSubRegions

        // Nothing is stored, so the mandator rule applies: in myclubs only the region matching
        // userRegion is selected together with all its sub-regions, and otherwise every region is
        // selected.
        if (regionSlugs.isNullOrEmpty() && subRegionSlugs.isNullOrEmpty()) {
            // default mandator region selected => myclubs: user region includes subregions, mandant: all
            if (isMyClubs()) {
                allRegions.firstOrNull { it.slug == userRegion }?.apply {
                    isSelected = true
                    subRegions?.forEach { it.isSelected = true }
                }
                allRegions.filter { it.slug != userRegion }.forEach {
                    it.isSelected = false
                    it.subRegions?.forEach { it.isSelected = false }
                }
            } else {
                allRegions.forEach { region ->
                    region.isSelected = true
                    region.subRegions?.forEach { it.isSelected = true }
                }
            }
        } else {
            // A stored main slug selects the whole region. If only some of its sub slugs are
            // stored, exactly those sub-regions are selected and the parent flag stays false. Any
            // other region is cleared.
            allRegions.forEach { region ->
                if (regionSlugs?.contains(region.slug) == true) {
                    region.isSelected = true
                    region.subRegions?.forEach { it.isSelected = true }
                } else if (region.subRegions?.any { subRegionSlugs?.contains(it.slug) ?: false } ?: false) {
                    region.isSelected = false
                    region.subRegions?.forEach { it.isSelected = subRegionSlugs?.contains(it.slug) ?: false }
                } else {
                    region.isSelected = false
                    region.subRegions?.forEach { it.isSelected = false }
                }
            }
        }

        regionsSubject.onNext(allRegions)
    }

    /**
     * Fills the given map, which is a new one when the argument is omitted. Saved main slugs are
     * joined with the saved sub slugs unless onlyMainRegion is set: stored {a} plus {b1} gives
     * "a,b1" in set order. With nothing saved, it falls back to userRegion in myclubs and
     * otherwise to every known slug.
     */
    fun regionParamsMap(params: HashMap<String, String> = HashMap(), regionKey: String = "regions", onlyMainRegion: Boolean = false, loadNotSavedRegionSlugs: Boolean = false): HashMap<String, String> {
        if (loadNotSavedRegionSlugs) {
            params.put(regionKey, getSelectedRegionSlugs().joinToString(","))
            return params
        }

        val fromPreferences = preferencesManager.currentSearchRegions?.toMutableSet()

        if (fromPreferences != null) {
            if (!onlyMainRegion) {
                preferencesManager.currentSearchSubRegions?.let { fromPreferences.addAll(it) }
            }
            params.put(regionKey, fromPreferences.joinToString(","))
        } else if (isMyClubs()) {
            val region = userRegion
            if (region != null) {
                params.put(regionKey, region)
            }
        } else {
            params.put(regionKey, allRegionsSlugs.joinToString(","))
        }

        return params
    }

    /**
     * This is to load a single region to a param map.
     * Checks if there are selected regions, and chooses a default selection otherwise
     *
     * @param params map the region is added to
     * @param regionKey key for map
     * @return the input params map with the slug of the first selected/the main region, or default if none is selected
     */
    fun singleRegionParamMap(params: HashMap<String, String> = HashMap(), regionKey: String = "region") : HashMap<String, String> {
        // Follows allRegions order, and a region counts even if only some of its sub-regions are
        // selected. Its main slug is used in either case.
        val firstSelected = allRegions.getFullyOrPartiallySelected().firstOrNull()
        if (firstSelected != null) {
            params.put(regionKey, firstSelected.slug)
        } else if (isMyClubs()) {
            val region = userRegion
            if (region != null) {
                params.put(regionKey, region)
            }
        } else {
            // This fallback can put several comma-joined slugs under the single-region key.
            params.put(regionKey, allRegionsSlugs.joinToString(","))
        }

        return params
    }

    fun isDefault(): Boolean {
        // An empty selection counts as the default.
        if (allRegions.getFullyOrPartiallySelected().isEmpty())
            return true

        // Main slugs come only from fully selected regions; sub slugs come from every region with
        // any selection.
        val selectedRegionSlugs = allRegions.getFullySelected().map { it.slug }.toSet()
        val selectedSubRegionSlugs = allRegions.getFullyOrPartiallySelected().flatMap { it.selectedSubRegionsSlugs }.toSet()

        val defaultRegionSlugs = preferencesManager.defaultSearchRegions
        val defaultSubRegionSlugs = preferencesManager.defaultSearchSubRegions

        // We are not looking for stored default region if it is null
        // Check if all are selected if it is the sportpass mandant, first selected myclubs user region
        if (defaultRegionSlugs == null) {
            // With no stored default, two cases still count as default: a sportpass mandator with
            // every region selected, or a single region that is fully selected and equal to
            // userRegion.
            if (isSportPass() && allRegions.all { it.isSelected }) return true
            allRegions.getFullyOrPartiallySelected().singleOrNull()?.let {
                if (it.fullySelected && it.slug == userRegion)
                    return true
            }
        }

        // When no default is stored and neither case above applied, this comparison against null
        // gives false.
        return selectedRegionSlugs == defaultRegionSlugs && selectedSubRegionSlugs == defaultSubRegionSlugs
    }

    /* Check if ALL regions are selected */
    fun isAllSelected() = allRegions.all { it.isSelected }


    /**
     * Emits true at once when a country is known. Otherwise each country list from getCountries is
     * mapped to false, and a failed fetch reaches the subscriber as an error.
     */
    fun userHasCountry(): Observable<Boolean> {
        val country = getUserCountry()
        if (country != null) {
            return Observable.just(true)
        }
        return getCountries().switchMap { Observable.just(false) }
    }

    fun getCountries(): Observable<List<Country>> {
        val userCountry = getUserCountry()

        // The cache is narrowed to the user's current country on every read.
        if (countries.isNotEmpty()) {
            val list = if (userCountry != null) {
                countries.filter { it.code == userCountry.code }
            } else countries
            return Observable.from(list).toList()
        }
        // Keeps countries whose code is not blank, only "CH" for sportpass, and only the user's
        // country when one is known. Each country keeps only regions without a parent, and the
        // filtered result becomes the cache.
        return regionsApi.getCountries().map { countries = it.filter { it.code?.isNotBlank() == true && (!isSportPass() || (it.code == "CH")) && (userCountry == null || (it.code == userCountry.code)) }
            countries.forEach {
                it.regions = it.regions.filter { it.parent == null }
            }
            countries
        }.doOnError {
            LoggerMyClubs.log("CountryManager", it)
        }
    }

    fun getUserCountry(): Country? {
        val user = userManager.user

        // The logged-in user's country wins; the splash preference is used only when there is no
        // user or the user's country is blank.
        if (user == null || user.country.isBlank()) {
            val userCountry = preferences.getString(USER_COUNTRY_KEY, null)
            if (userCountry != null && userCountry.isNotBlank()) {
                return Country(userCountry)
            }
            return null
        } else {
            val userCountry = user.country
            return Country(userCountry)
        }
    }

    /**
     * SharedPreferences apply updates the in-memory values at once, so a load started here already
     * sees the new country and region.
     */
    fun saveSplashRegionAndCountry(country: Country, region: Region) {
        preferences.edit().apply {
            putString(USER_COUNTRY_KEY, country.code)
            putString(USER_REGION_KEY, region.slug)
        }.apply()
        if (allRegions.isEmpty()) {
            // The empty subscriber only triggers loading so that the subject holds regions for
            // later callers.
            getRegions().subscribe { }
        }
    }

}

/**
 * Keeps regions whose state, as reported by selectionState, is selected or partially selected.
 */
fun List<Region>.getFullyOrPartiallySelected(): List<Region> {
    return this.filter { region ->
        val selectionState = region.selectionState()
        selectionState != SelectionState.NOT_SELECTED
    }
}

fun List<Region>.getFullySelected(): List<Region> {
    return this.filter { region -> region.selectionState() == SelectionState.SELECTED }
}

/**
 * Keeps only regions in the PARTIALLY_SELECTED state.
 */
fun List<Region>.getPartiallySelected(): List<Region> {
    return this.filter { region ->
        region.selectionState() == SelectionState.PARTIALLY_SELECTED && region.selectionState() != SelectionState.SELECTED && region.selectionState() != SelectionState.NOT_SELECTED
    }
}

/**
 * Fully selected regions give their main slug, and partially selected ones give their selected sub
 * slugs, or nothing when onlyMainRegion is set. Full A plus partial B with b1 gives "A,b1", or "A"
 * for main regions only.
 */
fun List<Region>.joinSlugs(onlyMainRegion: Boolean = false): String {
    val fullySelected = this.getFullySelected()
    val fullySelectedSlugs = fullySelected.map { it.slug }
    val partiallySelectedSlugs = this.getPartiallySelected().map {
        run {
            return@map if (onlyMainRegion) {
                emptyList()
            } else {
                it.selectedSubRegionsSlugs
            }
        }
    }.flatten()

    return (fullySelectedSlugs + partiallySelectedSlugs).joinToString(",")
}
