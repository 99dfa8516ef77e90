/*
 * Keeps the category list in a BehaviorSubject and hands it to callers. It calls the API only when
 * nothing has loaded yet or a reload is asked for, and only when no load is already running.
 * getCategories chooses between the cached subject and loadCategories. A load ends in one of the
 * two updateSubject overloads, which clear isLoading and set categoriesHaveLoaded. The
 * ComparableManager overrides expose the same list as BaseListInterface items, and emitItems
 * pushes edited lists back into the subject. reset completes the current subject, so existing
 * observers stop receiving values and must subscribe to getCategories again.
 */
package com.galsatro.app.shared

import android.util.Log
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.net.api.CategoriesApi
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class CategoriesManager(private val categoriesApi: CategoriesApi, private val regionManager: RegionManager) :
  ComparableManager() {
  private val className = CategoriesManager::class.java.simpleName

  /**
   * This is a var because reset swaps in a fresh subject; anyone still holding the old one sees
   * only onCompleted.
   */
  private var categoriesBehaviourSubject: BehaviorSubject<List<Category>> = BehaviorSubject.create()

  private var categoriesHaveLoaded = false
  private var isLoading = false
  private var categoriesSubscription: Subscription? = null

  fun reset() {
    categoriesBehaviourSubject.onCompleted()
    categoriesBehaviourSubject = BehaviorSubject.create()
    categoriesHaveLoaded = false
    isLoading = false
  }

  fun getFirstCategoryForSlugs(
    slugs: List<String>,
    excludeImageUrl: Boolean = true
  ): Observable<Category?> =
    getCategories().map { mapToFirstMatch(it, slugs, excludeImageUrl) }

  /**
   * This is true when no category is selected, and also when nothing has loaded yet, because a
   * null value counts as no selection.
   */
  fun isDefault(): Boolean = !(getLatestItems()?.any { it.isSelected() } ?: false)

  override fun getLatestItems(): List<BaseListInterface>? = categoriesBehaviourSubject.value

  override fun getSelectedItems(): Observable<List<BaseListInterface>> =
    getCategories().map { it.filter { it.isSelected() } }

  private fun mapToFirstMatch(
    categories: List<Category>,
    slugs: List<String>,
    excludeImageUrl: Boolean
  ): Category? {
    for (slug in slugs) {
      val category: Category? = categories.firstOrNull {
        // When excludeImageUrl is true, any slug match is taken; otherwise the match also needs a
        // non-blank imageUrl. The order of slugs sets priority: for slugs ["a","b"], a match for
        // "a" wins even if "b" comes earlier in categories.
        it.slug == slug && (excludeImageUrl || it.imageUrl?.isNotBlank() == true)
      }
      if (category != null) {
        return category
      }
    }
    return null
  }

  override fun getItems(): Observable<List<BaseListInterface>> =
    getCategories().map { it.map { it as BaseListInterface } }

  /**
   * Empty lists are emitted as they are; a non-empty list is emitted only when its first item is a
   * Category, and any other list is ignored.
   */
  override fun emitItems(items: List<BaseListInterface>) = when {
    items.isEmpty() -> categoriesBehaviourSubject.onNext(emptyList())
    items.first() is Category -> categoriesBehaviourSubject.onNext(items.map { it as Category })
    else -> Unit
  }

  fun getCategories(filterRegions: Boolean = false, reload: Boolean = false): Observable<List<Category>> {
    // While a load runs, the shared subject is returned, so callers get the result of the load
    // already in flight and filterRegions is not applied to it.
    return if ((!reload && categoriesHaveLoaded) || isLoading) {
      categoriesBehaviourSubject
    } else {
      loadCategories(filterRegions)
    }
  }

  private fun loadCategories(filterRegions: Boolean = false): Observable<List<Category>> {
    if (isLoading) {
      return Observable.empty()
    }
    isLoading = true

    categoriesSubscription.safeUnsubscribe()
    // Only the first value of the region parameter map is sent; without filterRegions the API
    // receives null.
    val regionsParam = if (filterRegions) regionManager.regionParamsMap().values.firstOrNull() else null
    // Results are sorted by categoryName before they are emitted, and errors go to the Throwable
    // overload of updateSubject.
    categoriesSubscription = categoriesApi.getCategories(regionsParam)
      .onErrorResumeNext(this::onErrorResumeNext)
      .subscribeOnDefaultSchedulers({ categories: List<Category> ->
        updateSubject(
          categories.sortedBy { it.categoryName }
        )
      }, ::updateSubject)

    // The subject is returned at once and replays the previous list, if there is one, until the
    // new list arrives.
    return categoriesBehaviourSubject
  }

  /**
   * For a NullPointerException, the flags are cleared and a warning is logged; every error is then
   * rethrown, so it still reaches the subscriber's error path.
   */
  private fun onErrorResumeNext(throwable: Throwable): Observable<List<Category>> {
    if (throwable is NullPointerException) {
      isLoading = false
      categoriesHaveLoaded = false
      LoggerMyClubs.log(Log.WARN, className, "ParseRx error, retry query...")
    }

    throw throwable
  }

  private fun updateSubject(categories: List<Category>) {
    categoriesSubscription.safeUnsubscribe()

    isLoading = false
    categoriesHaveLoaded = true

    categoriesBehaviourSubject.onNext(categories)
  }

  /**
   * categoriesHaveLoaded stays false, so the next getCategories call loads again; an empty list is
   * emitted in place of onError, so the subject stays open.
   */
  private fun updateSubject(throwable: Throwable) {
    isLoading = false
    categoriesHaveLoaded = false

    categoriesBehaviourSubject.onNext(emptyList())
  }
}
