/*
 * Shows one tab of activity search results in a paged RecyclerView, for the activity type stored
 * in the fragment arguments. The parent fragment supplies the query text, the swipe-refresh state
 * and the result-count and tab callbacks, picked up in onResume through safe casts. search starts
 * a SearchManager query from offset 0 or from the current item count, and handleSearchResults or
 * handleSearchFailure then updates the adapter, the parent and the empty state. An
 * InfiniteScrollListener calls search again as the list scrolls, when shouldLoadData allows it.
 * searchSubscription holds the query in flight: a new search cancels it, and so do a result, a
 * failure and onDestroyView.
 */
package com.galsatro.app.features.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.databinding.FragmentActivityListPageBinding
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.features.base.fragments.ReselectableInterface
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.base.fragments.viewBindings
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.features.search.page.QueryInteractions
import com.galsatro.app.features.search.page.Refreshable
import com.galsatro.app.features.search.page.SearchPageInteractions
import com.galsatro.app.features.search.page.Searchable
import com.galsatro.app.features.search.page.SwipeRefreshInteractions
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.shared.UnwrappedResponse
import com.galsatro.app.utils.InfiniteScrollListener
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.hideLoading
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.isEmpty
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.setMarginBottom
import com.galsatro.app.utils.extensions.show
import com.galsatro.app.utils.extensions.showLoading
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.galsatro.app.utils.isJoe
import kotlin.math.pow
import kotlin.math.sqrt
import org.koin.android.ext.android.inject
import rx.Subscription

class ActivityListPageFragment : RxBaseFragment(),
    Listeners.OnActivityItemClickListener,
    Searchable,
    Refreshable,
    ReselectableInterface {
    companion object {
        private const val keyType = "keyType"

        /**
         * Each factory fixes one ActivityType: flexible maps to INFRASTRUCTURE, date to COURSE and
         * partners to PARTNERS.
         */
        fun flexible() = newInstance(ActivityType.INFRASTRUCTURE)
        fun date() = newInstance(ActivityType.COURSE)
        fun partners() = newInstance(ActivityType.PARTNERS)

        /**
         * The type is stored by its enum name, and onCreate reads it back with valueOf, so the
         * string must match a constant exactly.
         */
        private fun newInstance(type: ActivityType) = ActivityListPageFragment().apply {
            arguments = Bundle().apply {
                putString(keyType, type.name)
            }
        }

        /**
         * Sent with the InfoActivity start. onActivityResultPass checks only for the
         * resultKeyFavoritesChangedId extra, not for this code or resultCodeFavoritesChanged.
         */
        private const val requestCodeFavoritesChanged = 8000
        const val resultCodeFavoritesChanged = 8001
        const val resultKeyFavoritesChangedId = "resultKeyFavoritesChangedId"
    }

    override fun getMenuResId(): Int {
        return 0
    }

    private lateinit var type: ActivityType
    private val userManager: UserManager by inject()
    private val searchManager: SearchManager by inject()
    private val filterManager: FilterManager by inject()

    private var queryInteractions: QueryInteractions? = null
    private var swipeRefreshInteractions: SwipeRefreshInteractions? = null
    private var searchPageInteractions: SearchPageInteractions? = null

    private var searchSubscription: Subscription? = null
    private var infiniteScrollListener: InfiniteScrollListener? = null

    private var lastDy: Double = 0.0

    /**
     * -1 means no response has come yet, so shouldLoadData blocks paging until the first result
     * sets the real total.
     */
    private var currentTotal = -1

    private val binding: FragmentActivityListPageBinding by viewBindings(FragmentActivityListPageBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the type argument the fragment throws NewInstanceException, so it must be
        // created through one of the companion factories.
        arguments?.getString(keyType)?.let { stringType ->
            type = ActivityType.valueOf(stringType)
        } ?: run {
            throw NewInstanceException()
        }
    }

    /**
     * With a null container no view is returned, and none of the view setup in onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflate(R.layout.fragment_activity_list_page)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupEmptyState()
    }

    override fun onResume() {
        super.onResume()
        // These are looked up again on every resume. If the parent lacks an interface the field is
        // null, and calls through it are skipped.
        queryInteractions = parentFragment as? QueryInteractions
        swipeRefreshInteractions = parentFragment as? SwipeRefreshInteractions
        searchPageInteractions = parentFragment as? SearchPageInteractions
    }

    override fun search(reset: Boolean, showLoading: Boolean) {
        // Cancelling first means a slower, older query can't deliver results after this one.
        searchSubscription.safeUnsubscribe()

        // Offset is the adapter's item count, so with 20 items loaded a paging call asks from 20,
        // while a reset asks from 0.
        val actualOffset = if (reset) 0 else offset

        if (reset) {
            infiniteScrollListener?.resetState()
        }

        // Raised before the request so that shouldLoadData refuses further paging until a result
        // or a failure lowers it.
        isLoading = true
        binding.emptyState.hide(true)

        searchSubscription = searchManager
            .query(type, queryInteractions?.query, actualOffset)
            .doOnSubscribe {
                if (showLoading) {
                    binding.rvActivities.adapter?.showLoading()
                }
            }
            .subscribeOnDefaultSchedulers({ handleSearchResults(it) }, { handleSearchFailure(it, reset) })
    }

    override fun clear() {
        (binding.rvActivities.adapter as? SearchAdapterInteractions)?.clear()
        infiniteScrollListener?.resetState()
    }

    override fun hasData(): Boolean {
        return (binding.rvActivities.adapter as? SearchAdapterInteractions)?.hasData() ?: false
    }

    /**
     * The parent gets the total and whether this page had any activities, tagged with this tab's
     * type, before the list is updated.
     */
    fun handleSearchResults(response: UnwrappedResponse) {
        searchSubscription.safeUnsubscribe()
        LoggerMyClubs.log(Log.DEBUG, "Results: ${response.total}")
        currentTotal = response.total
        swipeRefreshInteractions?.setRefreshing(false)

        searchPageInteractions?.setResultsCount(response.total, type)
        searchPageInteractions?.resolvedSearch(response.activities.isNotEmpty(), type)

        (binding.rvActivities.adapter as? SearchAdapter)?.updateList(response)
        // isLoading is lowered before checkEmpty, so the empty state reflects a finished query.
        isLoading = false
        checkEmpty()
    }

    /**
     * Acts only when the adapter has no items. It then picks the button text and message and
     * decides whether the button shows.
     */
    private fun checkEmpty() {
        binding.rvActivities.adapter?.let {
            if (it.isEmpty()) {
                binding.emptyState.show(true)

                // A next-day hint appears only with all filters at defaults and a search view with
                // no children. Any other case, including no search view, suggests resetting
                // filters.
                if (filterManager.isAllDefaults()) {
                    (parentFragment as? SearchableToolbarFragment)?.searchViewElement?.let { searchView ->
                        if (searchView.childCount == 0) {
                            binding.emptyState.setButtonText(R.string.button_next_day)
                            binding.emptyState.setMessage(R.string.search_empty_day_hint)
                        } else {
                            binding.emptyState.setButtonText(R.string.button_reset_filter)
                            binding.emptyState.setMessage(R.string.search_empty_filter_hint)
                        }
                    } ?: run {
                        binding.emptyState.setButtonText(R.string.button_reset_filter)
                        binding.emptyState.setMessage(R.string.search_empty_filter_hint)
                    }
                } else {
                    binding.emptyState.setButtonText(R.string.button_reset_filter)
                    binding.emptyState.setMessage(R.string.search_empty_filter_hint)
                }

                // The button shows only when the active tab index is below the number of available
                // dates. With 3 dates, tab 2 shows it and tab 3 hides it, and unknown dates (-1)
                // always hide it.
                val activeTab = searchPageInteractions?.getActiveTab() ?: 0
                val availableDatesCount = filterManager.getAvailableDatesFormatted().value?.size ?: -1
                if (activeTab < availableDatesCount) {
                    binding.emptyState.setButtonVisibility(View.VISIBLE)
                } else {
                    binding.emptyState.setButtonVisibility(View.GONE)
                }

                binding.emptyState.btEmptyStateDone.visibility = View.GONE
            }
        }
    }

    private fun handleSearchFailure(throwable: Throwable, reset: Boolean) {
        isLoading = false
        swipeRefreshInteractions?.setRefreshing(false)
        searchSubscription.safeUnsubscribe()

        // On a reset the list is cleared. On a paging failure only the loading row is removed, so
        // pages already loaded stay.
        if (reset) {
            clear()
        } else {
            binding.rvActivities.adapter?.hideLoading()
        }

        checkEmpty()
        LoggerMyClubs.log("Failure", throwable)
    }

    private fun setupRecyclerView() {
        if (isJoe()) {
            val bottomMargin = resources.getDimensionPixelSize(R.dimen.defaultOffsetXXXLarge)
            binding.rvActivities.setMarginBottom(bottomMargin)
        }

        binding.rvActivities.apply {
            layoutManager = LinearLayoutManager(this@ActivityListPageFragment.context)
            setHasFixedSize(true)
            // Clearing first keeps listeners from piling up when the view is built again.
            clearOnScrollListeners()

            // Paging calls search with its default arguments, gated by shouldLoadData.
            infiniteScrollListener = InfiniteScrollListener({
                if (shouldLoadData()) {
                    search()
                }
            }, this.layoutManager as LinearLayoutManager)

            addOnScrollListener(infiniteScrollListener!!)

            lastDy = 0.0
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)

                    // Drop the toolbar search focus once the list scrolls noticeably
                    val delta = sqrt((lastDy - dy).pow(2.0))
                    // The square root of a square is the absolute difference. With lastDy at 0.0,
                    // a dy of 12 clears focus and a dy of -8 does not.
                    if (delta > 10.0) {
                        (parentFragment as? SearchableToolbarFragment)?.clearFocus()
                    }
                }
            })

            // The adapter is built only once, with this fragment as its item click listener.
            if (this.adapter == null) {
                this.adapter = SearchAdapter(this@ActivityListPageFragment)
            }
        }
    }

    private fun setupEmptyState() {
        // Follows the same choice as checkEmpty. With default filters and an empty search view it
        // moves to the next day; otherwise it clears the search text and filters and searches
        // again from the start.
        binding.emptyState.onButtonClick {
            val searchableToolbarFragment = parentFragment as? SearchableToolbarFragment
            if (filterManager.isAllDefaults() && searchableToolbarFragment != null) {
                val searchView = searchableToolbarFragment.searchViewElement
                if (searchView != null && searchView.childCount == 0) {
                    searchPageInteractions?.setNextDay()
                    return@onButtonClick
                }
            }

            searchableToolbarFragment?.clearSearchView()
            filterManager.clearSelectedItems()
            search(reset = true, showLoading = false)
            // handleFilterMenu runs after the reset search has started.
            searchableToolbarFragment?.handleFilterMenu()
        }
    }

    private val offset: Int
        get() = binding.rvActivities.adapter?.getItemCount() ?: 0

    private fun shouldLoadData(): Boolean {
        // With currentTotal 45, offset 40 and no load running, it returns true; at offset 45 it
        // stops.
        return currentTotal >= 0 && offset < currentTotal && !isLoading
    }

    override fun onActivityItemClick(position: Int, userNameClick: Boolean) {
        // Positions that hold anything other than an Activity are ignored.
        val activity = (binding.rvActivities.adapter as? SearchAdapter)?.getItem(position) as? Activity ?: return

        (parentFragment as? SearchableToolbarFragment)?.clearFocus()

        activity.activityDate?.setActivity(null)

        val hostActivity = this.activity ?: return
        val intent = InfoActivity.getStartIntent(hostActivity, activity)
        // The result comes back through onActivityResultPass, where a favorite change is applied.
        startActivityForResult(intent, requestCodeFavoritesChanged)
    }

    override fun onRefresh() {
        // Only the paging state is reset here; the refresh query itself is not started by this
        // method.
        infiniteScrollListener?.resetState()
    }

    override fun onReselect() {
        binding.rvActivities.scrollToPosition(0);
    }

    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(position, requestCode, resultCode, data)

        // The extra carries the id of an activity whose favorite state changed, and the adapter
        // toggles the matching item.
        if (data != null && data.hasExtra(resultKeyFavoritesChangedId)) {
            val activityId = data.getStringExtra(resultKeyFavoritesChangedId)
            activityId?.let {
                (binding.rvActivities.adapter as? SearchAdapterInteractions)?.toggleFavorite(it)
            }
        }
    }

    override fun onFavoritesChanged() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending query when the view goes, so results never arrive for a view that
        // no longer exists.
        searchSubscription.safeUnsubscribe()
    }
}
