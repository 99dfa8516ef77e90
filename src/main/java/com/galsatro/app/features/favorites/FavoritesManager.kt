/*
 * Keeps the signed-in user's favorite partner and activity IDs in two in-memory lists and
 * publishes each list through its own BehaviorSubject. The subject getters load a list lazily from
 * Parse "UserReaction" objects of type "fav", but only on first request and only while no load is
 * running. Add and remove change the local list and emit it at once, then call the reactions API
 * and undo the change if that call fails. getFavoritePartners turns the partner IDs into Partner
 * objects through a search call, and reset() drops all state so the next request loads again.
 */
package com.galsatro.app.features.favorites

import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.net.api.ReactionsApi
import com.galsatro.app.shared.ParseErrorManager
import com.galsatro.app.utils.LoggerMyClubs
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import rx.Observable
import rx.parse.ParseObservable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class FavoritesManager(private val reactionsApi: ReactionsApi,
                       private val activityApi: ActivityApi,
                       private val userManager: UserManager) {

    /**
     * Each list has a loading and a loaded flag; a subject is fetched only while both of its flags
     * are false.
     */
    private var isLoadingPartners = false
    private var havePartnersLoaded = false

    fun getFavoritePartners(): Observable<List<Partner>?> {
        // Reads the field directly rather than the public getter, so it never starts a load
        // itself. switchMap drops a search still in flight when a newer ID list arrives.
        return favoritePartnersSubject.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).switchMap {
            when {
                // An empty ID list emits null without making a network call.
                it.isEmpty() -> return@switchMap Observable.just(null)
                else -> {
                    // For IDs ["a","b"] this sends partners="a,b" and favourites="true".
                    val filters = hashMapOf("partners" to it.joinToString(","), "favourites" to true.toString())
                    val response = activityApi.searchPartners(filters)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map { it.data }

                    response
                }
            }
        }
    }

    private var isLoadingActivities = false
    private var haveActivitiesLoaded = false

    /**
     * These are the same list objects that add and remove emit, so subscribers receive this live
     * list rather than a snapshot.
     */
    val favoritePartners = ArrayList<String>()
    val favoriteActivities = ArrayList<String>()

    /**
     * Declared var because reset() replaces it with a fresh subject.
     */
    private var favoritePartnersSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()
    fun getFavoritePartnersSubject(): BehaviorSubject<List<String>> = getFavoriteSubject(FavoriteSubject.PARTNER)

    private var favoriteActivitiesSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()
    fun getFavoriteActivitiesSubject(): BehaviorSubject<List<String>> = getFavoriteSubject(FavoriteSubject.ACTIVITY)

    private fun getFavoriteSubject(subject: FavoriteSubject): BehaviorSubject<List<String>> {
        if (shouldLoadSubject(subject)) loadFavorites(subject)

        return if (subject == FavoriteSubject.PARTNER) favoritePartnersSubject else favoriteActivitiesSubject
    }

    private fun shouldLoadSubject(subject: FavoriteSubject): Boolean {
        return if (subject == FavoriteSubject.PARTNER) {
            !(havePartnersLoaded || isLoadingPartners)
        } else {
            !(haveActivitiesLoaded || isLoadingActivities)
        }
    }

    fun loadFavorites() {
        loadFavoritePartner()
        loadFavorites(FavoriteSubject.ACTIVITY)
    }

    fun loadFavoritePartner() {
        loadFavorites(FavoriteSubject.PARTNER)
    }

    private fun loadFavorites(subject: FavoriteSubject) {
        // The same guard is repeated in getFavoritesObservable; the loading flag set there stops a
        // second load from starting while one is running.
        if (userManager.isLoggedIn() && !isSubjectLoading(subject)) {

            getFavoritesObservable(subject)?.doOnNext {
                setSubjectLoading(subject, false)
                setSubjectLoaded(subject, true)

                emitNextValueForSubject(subject, it)
            }?.doOnError {
                // On failure the loaded flag is cleared so a later getter call retries. The
                // current list is still emitted so waiting subscribers, such as the combineLatest
                // in hasFavorites, get a value.
                setSubjectLoading(subject, false)
                setSubjectLoaded(subject, false)
                if (subject == FavoriteSubject.PARTNER) favoritePartnersSubject.onNext(favoritePartners)
                else favoriteActivitiesSubject.onNext(favoriteActivities)
            }?.subscribe({ }, { })
        }
    }

    /**
     * Replaces the stored list with the fetched IDs but emits the fetched list itself, not the
     * stored one.
     */
    private fun emitNextValueForSubject(subject: FavoriteSubject, it: List<String>) {
        if (subject == FavoriteSubject.PARTNER) {
            favoritePartners.clear()
            favoritePartners.addAll(it)
            favoritePartnersSubject.onNext(it)
        } else {
            favoriteActivities.clear()
            favoriteActivities.addAll(it)
            favoriteActivitiesSubject.onNext(it)
        }
    }

    private fun isSubjectLoading(subject: FavoriteSubject): Boolean {
        return if (subject == FavoriteSubject.PARTNER) isLoadingPartners else isLoadingActivities
    }

    private fun setSubjectLoading(subject: FavoriteSubject, isLoading: Boolean = true) {
        if (subject == FavoriteSubject.PARTNER) {
            isLoadingPartners = isLoading
        } else {
            isLoadingActivities = isLoading
        }
    }

    private fun setSubjectLoaded(subject: FavoriteSubject, haveLoaded: Boolean = false) {
        if (subject == FavoriteSubject.PARTNER) {
            havePartnersLoaded = haveLoaded
        } else {
            haveActivitiesLoaded = haveLoaded
        }
    }

    fun addFavoritePartner(partnerId: String) {
        // Nothing happens for an ID that is already a favorite, so no duplicate request is sent.
        if (addFavorite(partnerId, favoritePartners)) {
            reactionsApi.favoritePartner(partnerId)
                    .subscribeOn(Schedulers.io())
                    .doOnError { LoggerMyClubs.log("FavoritesManager", it) }
                    .subscribe({}, {
                        // Undoes the change made before the request, so the list again matches the
                        // server.
                        favoritePartners.remove(partnerId)
                        favoritePartnersSubject.onNext(favoritePartners)
                    })

            // This optimistic emit runs right after the request is scheduled on the io scheduler,
            // usually before it finishes.
            favoritePartnersSubject.onNext(favoritePartners)
        }
    }

    fun addFavoriteActivity(activityId: String) {
        if (addFavorite(activityId, favoriteActivities)) {
            reactionsApi.favoriteActivity(activityId)
                    .subscribeOn(Schedulers.io())
                    .doOnError { LoggerMyClubs.log("FavoritesManager", it) }
                    .subscribe({}, {
                        favoriteActivities.remove(activityId)
                        favoriteActivitiesSubject.onNext(favoriteActivities)
                    })

            favoriteActivitiesSubject.onNext(favoriteActivities)
        }
    }

    fun removeFavoritePartner(partnerId: String) {
        if (removeFavorite(partnerId, favoritePartners)) {
            reactionsApi.unfavoritePartner(partnerId)
                    .subscribeOn(Schedulers.io())
                    .doOnError { LoggerMyClubs.log("FavoritesManager", it) }
                    .subscribe({}, {
                        // Restoring goes through addFavorite, which appends the ID to the end, so
                        // its earlier position in the list is not kept.
                        addFavorite(partnerId, favoritePartners)
                        favoritePartnersSubject.onNext(favoritePartners)
                    })

            favoritePartnersSubject.onNext(favoritePartners)
        }
    }

    fun removeFavoriteActivity(activityId: String) {
        if (removeFavorite(activityId, favoriteActivities)) {
            reactionsApi.unfavoriteActivity(activityId)
                    .subscribeOn(Schedulers.io())
                    .doOnError { LoggerMyClubs.log("FavoritesManager", it) }
                    .subscribe({}, {
                        addFavorite(activityId, favoriteActivities)
                        favoriteActivitiesSubject.onNext(favoriteActivities)
                    })

            favoriteActivitiesSubject.onNext(favoriteActivities)
        }
    }

    /**
     * Returns whether the list changed, which tells callers whether to contact the server.
     */
    private fun addFavorite(id: String, list: ArrayList<String>): Boolean {
        val shouldAddFavorite = !list.contains(id)
        if (shouldAddFavorite) list.add(id)

        return shouldAddFavorite
    }

    private fun removeFavorite(id: String, list: ArrayList<String>): Boolean {
        val shouldRemoveFavorite = list.contains(id)
        if (shouldRemoveFavorite) list.remove(id)

        return shouldRemoveFavorite
    }

    fun hasFavorites(): Observable<Boolean> {
        if (!userManager.isLoggedIn()) {
            return Observable.just(false)
        } else {
            // combineLatest emits only after both subjects have a value. It is true when either
            // partners or activities are non-empty.
            return Observable.combineLatest(getFavoritePartnersSubject(), getFavoriteActivitiesSubject())
            { partners, activities ->
                partners.isNotEmpty() || activities.isNotEmpty()
            }
        }
    }

    private fun getFavoritesObservable(subject: FavoriteSubject): Observable<List<String>>? {
        if (userManager.isLoggedIn() && !isSubjectLoading(subject)) {
            // The loading flag is set before the query is built, and loadFavorites clears it again
            // on either outcome.
            setSubjectLoading(subject)

            // Clears Parse's query cache so the result comes fresh from the server and not from an
            // earlier cached answer.
            ParseQuery.clearAllCachedResults()

            val reactionsQuery = ParseQuery<ParseObject>("UserReaction")
            reactionsQuery.whereEqualTo("user", userManager.getUser())
            reactionsQuery.whereEqualTo("targetClassName", subject.parseClassName)
            reactionsQuery.whereEqualTo("type", "fav")

            // find emits each matching reaction on its own; map keeps only its targetId, and
            // toList collects them into one list once the query completes.
            return ParseObservable.find(reactionsQuery).map { it.getString("targetId") }
                    .doOnError {
                        LoggerMyClubs.log("FavoritesManager", it)
                        if (it is ParseException) {
                            // Only Parse errors go to the shared handler, together with the
                            // current login state.
                            ParseErrorManager.handleError(it, userManager.isLoggedIn())
                        }
                    }.toList()
        }

        return Observable.just(null)
    }

    fun reset() {
        favoritePartners.clear()
        favoriteActivities.clear()
        // Completing the old subjects ends every existing subscription before the subjects are
        // replaced; anyone who wants further updates must get the new subject from the getters.
        favoritePartnersSubject.onCompleted()
        favoriteActivitiesSubject.onCompleted()
        favoritePartnersSubject = BehaviorSubject.create()
        favoriteActivitiesSubject = BehaviorSubject.create()

        // Clearing the flags lets the next getter call load again from the server.
        isLoadingPartners = false
        havePartnersLoaded = false
        isLoadingActivities = false
        haveActivitiesLoaded = false
    }
}
