/*
 * Shows one tab of search results as a paged list of activities whose type is fixed by the
 * fragment arguments. search() cancels any running query and asks SearchManager for results from
 * an offset. The success or failure handler then updates the adapter, the parent's refresh
 * indicator and result count, and checks for an empty list. The infinite scroll listener calls
 * search() again near the end of the list, but shouldLoadData holds it back until a total is
 * known, fewer rows than that total are loaded, and no query is running.
 */
package com.galsatro.app.features.search.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.features.base.fragments.ReselectableInterface
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.search.SearchAdapter
import com.galsatro.app.features.search.SearchAdapterInteractions
import com.galsatro.app.features.search.SearchManager
import com.galsatro.app.features.search.SearchableToolbarFragment
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.shared.emptystate.NoResultEmptyState
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.shared.UnwrappedResponse
import com.galsatro.app.utils.InfiniteScrollListener
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.hideLoading
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.isEmpty
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.show
import com.galsatro.app.utils.extensions.showLoading
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import kotlin.math.pow
import kotlin.math.sqrt
import org.koin.android.ext.android.inject
import rx.Subscription

class ActivityListPageFragment : RxBaseFragment(), Listeners.OnActivityItemClickListener, Searchable, Refreshable,
    ReselectableInterface {
    private val userManager: UserManager by inject()
    private val searchManager: SearchManager by inject()
    private val filterManager: FilterManager by inject()

    private var searchSubscription: Subscription? = null
    private var infiniteScrollListener: InfiniteScrollListener? = null
    /**
     * Reset to 0.0 in setupRecyclerView and not changed elsewhere here, so the focus check
     * measures the size of each dy: dy 12 gives 12 > 10 and clears focus, dy -8 gives 8 and does
     * not.
     */
    private var lastDy = 0.0
    private lateinit var type: ActivityType
    /**
     * -1 means no response has arrived yet, which keeps shouldLoadData false so scrolling cannot
     * page before the first result sets a real total.
     */
    private var currentTotal: Int = -1
    private var queryInteractions: QueryInteractions? = null
    private var swipeRefreshInteractions: SwipeRefreshInteractions? = null
    private var searchPageInteractions: SearchPageInteractions? = null
    private var moreWorkoutsListener: Listeners.OnMoreWorkoutsItemClickListener? = null

    override val menuResId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments without the type throw NewInstanceException, so instances must come from the
        // companion factories; a stored name that matches no ActivityType makes valueOf throw.
        type = ActivityType.valueOf(arguments?.getString(keyType) ?: throw NewInstanceException())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflate(R.layout.fragment_activity_list_page)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupEmptyState()
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume so they follow the current parent; any interface the parent
        // does not implement stays null and its calls below are skipped.
        queryInteractions = parentFragment as? QueryInteractions
        swipeRefreshInteractions = parentFragment as? SwipeRefreshInteractions
        searchPageInteractions = parentFragment as? SearchPageInteractions
    }

    override fun search(reset: Boolean, showLoading: Boolean) {
        searchSubscription.safeUnsubscribe()
        // Paging continues from the current row count: with 20 rows loaded the next query starts
        // at offset 20, while a reset starts at 0 and also resets the scroll listener.
        val offset = if (reset) 0 else getOffset()
        if (reset) infiniteScrollListener?.resetState()
        // Set before subscribing so a scroll event during the request fails shouldLoadData and
        // cannot start a second page.
        isLoading = true
        // The empty state is hidden while the query runs and is shown again only by checkEmpty.
        view?.findViewById<NoResultEmptyState>(R.id.emptyState)?.hide(true)
        searchSubscription = searchManager.query(type, queryInteractions?.query, offset)
            .doOnSubscribe { if (showLoading) view?.findViewById<RecyclerView>(R.id.rvActivities) ?.adapter?.showLoading() }
            .subscribeOnDefaultSchedulers(this::handleSearchResults, { handleSearchFailure(it, reset) })
    }

    override fun clear() {
        val adapter = view?.findViewById<RecyclerView>(R.id.rvActivities)?.adapter as? SearchAdapterInteractions
        adapter?.clear()
        infiniteScrollListener?.resetState()
    }

    override fun hasData(): Boolean {
        val adapter = view?.findViewById<RecyclerView>(R.id.rvActivities)?.adapter as? SearchAdapterInteractions
        return adapter?.hasData() == true
    }

    private fun handleSearchResults(data: UnwrappedResponse) {
        searchSubscription.safeUnsubscribe()
        LoggerMyClubs.log(3, "Results: ${data.total}")
        // Stored for shouldLoadData, which compares it against the loaded row count.
        currentTotal = data.total
        swipeRefreshInteractions?.setRefreshing(false)
        searchPageInteractions?.setResultsCount(data.total, type)
        // Tells the parent whether this page returned any activity, separately from the total
        // passed just above.
        searchPageInteractions?.resolvedSearch(data.activities.isNotEmpty(), type)
        (view?.findViewById<RecyclerView>(R.id.rvActivities)?.adapter as? SearchAdapter)?.updateList(data)
        isLoading = false
        checkEmpty()
    }

    /**
     * Shows the empty state only when the adapter is empty. Its next-day button is visible when
     * the active tab index is below the number of available dates. With 3 dates, tab 1 shows it
     * and tab 3 hides it. Null dates give -1, so the button always hides.
     */
    private fun checkEmpty() {
        if ((view?.findViewById<RecyclerView>(R.id.rvActivities)?.adapter)?.isEmpty() == true) {
            view?.findViewById<NoResultEmptyState>(R.id.emptyState)?.show(true)
            // With no page interactions the active tab counts as 0.
            val activePage = searchPageInteractions?.getActiveTab() ?: 0
            val dates = filterManager.availableDates.value
            if (activePage < (dates?.size ?: -1)) {
                view?.findViewById<NoResultEmptyState>(R.id.emptyState)?.setButtonVisibility(View.VISIBLE)
            } else {
                view?.findViewById<NoResultEmptyState>(R.id.emptyState)?.setButtonVisibility(View.GONE)
            }
        }
    }

    private fun handleSearchFailure(throwable: Throwable, reset: Boolean) {
        isLoading = false
        swipeRefreshInteractions?.setRefreshing(false)
        searchSubscription.safeUnsubscribe()
        // A failed reset query empties the list so rows from an earlier query do not remain, while
        // a failed page keeps its rows and only drops the loading indicator.
        if (reset) clear() else view?.findViewById<RecyclerView>(R.id.rvActivities)?.adapter?.hideLoading()
        checkEmpty()
        LoggerMyClubs.log("Failure", throwable)
    }

    private fun setupRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.rvActivities)?.apply {
            layoutManager = LinearLayoutManager(this@ActivityListPageFragment.context)
            setHasFixedSize(true)
            // Listeners are cleared first because this runs on every new view, and without it
            // scroll listeners would stack up.
            clearOnScrollListeners()
            infiniteScrollListener = InfiniteScrollListener({
                // Called by the scroll listener near the end of the list; paging is skipped
                // whenever shouldLoadData is false.
                if (shouldLoadData()) search()
            }, layoutManager as LinearLayoutManager)
            addOnScrollListener(infiniteScrollListener!!)
            lastDy = 0.0
            // Drops the toolbar search focus once the list scrolls noticeably
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (sqrt((lastDy - dy).pow(2.0)) > 10) (parentFragment as? SearchableToolbarFragment)?.clearFocus()
                }
            })
            // The adapter is kept if it already exists, so re-created views keep the rows already
            // loaded. A page that the system re-created has lost its listener and takes the
            // hosting search screen's.
            if (adapter == null) {
                adapter = SearchAdapter(this@ActivityListPageFragment,moreWorkoutsListener = moreWorkoutsListener ?: parentFragment as? Listeners.OnMoreWorkoutsItemClickListener)
            }
        }
    }

    private fun setupEmptyState() {
        view?.findViewById<NoResultEmptyState>(R.id.emptyState)?.onButtonClick { searchPageInteractions?.setNextDay() }
        // A user sex of "m" in any case picks the man image; any other value or a missing user
        // picks the woman image.
        val imageId = if (userManager.getUser()?.sex?.equals("m", true) == true) {
            R.drawable.bg_empty_man_drawable
        } else R.drawable.bg_empty_woman_drawable
        view?.findViewById<NoResultEmptyState>(R.id.emptyState)?.setImageBackground(imageId)
    }

    private fun getOffset(): Int = view?.findViewById<RecyclerView>(R.id.rvActivities)?.adapter ?.getItemCount() ?: 0

    /**
     * With a total of 45, 40 loaded rows and no query running, this returns true; at 45 rows, or
     * while loading, it returns false.
     */
    private fun shouldLoadData(): Boolean = currentTotal >= 0 && getOffset() < currentTotal && !isLoading

    override fun onActivityItemClick(position: Int, userNameClick: Boolean) {
        // Clicks on rows that are not an Activity are ignored.
        val activity = (view?.findViewById<RecyclerView>(R.id.rvActivities)?.adapter as? SearchAdapter)?.getItem(position)
            as? Activity ?: return
        (parentFragment as? SearchableToolbarFragment)?.clearFocus()
        activity.activityDate?.activity = null
        this@ActivityListPageFragment.activity?.let {
            // The result is delivered back through onActivityResultPass, where a changed favorite
            // id is applied to the list.
            startActivityForResult(InfoActivity.getStartIntent(it, activity), requestCodeFavoritesChanged)
        }
    }

    /**
     * Only resets the paging state; it starts no query itself.
     */
    override fun onRefresh() { infiniteScrollListener?.resetState() }

    override fun onReselect() { view?.findViewById<RecyclerView>(R.id.rvActivities)?.scrollToPosition(0) }

    override fun onActivityResultPass(fragmentPosition: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(fragmentPosition, requestCode, resultCode, data)
        // When the result carries a favorite id, the adapter toggles that row's favorite in place
        // instead of reloading the list.
        if (data?.hasExtra(resultKeyFavoritesChangedId) ?: false) {
            data?.getStringExtra(resultKeyFavoritesChangedId)?.let {
                (view?.findViewById<RecyclerView>(R.id.rvActivities)?.adapter as? SearchAdapterInteractions)?.toggleFavorite(it)
            }
        }
    }

    override fun onFavoritesChanged() { }

    /**
     * Stored on this instance only and not in the arguments, and it reaches the adapter only if
     * set before setupRecyclerView first creates it.
     */
    fun setListener(listener: Listeners.OnMoreWorkoutsItemClickListener) {
        this.moreWorkoutsListener = listener
    }

    companion object {
        /**
         * Used as the request code for starting InfoActivity from a row click.
         */
        private const val requestCodeFavoritesChanged: Int = 8000
        const val resultCodeFavoritesChanged: Int = 8001
        const val resultKeyFavoritesChangedId: String = "resultKeyFavoritesChangedId"
        private const val keyType: String = "keyType"

        /**
         * Each factory fixes one tab's ActivityType: INFRASTRUCTURE, COURSE with a more-workouts
         * listener, or PARTNERS.
         */
        fun flexible() = newInstance(ActivityType.INFRASTRUCTURE)
        fun date(listener: Listeners.OnMoreWorkoutsItemClickListener) = newInstance(ActivityType.COURSE, listener)
        fun partners() = newInstance(ActivityType.PARTNERS)

        private fun newInstance(type: ActivityType) =
            ActivityListPageFragment().also {
                it.arguments = Bundle().apply { putString(keyType, type.name) }
            }

        /**
         * Same as the one-argument form but also attaches the listener, which the one-argument
         * form leaves null until the parent fallback in setupRecyclerView.
         */
        private fun newInstance(type: ActivityType, listener: Listeners.OnMoreWorkoutsItemClickListener) =
            ActivityListPageFragment().also {
                it.arguments = Bundle().apply { putString(keyType, type.name) }
                it.setListener(listener)
            }
    }
}
