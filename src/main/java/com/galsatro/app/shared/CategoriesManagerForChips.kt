/*
 * Fetches categories, keeps those whose types include the course activity query name, orders them
 * and caches the list in a BehaviorSubject that callers subscribe to. getCategories starts a
 * request only when none is running and either a reload is asked for or nothing has loaded yet;
 * otherwise it returns the subject, which replays the last list. The flags isLoading and
 * categoriesHaveLoaded drive that choice, and both updateSubject overloads reset them when a
 * request ends. reset completes the current subject and swaps in a fresh one.
 */
package com.galsatro.app.shared

import android.util.Log
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.net.api.CategoriesApi
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class CategoriesManagerForChips(private val categoriesApi: CategoriesApi,
                                                     private val regionManager: RegionManager,
                                                     private val userManager: UserManager) : ComparableManager() {

    private val className = CategoriesManagerForChips::class.java.simpleName
    /**
     * True while a request is in flight; it stops a second request from starting.
     */
    private var isLoading: Boolean = false
    private var categoriesHaveLoaded = false
    private var categoriesSubscription: Subscription? = null

    /**
     * A var because reset replaces it, so Observables handed out earlier complete and get no
     * further lists.
     */
    private var categoriesBehaviourSubject: BehaviorSubject<List<Category>> = BehaviorSubject.create<List<Category>>()

    fun reset() {
        categoriesBehaviourSubject.onCompleted()
        categoriesBehaviourSubject = BehaviorSubject.create<List<Category>>()

        categoriesHaveLoaded = false
        isLoading = false
    }

    /**
     * True when no item is selected, and also when nothing has been emitted yet, since null falls
     * back to false.
     */
    fun isDefault() = !(getLatestItems()?.any { it.isSelected } ?: false)

    fun getCategories(filterRegions: Boolean = false,
                      reload: Boolean = false,
                      type: String? = null,
                      isSorted: Boolean = true): Observable<List<Category>> {
        // Example: a call while loading returns the subject without a new request, even with
        // reload true.
        return when {
            (reload || !categoriesHaveLoaded) && !isLoading -> loadCategories(filterRegions, type, isSorted)
            else -> categoriesBehaviourSubject
        }
    }

    override fun emitItems(items: List<BaseListInterface>) {
        // An empty list clears the subject; a non-empty list is pushed only if its first element
        // is a Category, and every element is then cast to Category.
        if (items.isEmpty()) {
            categoriesBehaviourSubject.onNext(emptyList())
        } else {
            if (items[0] is Category) {
                categoriesBehaviourSubject.onNext(items.map { item -> item as Category })
            }
        }
    }

    override fun getItems(): Observable<List<BaseListInterface>> {
        // Goes through getCategories, so subscribing here can trigger the first load.
        return getCategories().map { item -> item.map { it as BaseListInterface } }
    }

    override fun getSelectedItems(): Observable<List<BaseListInterface>> {
        return getCategories().map { item -> item.filter { it.isSelected } }
    }

    override fun getLatestItems(): List<BaseListInterface>? {
        return categoriesBehaviourSubject.getValue()
    }

    private fun loadCategories(filterRegions: Boolean = false,
                               type: String? = null,
                               isSorted: Boolean = true): Observable<List<Category>> {
        if (isLoading) {
            return Observable.empty()
        }
        isLoading = true
        // Drops any earlier request before a new one replaces it.
        categoriesSubscription.safeUnsubscribe()

        val queryMap = HashMap<String, String?>()
        if (filterRegions) {
            queryMap.putAll(regionManager.regionParamsMap())
        }
        if (!type.isNullOrEmpty()) {
            queryMap["type"] = type
        }
        // Sends the string form of the networks value, which becomes "null" when the user or
        // networks is null.
        queryMap["networks"] = userManager.user?.networks.toString()

        val observable = categoriesApi
                .getCategories(queryMap)
                .onErrorResumeNext { throwable ->
                    if (throwable is NullPointerException) {
                        isLoading = false
                        categoriesHaveLoaded = false
                        LoggerMyClubs.log(Log.WARN, className, "ParseRx error, retry query...")
                    }
                    Observable.error<List<Category>>(throwable)
                }

        categoriesSubscription = observable.subscribeOnDefaultSchedulers(
                success = {
                    when (isSorted) {
                        // filterCategories already orders by order; sortedBy is stable, so
                        // categories with equal names keep that order.
                        true -> updateSubject(filterCategories(it).sortedBy { it.categoryName })
                        false -> updateSubject(filterCategories(it))
                    }
                },
                failure = { updateSubject(it) }
        )

        // Returned at once; the loaded list arrives later through onNext.
        return categoriesBehaviourSubject
    }

    private fun filterCategories(categories: List<Category>): List<Category> {
        val filteredCategories = mutableListOf<Category>()
        categories.forEach { category ->
            if (category.types?.any { it == ActivityType.COURSE.queryName } == true) {
                filteredCategories.add(category)
            }
        }
        return filteredCategories.sortedBy { item -> item.order }
    }

    private fun updateSubject(categories: List<Category>) {
        categoriesSubscription.safeUnsubscribe()
        isLoading = false
        categoriesHaveLoaded = true
        categoriesBehaviourSubject.onNext(categories)
    }

    /**
     * Emits an empty list instead of onError so the subject stays usable, and leaves
     * categoriesHaveLoaded false so the next call reloads.
     */
    private fun updateSubject(throwable: Throwable) {
        isLoading = false
        categoriesHaveLoaded = false
        categoriesBehaviourSubject.onNext(emptyList())
    }

}
