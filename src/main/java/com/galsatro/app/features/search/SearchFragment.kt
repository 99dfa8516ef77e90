/*
 * Runs the search screen, made of a date tab strip, two toggle buttons and a ViewPager whose
 * adapter runs the searches. The date tabs are rebuilt from filterManager.availableDates.
 * Selecting a tab writes the day offsets into filterManager and starts a new search through the
 * adapter, cast to Searchable. The buttons and the pager pages stay in step through activateButton
 * and a page-change listener, and activeType records which kind is highlighted. Results come back
 * through resolvedSearch and setResultsCount, which update the button labels and may switch page
 * when only one kind has results.
 */
package com.galsatro.app.features.search

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.ReselectableInterface
import com.galsatro.app.features.base.fragments.RootFragment
import com.galsatro.app.features.coachmarks.CoachmarkManager
import com.galsatro.app.features.coachmarks.CoachmarkTypes
import com.galsatro.app.features.coachmarks.RectangularCoachmark
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.main.OnFabClickListener
import com.galsatro.app.features.products.OnPageChangeAdapter
import com.galsatro.app.features.search.map.SearchMapActivity
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.features.search.page.QueryInteractions
import com.galsatro.app.features.search.page.Refreshable
import com.galsatro.app.features.search.page.SearchPageInteractions
import com.galsatro.app.features.search.page.SearchPagerAdapter
import com.galsatro.app.features.search.page.Searchable
import com.galsatro.app.features.search.page.SwipeRefreshInteractions
import com.galsatro.app.features.shared.elements.CenteringTabLayout
import com.galsatro.app.features.shared.elements.LoginSignupAlert
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.ui.elements.NestedCoordinatorLayout
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.getColor
import com.galsatro.app.utils.extensions.inflate
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The adapter, the pages, the fab host and the tab layout all call back into this one fragment
 * through these interfaces. filterManager, userManager, trackingManager, query, isLoading and
 * coordinatedViewsInteractions are not declared here and come from the superclass.
 */
class SearchFragment : SearchableToolbarFragment(), RootFragment,
    ReselectableInterface, QueryInteractions, SwipeRefreshInteractions, SearchPageInteractions,
    OnFabClickListener, TabLayout.OnTabSelectedListener, Listeners.OnMoreWorkoutsItemClickListener {

    private val locationManager: LocationManager by inject()

    private val preferencesManager: PreferencesManager by inject()

    private val coachmarkManager: CoachmarkManager by inject()

    /**
     * -1 means no date tab has been selected yet. onTabSelected uses this to skip tracking on the
     * first selection, and getActiveTab returns the value unchanged.
     */
    private var selectedTab: Int = -1
    /**
     * Tri-state: null means that kind has not reported a result since the last
     * resetResolvedResults. handleAvailability only acts once both fields are non-null.
     */
    private var coursesAvailable: Boolean? = null
    private var flexiblesAvailable: Boolean? = null
    /**
     * Mirrors the highlighted button. The page-change listener compares against it so it does not
     * reactivate the button that is already active.
     */
    private var activeType = ActivityType.COURSE

    /**
     * These are lazy, so each color is resolved on first use, when the fragment already has a
     * context, and then reused.
     */
    private val whiteThree by lazy { getColor(R.color.white_three, Color.WHITE) }
    private val inactiveButtonTextColor by lazy { getColor(R.color.tabTextInactive, Color.GRAY) }
    private val inactiveButtonBackground by lazy { getColor(R.color.tabButtonInactive, Color.WHITE) }
    private val activeButtonBackground by lazy { getColor(R.color.tabButtonActive, Color.BLACK) }

    /**
     * The lookup runs on every access, so this is null before the view exists and after it is
     * destroyed.
     */
    override val toolbar: Toolbar? get() {
        return view?.findViewById(R.id.childToolbar)
    }

    override val defaultTitle: String get() {
        return getString(R.string.controller_title_search)
    }

    override val searchViewContainerElement: ViewGroup? get() {
        return view?.findViewById(R.id.searchViewContainer)
    }

    override val searchViewElement: SearchView? get() {
        return view?.findViewById(R.id.searchView)
    }

    /**
     * Delegates to the pager adapter. If the view or adapter is missing, or the adapter is not
     * Searchable, nothing happens.
     */
    override fun search(reset: Boolean, showLoading: Boolean) {
        val adapter = view?.findViewById<ViewPager>(R.id.viewPager)?.adapter as? Searchable
        adapter?.search(reset, showLoading)
    }

    override fun clear() {
        val adapter = view?.findViewById<ViewPager>(R.id.viewPager)?.adapter as? Searchable
        adapter?.clear()
    }

    /**
     * Returns false when there is no Searchable adapter, so a missing view counts as having no
     * data.
     */
    override fun hasData(): Boolean {
        val adapter = view?.findViewById<ViewPager>(R.id.viewPager)?.adapter as? Searchable
        return adapter != null && adapter.hasData()
    }

    /**
     * When container is null nothing is inflated, and every later view lookup in this fragment
     * yields null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_search)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<NestedCoordinatorLayout>(R.id.holder)?.addStatusBarOffset()

        // The tab listener is attached here, but tabs only appear when availableDates emits, which
        // happens after the pager adapter exists. The searches that tab selection triggers
        // therefore reach an adapter.
        setupTabs()

        setupSwipeRefreshLayout()

        setupViewPager()

        setupTabButtons()

        filterManager.registerLifecycle(lifecycle)

        // Each emission rebuilds every date tab, and a null list clears the strip. Selecting the
        // tab at startDayOffset fires onTabSelected, which starts a new search.
        filterManager.availableDates.observe(viewLifecycleOwner) { availableDates ->
            reconstructTabs(availableDates ?: ArrayList())
            handleFilterMenu()
        }

        // Only logged-in users get the location prompt and coachmarks from here. Logged-out users
        // get the login alert in onStart.
        if (userManager.isLoggedIn()) {
            checkLocation()
        }

    }

    /**
     * The flag is set before asking, so the prompt is requested at most once, even if it fails.
     * Coachmarks follow the location result, whether it succeeds or errors, or appear at once when
     * the prompt was already shown.
     */
    fun checkLocation() {
        if (!preferencesManager.isLocationPopupOnSearchShown()) {
            preferencesManager.setLocationPopupOnSearchShown(true)
            locationManager.askForLocation(baseActivity, true, 30000) { locationObservable ->
                subscriptions.add(
                    locationObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            showCoachmarks()
                        }, {
                            showCoachmarks()
                        })
                )
            }
        } else {
            showCoachmarks()
        }
    }

    override fun onStart() {
        super.onStart()
        // This check runs on every start, so a logged-out user sees the alert each time the screen
        // returns. Dismissing it asks MainActivity to show the dashboard.
        if (!userManager.isLoggedIn()) {
            activity?.let {
                LoginSignupAlert(it).apply {
                    dismissCallback = {
                        (activity as? MainActivity)?.showDashboard()
                    }
                }.show()
            }
        }
    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.SEARCH)

        super.onResume()

        // initialize map fab
        coordinatedViewsInteractions?.setFabImageResource(Enums.FabType.MAP, R.drawable.ic_shared_map)
        // initialize available fab
        val availableDrawable = if (filterManager.showOnlyAvailable) {
            R.drawable.ic_filter_available_workouts
        } else {
            R.drawable.ic_filter_all_workouts
        }
        coordinatedViewsInteractions?.setFabImageResource(Enums.FabType.AVAILABLE_WORKOUTS, availableDrawable)

        coordinatedViewsInteractions?.setFabColor(Enums.FabType.BOTH, R.color.dark)
        coordinatedViewsInteractions?.showFab(Enums.FabType.BOTH)
    }

    private fun setupTabs() {
        view?.findViewById<CenteringTabLayout>(R.id.tabLayout)?.setSelectedTabIndicatorColor(view!!.findViewById<CenteringTabLayout>(R.id.tabLayout).getColor(R.color.orange_red))
        view?.findViewById<CenteringTabLayout>(R.id.tabLayout)?.addOnTabSelectedListener(this)
    }

    private fun reconstructTabs(availableDates: ArrayList<String>) {
        // The view is force-unwrapped, so this must only run while the view exists, as it does
        // inside the viewLifecycleOwner observer.
        view?.findViewById<CenteringTabLayout>(R.id.tabLayout)!!.removeAllTabs()

        availableDates.forEachIndexed { i, it ->
            val tab = view?.findViewById<CenteringTabLayout>(R.id.tabLayout)!!.newTab().setText(it)
            // Tabs are added unselected, so only the tab at startDayOffset fires onTabSelected.
            // For example, with 7 dates and an offset of 2, the third tab is selected; an offset
            // outside the list selects none.
            view?.findViewById<CenteringTabLayout>(R.id.tabLayout)!!.addTab(tab, false)
            if (i == filterManager.startDayOffset) {
                tab.select()
            }
        }
    }

    /**
     * Forwards the reselect to the adapter when it supports one, then resets the coordinated views
     * for the map fab.
     */
    override fun onReselect() {
        val adapter = view?.findViewById<ViewPager>(R.id.viewPager)?.adapter as? ReselectableInterface
        adapter?.onReselect()
        coordinatedViewsInteractions?.resetCoordinatedViews(Enums.FabType.MAP, true)
    }

    /**
     * Lets the adapter reset before a fresh search. Swipe refresh and the availability toggle both
     * call this right before search.
     */
    private fun reportRefresh() {
        val adapter = view?.findViewById<ViewPager>(R.id.viewPager)?.adapter as? Refreshable
        adapter?.onRefresh()
    }

    private fun setupSwipeRefreshLayout() {
        // Pull-to-refresh resets the adapter and searches from scratch without the loading
        // indicator. The swipe layout shows its own spinner, and setRefreshing later hides it.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            isLoading = false
            reportRefresh()
            search(reset = true, showLoading = false)
        }
    }

    private fun setupViewPager() {
        view?.findViewById<ViewPager>(R.id.viewPager)?.adapter = SearchPagerAdapter(
            childFragmentManager,
            this
        )

        // Page 0 holds courses and page 1 infrastructure. Swiping highlights the matching button,
        // and the activeType guard skips a repaint when the button is already active.
        view?.findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(
            OnPageChangeAdapter { pos ->
                if (pos == 0 && activeType != ActivityType.COURSE) {
                    activateButton(R.id.btCourses)
                } else if (pos == 1 && activeType != ActivityType.INFRASTRUCTURE) {
                    activateButton(R.id.btFlexible)
                }
            }
        )
    }

    private fun setupTabButtons() {
        // The courses button starts highlighted, which matches the COURSE default of activeType.
        activateButton(R.id.btCourses)

        val buttons = arrayOf(
            view?.findViewById<View>(R.id.btCourses),
            view?.findViewById(R.id.btFlexible)
        )

        for (i in buttons.indices) {
            val button = buttons[i]
            // A click highlights the button, resets the map fab views and forwards a reselect to
            // the adapter. Only then does it track the event and switch page.
            button?.setOnClickListener { v ->
                activateButton(v.id)
                coordinatedViewsInteractions?.resetCoordinatedViews(Enums.FabType.MAP, true)
                onReselect()
                when (v.id) {
                    R.id.btCourses -> { // courses
                        // The event fires when the pager is missing or not on page 1.
                        if (view?.findViewById<ViewPager>(R.id.viewPager) == null || view?.findViewById<ViewPager>(R.id.viewPager)?.currentItem != 1) {
                            trackingManager.trackEvent("searchCourses")
                        }
                        view?.findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(0, true)
                    }
                    R.id.btFlexible -> { // flexibles
                        if (view?.findViewById<ViewPager>(R.id.viewPager)?.currentItem == 0) { // only when changed from courses
                            trackingManager.trackEvent("searchFlexible")
                        }
                        view?.findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(1, true)
                    }
                }
            }
        }
    }

    /**
     * Fab types other than these two are ignored. The map fab opens the map with the current
     * query, and returns without doing anything if the fragment is detached.
     */
    override fun onFabClick(fabType: Enums.FabType, view: View) {
        when (fabType) {
            Enums.FabType.AVAILABLE_WORKOUTS -> {
                trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "available_search")
                handleAvailableWorkoutsClick()
            }
            Enums.FabType.MAP -> {
                trackingManager.trackEvent("searchMap")
                SearchMapActivity.startActivity(
                    activity ?: return,
                    query
                )
            }
            else -> {}
        }
    }

    /**
     * The icon is chosen before the flag flips: if only available workouts are currently shown, it
     * changes to the all-workouts icon. The toast, adapter reset, search with loading and filter
     * menu update then reflect the new value.
     */
    private fun handleAvailableWorkoutsClick() {
        if (filterManager.showOnlyAvailable) {
            coordinatedViewsInteractions?.setFabImageResource(
                Enums.FabType.AVAILABLE_WORKOUTS, R.drawable.ic_filter_all_workouts)
        } else {
            coordinatedViewsInteractions?.setFabImageResource(
                Enums.FabType.AVAILABLE_WORKOUTS, R.drawable.ic_filter_available_workouts)
        }
        filterManager.showOnlyAvailable = !filterManager.showOnlyAvailable
        coordinatedViewsInteractions?.showToastAvailableWorkouts(filterManager.showOnlyAvailable)
        reportRefresh()
        search(reset = true, showLoading = true)
        handleFilterMenu()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (selectedTab != -1) {
            trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "date_start_search")
        }
        // Start and end offsets both get the tab position, so the search covers one day. For
        // example, tapping the third tab sets both to 2.
        selectedTab = tab.position
        filterManager.startDayOffset = selectedTab
        filterManager.endDayOffset = selectedTab

        search(true)
        onDateChange()
        coordinatedViewsInteractions?.resetCoordinatedViews(Enums.FabType.MAP, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    /**
     * Reselecting the current date behaves like reselecting the whole screen.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        onReselect()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = isRefreshing
    }

    override fun setResultsCount(count: Int, type: ActivityType) {
        if (type == ActivityType.COURSE) {
            setCoursesCount(count)
        } else if (type == ActivityType.INFRASTRUCTURE) {
            setFlexiblesCount(count)
        }
    }

    /**
     * Moves to the next date tab only when filterManager reports that the offset increased.
     * Selecting that tab runs onTabSelected, which searches again.
     */
    override fun setNextDay() {
        if (filterManager.increaseDayOffset()) {
            view?.findViewById<CenteringTabLayout>(R.id.tabLayout)?.getTabAt(filterManager.startDayOffset)?.select()
        }
    }

    /**
     * Each kind reports its own result. Once both have reported since the last reset,
     * handleAvailability may switch page.
     */
    override fun resolvedSearch(hasResults: Boolean, activityType: ActivityType) {
        if (activityType == ActivityType.COURSE) {
            coursesAvailable = hasResults
        } else if (activityType == ActivityType.INFRASTRUCTURE) {
            flexiblesAvailable = hasResults
        }
        handleAvailability()
    }

    override fun resetResolvedResults() {
        coursesAvailable = null
        flexiblesAvailable = null
    }

    /**
     * Acts only when exactly one kind has results. For example, courses true and flexibles false
     * selects page 0, while both true or both false leaves the page unchanged. Changing the page
     * fires the listener that highlights the matching button.
     */
    private fun handleAvailability() {
        if (coursesAvailable != null && flexiblesAvailable != null) {
            if (coursesAvailable != null && (coursesAvailable == true) && (flexiblesAvailable != null) && (flexiblesAvailable == false)) {
                // only courses available -> select courses tab
                val viewPager = view?.findViewById<ViewPager>(R.id.viewPager)
                viewPager?.setCurrentItem(0)
            } else if (coursesAvailable != null && (coursesAvailable == false) && (flexiblesAvailable != null) && (flexiblesAvailable == true)) {
                // only flexibles available -> select flexibles tab
                val viewPager = view?.findViewById<ViewPager>(R.id.viewPager)
                viewPager?.setCurrentItem(1)
            }
        }
    }

    override fun getActiveTab(): Int {
        return selectedTab
    }

    /**
     * The count is appended only when it is positive: 5 gives the label followed by " (5)", while
     * 0 leaves the plain label.
     */
    private fun setCoursesCount(count: Int = 0) {
        val title = buildString {
            append(getString(R.string.search_button_courses))
            if (count > 0) append(" ($count)")
        }
        view?.findViewById<AppCompatButton>(R.id.btCourses)?.text = title
    }

    private fun setFlexiblesCount(count: Int = 0) {
        val title = buildString {
            append(getString(R.string.search_button_infrastructure))
            if (count > 0) append(" ($count)")
        }
        view?.findViewById<AppCompatButton>(R.id.btFlexible)?.text = title
    }


    /**
     * An id that matches neither button leaves activeType unchanged and paints both buttons
     * inactive.
     */
    private fun activateButton(buttonId: Int) {
        when(buttonId) {
            R.id.btCourses -> {
                activeType = ActivityType.COURSE
            }
            R.id.btFlexible -> {
                activeType = ActivityType.INFRASTRUCTURE
            }
        }
        val buttons = arrayOf(
            view?.findViewById<AppCompatButton>(R.id.btCourses),
            view?.findViewById<AppCompatButton>(R.id.btFlexible)
        )

        for (button in buttons){
            // A missing button stops the repaint. If the courses button is missing, neither button
            // is painted.
            if (button == null){
                return
            }
            if (button.id == buttonId) {
                button.setTextColor(whiteThree)
                button.setBackgroundColor(activeButtonBackground)
            } else {
                button.setTextColor(inactiveButtonTextColor)
                button.setBackgroundColor(inactiveButtonBackground)
            }
        }
    }

    /**
     * For the filter request, the favorites menu is refreshed first. On either reload code,
     * selecting the stored start tab triggers the search through onTabSelected; if that tab is
     * already selected, the search runs directly instead. The search therefore runs once either
     * way.
     */
    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(position, requestCode, resultCode, data)

        when (requestCode) {
            requestCodeFilter -> {
                handleFavoritesMenu()
                when (resultCode) {
                    resultCodeReloadRemoteNonDefault, resultCodeReloadRemoteDefault -> {
                        val tabToSelect = view?.findViewById<CenteringTabLayout>(R.id.tabLayout)!!
                            .getTabAt(filterManager.startDayOffset)
                        if (tabToSelect != null && !tabToSelect.isSelected) {
                            tabToSelect.select()
                        } else {
                            search(true)
                        }
                    }
                }
            }
        }
        (view?.findViewById<ViewPager>(R.id.viewPager)?.adapter as? SearchPagerAdapter)?.onActivityResultPass(position, requestCode, resultCode, data)
    }

    override fun getShowFabOnAttach(): Boolean {
        // The fab host is told to show the fab when this fragment attaches.
        return true
    }

    override fun onMoreWorkoutsItemClick() {
        // Jumps to the infrastructure page. The page-change listener then highlights the flexible
        // button.
        view?.findViewById<ViewPager>(R.id.viewPager)!!.setCurrentItem(1, true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The screen is tracked each time the activity is created.
        trackingManager.trackScreen(AnalyticsScreen.SEARCH, activity)
    }

    fun showCoachmarks() {
        // Coachmarks are anchored on the flexible button and paired with the filter placeholder
        // and the flexible button. The lambda builds a rectangular coachmark only for the Filter
        // type and returns null for every other type.
        coachmarkManager.showCoachmarkWhenReady(
            view?.findViewById(R.id.btFlexible),
            requireActivity(),
            listOf(
                view?.findViewById<View>(R.id.filterIconPlaceholder) to CoachmarkTypes.Search.Filter,
                view?.findViewById<View>(R.id.btFlexible) to CoachmarkTypes.Search.FlexibleHours
            )
        ) { coachmarkType ->
            when (coachmarkType) {
                is CoachmarkTypes.Search.Filter -> {
                    RectangularCoachmark.fromView(
                        view?.findViewById(R.id.filterIconPlaceholder),
                        coachmarkType.titleRes,
                        coachmarkType.textRes,
                        R.string.tutorial_button_next,
                    )
                }

                else -> null
            }
        }
    }

    /**
     * Result codes exchanged with the filter screen. onActivityResultPass reloads only for the two
     * reload codes, so resultCodeNoChanges triggers no search here.
     */
    companion object {
        const val resultCodeNoChanges = 1001
        const val resultCodeReloadRemoteNonDefault = 1002
        const val resultCodeReloadRemoteDefault = 1003
        const val requestCodeFilter = 4343
    }
}
