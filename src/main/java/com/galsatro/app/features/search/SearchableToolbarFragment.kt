/*
 * Provides a base for fragments whose toolbar holds a search field plus filter and favorites
 * actions. Typed text goes through onQueryTextChange into a BehaviorSubject, which onResume
 * subscribes to with a 400 ms debounce and a distinct filter. Each settled query updates the
 * toolbar title and, when needed, clears and reruns the search. The subscription and this
 * fragment's toolbar setup last only from onResume until onPause, which hands the toolbar back to
 * the activity. Menu actions open the filter screen, toggle favorites-only mode in the shared
 * FilterManager, or reveal the search container with a circular animation that closeSearch
 * reverses.
 */
package com.galsatro.app.features.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.search.filter.FilterActivity
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.search.filter.FilterType
import com.galsatro.app.features.search.page.DateChangeListener
import com.galsatro.app.features.search.page.QueryInteractions
import com.galsatro.app.features.search.page.Searchable
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.setIconColor
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers

import org.koin.android.ext.android.inject

import rx.Subscription
import rx.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

abstract class SearchableToolbarFragment : RxBaseFragment(), Toolbar.OnMenuItemClickListener,
        SearchView.OnQueryTextListener, QueryInteractions, DateChangeListener, Searchable {

    val filterManager by inject<FilterManager>()
    val userManager by inject<UserManager>()
    val trackingManager by inject<TrackingManager>()
    /**
     * Last query accepted from the debounced stream; an empty string means no text search, and the
     * toolbar title is derived from it.
     */
    protected var queryContent = ""
    private var actionMenu: Menu? = null
    private var isFilterDefault = true
    /**
     * Seeded with an empty string and replays its latest value, so each new subscription in
     * onResume immediately receives the last typed text.
     */
    private val searchBehaviorSubject: BehaviorSubject<String> = BehaviorSubject.create("")
    private var searchSubscription: Subscription? = null

    abstract val searchViewElement: SearchView?
    abstract val searchViewContainerElement: ViewGroup?
    abstract val defaultTitle: String
    abstract val toolbar: Toolbar?

    override val menuResId = 0

    override fun onResume() {
        super.onResume()
        setupToolbar()
        // The previous subscription is dropped first so two streams never trigger searches at the
        // same time.
        searchSubscription.safeUnsubscribe()
        // Debouncing collapses quick typing, so typing "abc" rapidly emits only "abc".
        // distinctUntilChanged works only within one subscription, so a value replayed after
        // resume still arrives and is filtered by the reload check.
        searchSubscription = searchBehaviorSubject.debounce(400, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOnDefaultSchedulers(
                        success = { q ->
                            // Reload only when nothing is loaded yet or the query changed
                            val reload = !hasData() || queryContent != q
                            queryContent = q ?: ""
                            handleToolbarTitle(queryContent)
                            if (reload) {
                                // Old results are cleared before the reset search so they are not
                                // mixed with results for the new query.
                                clear()
                                search(reset = true)
                                // Only non-empty queries are tracked, so emptying the field logs
                                // no text search event.
                                if (queryContent.isNotEmpty()) {
                                    trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "text_search")
                                }
                            }
                        },
                        failure = {
                            queryContent = ""
                            handleToolbarTitle(queryContent)
                            clear()
                            search(reset = true)
                        }
                )
    }

    override fun onPause() {
        super.onPause()
        resetToolbar()
        // Stops query delivery while paused; onResume creates a fresh subscription.
        searchSubscription.safeUnsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        // Navigation clicks are passed to the activity's back handling.
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        handleToolbarTitle(queryContent)
        toolbar?.setOnMenuItemClickListener(this)
    }

    private fun resetToolbar() = (activity as? GlobalActivity)?.initToolbar()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating so repeated calls do not duplicate items.
        menu.clear()
        inflater.inflate(R.menu.toolbar_search, menu)
        actionMenu = menu
        actionMenu?.setIconColor(context, R.color.white_three)

        isFilterDefault = filterManager.isAllDefaults()

        handleFavoritesMenu()
        handleFilterMenu()
        return super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The filter icon turns priceColor whenever FilterManager reports a non-default filter, and
     * white_three otherwise.
     */
    internal fun handleFilterMenu() {
        actionMenu?.findItem(R.id.filter)?.setIconColor(context,
                if (filterManager.isAllDefaults()) R.color.white_three else R.color.priceColor)
    }

    protected fun handleFavoritesMenu() {
        // The filled favorites icon shows that favorites-only mode is on.
        actionMenu?.findItem(R.id.menu_favorites)?.run {
            setIcon(if (filterManager.showOnlyFavorites) R.drawable.ic_search_menu_favorite_filled_white else R.drawable.ic_search_menu_favorite_white)
            setIconColor(context, R.color.white_three)
        }
    }

    //**********************************************************************************************
    // Menu
    //**********************************************************************************************
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item returns false and leaves the event unhandled. Unknown ids fall through to
        // onOptionsItemSelected.
        return when (item?.itemId ?: return false) {
            R.id.filter -> {
                activity?.apply {
                    val fcIntent = Intent(context, FilterActivity::class.java)
                    fcIntent.putExtra("keyFilterType", FilterType.Full)
                    // The same request code is checked in onActivityResultPass to recognise the
                    // filter screen's result.
                    startActivityForResult(fcIntent, 4343)
                }
                return true
            }

            R.id.menu_favorites -> {
                handleFavoritesClick()
            }

            R.id.menu_search -> {
                openSearch(toolbar?.findViewById(R.id.menu_search))
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(position, requestCode, resultCode, data)
        if (requestCode == 4343) {
            // A result code of 1002 sets isFilterDefault to false; any other code sets it to true.
            isFilterDefault = resultCode != 1002
        }
    }

    private fun handleFavoritesClick(): Boolean {
        // These guards run only when favorites-only mode is being switched on; switching it off
        // always proceeds.
        if (!filterManager.showOnlyFavorites) {
            when {
                userManager.isLoggedIn == false -> {
                    AlertDialogHolder.show(context, R.string.favorite_without_user_title, R.string.favorite_without_user_message, false, true, null)
                    return true
                }
                // This branch is reached only for a logged-in user, because the first branch
                // returns otherwise.
                userManager.user!!.hasFavorites() == false -> {
                    AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_NO_FAVORITE_PARTNERS, null)
                    return true
                }
            }
        }
        // After the toggle, the icon is updated, coordinated views are reset with the MAP fab,
        // results are cleared and reloaded, and the filter state and icon are recomputed from
        // FilterManager.
        filterManager.showOnlyFavorites = !filterManager.showOnlyFavorites
        trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "favorites_search")
        handleFavoritesMenu()
        coordinatedViewsInteractions?.resetCoordinatedViews(Enums.FabType.MAP, true)
        clear()
        search(true)
        isFilterDefault = filterManager.isAllDefaults()
        handleFilterMenu()

        return true
    }

    //**********************************************************************************************
    // Query
    //**********************************************************************************************
    override fun onQueryTextChange(newText: String?): Boolean {
        // A null value becomes an empty string, so the stream never carries null and the debounce
        // timer restarts on every keystroke.
        searchBehaviorSubject.onNext(newText ?: "")
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting only closes the search field, because the query already reached the stream
        // through onQueryTextChange.
        closeSearch()
        return true
    }

    protected fun handleToolbarTitle(title: String?) {
        // Null or blank text falls back to defaultTitle, so a query of spaces shows defaultTitle.
        val toolbarTitle = title.takeUnless { it.isNullOrBlank() } ?: defaultTitle
        toolbar?.title = toolbarTitle
    }

    private fun openSearch(view: View?): Boolean {
        view ?: return false
        toolbar ?: return false
        val container = searchViewContainerElement ?: return false
        return container.let {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // The reveal is centred horizontally on the search menu item, at its top edge in
            // screen coordinates.
            val centerX = location[0] + view.width / 2
            val centerY = location[1]
            // The radius is the toolbar's diagonal, so a 1080x168 px toolbar gives about 1093 px,
            // which covers the whole bar.
            val radius: Float = Math.hypot(toolbar?.width?.toDouble() ?: 0.0, toolbar?.height?.toDouble() ?: 0.0).toFloat()
            ViewAnimationUtils.createCircularReveal(it, centerX, centerY, 0f, radius).apply {
                // The container is made visible before start so the growing circle is drawn.
                it.isVisible = true
                start()
                searchViewElement?.requestFocus()
                Helper.showKeyboard(it)
            }
            true
        }
    }

    private fun closeSearch() {
        val view = toolbar?.findViewById<View>(R.id.menu_search) ?: return
        toolbar ?: return
        val container = searchViewContainerElement ?: return
        container.let {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val centerX = location[0] + view.width / 2
            val centerY = location[1]
            val radius: Float = Math.hypot(toolbar?.width?.toDouble() ?: 0.0, toolbar?.height?.toDouble() ?: 0.0).toFloat()
            // The circle shrinks from the full radius to zero. The container is hidden only in
            // onAnimationEnd, so it stays visible while the animation plays.
            ViewAnimationUtils.createCircularReveal(it, centerX, centerY, radius, 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        searchViewContainerElement?.isGone = true
                    }
                })
                it.isVisible = true
                start()
            }
        }
    }

    private fun setupSearchView() {
        searchViewElement?.setOnQueryTextListener(this)
        val searchEditText = searchViewElement?.findViewById<View>(R.id.search_src_text) as? EditText

        searchEditText?.run {
            val textColor = ContextCompat.getColor(context, R.color.dark)
            setTextColor(textColor)
            setHintTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = ResourcesCompat.getFont(context, R.font.lab_grotesque_medium)
            // Losing focus, for example through clearFocus, closes the search container.
            onFocusChangeListener = View.OnFocusChangeListener { _, inFocus ->
                if (!inFocus) {
                    closeSearch()
                }
            }
        }
    }

    //**********************************************************************************************
    // interactions
    //**********************************************************************************************
    override val query: String get() {
        return queryContent
    }

    override fun onBackPressed(data: Int): Boolean {
        return searchViewContainerElement?.let {
            if (it.isVisible) {
                // If the title still shows defaultTitle, meaning no non-blank query was applied,
                // the query is emptied and the search is reset. The field text is then synced back
                // to queryContent.
                if (toolbar?.title == defaultTitle) {
                    queryContent = ""
                    search(reset = true)
                }
                handleToolbarTitle(queryContent)
                searchViewElement?.setQuery(queryContent, false)

                closeSearch()
                // The back press is consumed only while the search container is visible; otherwise
                // false lets the caller handle it.
                true
            } else false
        } ?: false
    }

    fun clearFocus() {
        (searchViewElement?.findViewById<View>(R.id.search_src_text) as? EditText)?.let {
            // The keyboard is hidden only when the field actually had focus. Clearing focus also
            // triggers the focus listener, which closes the search.
            if (it.hasFocus()) {
                it.clearFocus()
                Helper.hideKeyboard(activity)
            }
        }
    }

    /**
     * A date change can change whether the filters are at their defaults, so the filter state and
     * icon are recomputed.
     */
    override fun onDateChange() {
        isFilterDefault = filterManager.isAllDefaults()
        handleFilterMenu()
    }
}
