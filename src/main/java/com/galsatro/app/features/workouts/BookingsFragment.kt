/*
 * Shows the user's bookings in a paged list, or an empty state with a plan or sports button when
 * there is nothing to show. initUI wires the layout manager, scroll listener, adapter and
 * pull-to-refresh, and picks the list or the empty state from the user's product and the stats
 * fetched from StatsManager. Each onResume clears bookingList and the adapter and requests again
 * from offset zero. Later pages are requested at offset bookingList.size when the infinite scroll
 * listener fires. After a page that leaves the list non-empty, a coachmark for a visible booking's
 * status is queued 500 ms later.
 */
package com.galsatro.app.features.workouts

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.ReselectableInterface
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.coachmarks.CoachmarkManager
import com.galsatro.app.features.coachmarks.CoachmarkTypes
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.search.ActivityListItem
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.workouts.adapter.WorkoutsAdapter
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.InfiniteScrollListener
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.fragment_bookings.*
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BookingsFragment : RxBaseFragment(), Listeners.OnActivityItemClickListener, ReselectableInterface {

    /**
     * Built once in onCreate and attached in initUI only when the RecyclerView has no adapter yet,
     * so it outlives view recreation.
     */
    private lateinit var workoutsAdapter: WorkoutsAdapter
    private val workoutsManager: WorkoutsManager by inject()
    private val statsManager: StatsManager by inject()
    private val userManager: UserManager by inject()
    private val trackingManager: TrackingManager by inject()
    private val coachmarkManager: CoachmarkManager by inject()
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Bookings received so far; its size is the offset passed to getBookings, so it must be
     * cleared together with the adapter before a fresh load.
     */
    private var bookingList = ArrayList<Booking>()
    /**
     * Replaced by each applyInfiniteScrollListener call; reloadBookings resets whichever instance
     * is current, so initUI must have run before the first onResume.
     */
    private lateinit var infiniteScrollListener: InfiniteScrollListener
    /**
     * Removed on resume, on pause and before every post, so at most one coachmark run is pending
     * at a time.
     */
    private var coachmarkRunnable = Runnable { showCoachmarks() }
    private val handler = Handler()
    /**
     * Null until the stats call succeeds; every check reads a null value as zero credits.
     */
    private var stats: Stats? = null

    override val menuResId: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: return
        workoutsAdapter = WorkoutsAdapter(context, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.WORKOUTS, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_bookings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // Drops a coachmark queued by the previous list before that list is cleared and reloaded.
        handler.removeCallbacks(coachmarkRunnable)
        reloadBookings()
    }

    override fun onPause() {
        handler.removeCallbacks(coachmarkRunnable)
        super.onPause()
    }

    /**
     * Clearing bookingList first makes the next request ask for offset 0, and resetting the scroll
     * listener keeps its paging state in step with the emptied adapter.
     */
    private fun reloadBookings() {
        bookingList.clear()

        (workoutsRecyclerView.adapter as WorkoutsAdapter).removeAllBookings(false)
        infiniteScrollListener.resetState()
        requestBookings()
    }

    private fun initUI() {
        // Only a sex value of "m", in any case, picks the male image; a null user or any other
        // value gets the female one.
        val isMale = userManager.user?.sex?.equals("m", ignoreCase = true) == true
        val drawable = if (isMale) R.drawable.bg_empty_man_drawable else R.drawable.bg_empty_woman_drawable
        emptyState?.setImageBackground(drawable)
        emptyState?.onButtonClick {
            run {
                mFragmentActionListener?.let {
                    var button = Enums.FragmentButtonClick.BUTTON_CLICK_SELECTPLAN
                    // FINDMORE when logged in with an apiProduct or more than 0 credits, otherwise
                    // SELECTPLAN, matching the title chosen in showEmpty; nothing happens when no
                    // listener is set.
                    if (userManager.isLoggedIn()
                            && (userManager.user!!.apiProduct != null || (stats?.availableCredits ?: 0) > 0)) {
                        button = Enums.FragmentButtonClick.BUTTON_CLICK_FINDMORE
                    }
                    it.onFragmentButtonClickPass(button)
                }
            }
        }

        linearLayoutManager = LinearLayoutManager(workoutsRecyclerView.context)
        workoutsRecyclerView.layoutManager = linearLayoutManager
        workoutsRecyclerView.setHasFixedSize(true)
        // Runs after linearLayoutManager is assigned, because the new listener is built with that
        // manager.
        this.applyInfiniteScrollListener()

        if (workoutsRecyclerView.adapter == null) {
            workoutsRecyclerView.adapter = workoutsAdapter
        }

        swipeRefreshLayout.setOnRefreshListener { this.reloadBookings() }

        // A user with a product sees the list at once. Otherwise the empty state stays until stats
        // report credits above zero, e.g. 3 credits switches to the list and 0 keeps it empty. A
        // failed stats call also keeps it empty.
        if (userManager.isLoggedIn()) {
            handleFabVisibility()

            if (userManager.user?.product != null) {
                this.showNotEmpty()
            } else {
                this.showEmpty()
                subscriptions.add(statsManager.getStats()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result: Stats? ->
                            stats = result
                            if (result!!.availableCredits > 0) {
                                this.showNotEmpty()
                            }
                        }) { this.showEmpty() })
            }
        } else {
            this.showEmpty()
        }
    }

    private fun handleFabVisibility() {
        val membership = userManager.user?.membershipStatusEnum
        // Active and paused members get the map FAB; any other status, or no user, hides both
        // FABs.
        if (membership == Enums.MembershipStatus.STATUS_ACTIVE || membership == Enums.MembershipStatus.STATUS_PAUSED) {
            coordinatedViewsInteractions?.showFab(Enums.FabType.MAP)
        } else {
            coordinatedViewsInteractions?.hideFab(Enums.FabType.BOTH)
        }
    }

    private fun showEmpty() {
        // Pull-to-refresh is turned off here, so from the empty state the list reloads only
        // through onResume.
        swipeRefreshLayout.isEnabled = false
        emptyState.visibility = View.VISIBLE
        workoutsRecyclerView.visibility = View.GONE

        var title = R.string.button_select_plan_now
        if (userManager.isLoggedIn()) {
            title = if (userManager.user!!.apiProduct != null || (stats?.availableCredits ?: 0) > 0) {
                R.string.button_sports
            } else {
                R.string.button_select_plan_now
            }
        }
        emptyState?.setButtonText(title)
    }

    /**
     * Switching to the list also re-creates the scroll listener, which drops any paging state the
     * previous one held.
     */
    private fun showNotEmpty() {
        emptyState?.setButtonText(R.string.button_sports)
        swipeRefreshLayout.isEnabled = true
        workoutsRecyclerView.visibility = View.VISIBLE
        emptyState.visibility = View.GONE
        this.applyInfiniteScrollListener()
    }

    private fun applyInfiniteScrollListener() {
        // Clearing first keeps a single paging listener on the list, however many times this runs.
        workoutsRecyclerView.clearOnScrollListeners()
        infiniteScrollListener = InfiniteScrollListener({
            // Paging is skipped while bookingList is empty, so the first page always comes from
            // reloadBookings, not from a scroll event.
            run { if (shouldLoadData() && bookingList.isNotEmpty()) requestBookings() }
        }, linearLayoutManager)
        workoutsRecyclerView.addOnScrollListener(infiniteScrollListener)
    }

    private fun shouldLoadData(): Boolean {
        var shouldLoad = false
        // Loads only for a user with a product or positive credits, and only while the adapter's
        // itemsAvailable flag is still true.
        if (userManager.user?.product != null || (stats?.availableCredits ?: 0) > 0) {
            val adapter = workoutsRecyclerView.adapter as WorkoutsAdapter
            shouldLoad = adapter.itemsAvailable
        }
        return shouldLoad
    }

    private fun requestBookings() {
        // With 40 bookings already held, the next call passes 40, so each page continues where the
        // last one stopped.
        subscriptions.add(workoutsManager
            .getBookings(bookingList.size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateWorkouts, ::onError)
        )
    }

    private fun updateWorkouts(retrievedBookingList: List<Booking>) {
        // The result can arrive after the view is gone; it is then dropped without touching
        // bookingList.
        if (context == null || workoutsRecyclerView == null) return

        LoggerMyClubs.log(Log.INFO, fragmentName, "Got %s booking items", retrievedBookingList.size)
        stopLoading()

        val items = retrievedBookingList

        bookingList.addAll(items)

        val adapter = workoutsRecyclerView.adapter as WorkoutsAdapter
        // An empty page sets itemsAvailable to false, which makes shouldLoadData stop further
        // scroll requests.
        adapter.itemsAvailable = items.isNotEmpty()
        adapter.addBookingItems(retrievedBookingList)

        // bookingList holds the earlier pages too, so an empty later page keeps the list on
        // screen.
        if (bookingList.isEmpty()) {
            this.showEmpty()
        } else {
            // Called only while the list is hidden, because showNotEmpty also replaces the scroll
            // listener.
            if (workoutsRecyclerView.visibility == View.GONE) {
                this@BookingsFragment.showNotEmpty()
            }
            handler.removeCallbacks(coachmarkRunnable)
            handler.postDelayed(coachmarkRunnable, 500)
        }
    }

    /**
     * Logs the error, stops the refresh spinner and sets itemsAvailable to false, so scrolling
     * stops requesting more. If the view is already gone, the adapter is left alone.
     */
    private fun onError(error: Throwable) {
        LoggerMyClubs.log(fragmentName, error)
        stopLoading()
        val adapter = workoutsRecyclerView?.adapter as? WorkoutsAdapter ?: return
        adapter.itemsAvailable = false
        adapter.addBookingItems(ArrayList())
    }

    private fun stopLoading() {
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun onReselect() {
        workoutsRecyclerView.scrollToPosition(0)
    }

    override fun onActivityItemClick(position: Int, userNameClick: Boolean) {
        val adapter = workoutsRecyclerView.adapter as WorkoutsAdapter
        LoggerMyClubs.log(Log.INFO, fragmentName, "clicked on item %s", adapter.getBookingItem(position)?.activity)
        // A position with no booking, or a detached fragment, opens nothing.
        val item = (workoutsRecyclerView.adapter as WorkoutsAdapter).getBookingItem(position) ?: return
        val context = context ?: return
        val intent = InfoActivity.getStartIntent(context, item)
        startActivity(intent)
    }

    override fun onFavoritesChanged() {
        // nothing
    }

    /**
     * Takes the rows in the visible range and the first Booking among them. Its ActivityListItem
     * must show a visible status icon, and the booking status picks the coachmark type. Any
     * missing piece ends the run with no coachmark.
     */
    private fun showCoachmarks() {
        // Visible rows can only be resolved once the list has been laid out
        workoutsRecyclerView?.doOnLayout {
            val manager = workoutsRecyclerView?.layoutManager
            val linearLayoutManager = manager as? LinearLayoutManager ?: return@doOnLayout

            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // A negative position means no row is visible yet.
            if (firstVisibleItemPosition < 0) {
                return@doOnLayout
            }
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            if (lastVisibleItemPosition < 0) {
                return@doOnLayout
            }

            val adapter = workoutsRecyclerView?.adapter as? WorkoutsAdapter ?: return@doOnLayout
            val items = adapter.items ?: return@doOnLayout

            // The end is capped at items.size; for example, rows 0 to 5 visible with 4 items gives
            // subList(0, 4).
            val visibleItems = items.subList(firstVisibleItemPosition,
                    Math.min(lastVisibleItemPosition + 1, items.size))

            val bookingIndex = visibleItems.indexOfFirst { it is Booking }
            val bookingView = linearLayoutManager.findViewByPosition(bookingIndex)
            // Only an ActivityListItem exposes the status icon and bookingStatus, so any other
            // view ends the run.
            val activityListItem = (bookingView as? ActivityListItem) ?: return@doOnLayout

            val statusView = activityListItem.getBookingStatusImageView() ?: return@doOnLayout
            if (statusView.visibility != View.VISIBLE) {
                return@doOnLayout
            }
            // Active and scheduled share one coachmark, and canceled and removed share another. A
            // status of NONE or null shows no coachmark.
            val booking = when (activityListItem.bookingStatus) {
                Enums.BookingStatus.STATUS_ACTIVE, Enums.BookingStatus.STATUS_SCHEDULED -> CoachmarkTypes.Booking.Active
                Enums.BookingStatus.STATUS_RESERVED -> CoachmarkTypes.Booking.Requested
                Enums.BookingStatus.STATUS_CANCELED, Enums.BookingStatus.STATUS_REMOVED -> CoachmarkTypes.Booking.Canceled
                Enums.BookingStatus.STATUS_NONE, null -> {
                    return@doOnLayout
                }
            }

            val activity = activity
            coachmarkManager.showCoachmarkWhenReady(statusView, activity,
                    listOf(statusView to booking), true, 0L)
        }
    }
}
