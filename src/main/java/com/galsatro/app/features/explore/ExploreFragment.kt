/*
 * Shows the explore screen: a category list loaded from CategoriesManager, with taps opening
 * InfoActivity and a toolbar filter button that opens FilterActivity. The filter icon's colour
 * tracks whether filters are at their defaults. That state is read from FilterManager when the
 * menu is built and is then overwritten by the result code FilterActivity returns. The same result
 * code decides whether the categories are fetched again.
 */
package com.galsatro.app.features.explore

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RootFragment
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.explore.categories.CategoryAdapter
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.search.filter.FilterActivity
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.search.filter.FilterType
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.setIconColor
import com.galsatro.app.utils.extensions.show
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.inject

class ExploreFragment : RxBaseFragment(), RootFragment {

    /**
     * Kept so handleFilterMenu can recolour the icon after a result arrives. While it is null
     * (menu not built yet), recolouring does nothing.
     */
    private var actionMenu: Menu? = null

    /**
     * Starts true and is reset in onCreateOptionsMenu and in onActivityResultPass.
     * handleFilterMenu only reads it.
     */
    private var isFilterDefault = true

    private val filterManager: FilterManager by inject()
    private val userManager: UserManager by inject()
    private val categoriesManager: CategoriesManager by inject()
    private val trackingManager: TrackingManager by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.EXPLORE, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_explore)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever items the menu already holds, so inflating toolbar_explore does not add
        // its items a second time.
        menu.clear()
        inflater.inflate(R.menu.toolbar_explore, menu)
        actionMenu = menu

        isFilterDefault = filterManager.isAllDefaults()
        handleFilterMenu()
    }

    /**
     * Default filters get the icon colour white_three; any other filter state gets priceColor.
     */
    private fun handleFilterMenu() {
        if (isFilterDefault) {
            actionMenu?.findItem(R.id.filter)?.setIconColor(context, R.color.white_three)
        } else {
            actionMenu?.findItem(R.id.filter)?.setIconColor(context, R.color.priceColor)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.filter -> {
            // 4343: request code of the filter screen, checked again in onActivityResultPass
            activity?.startActivityForResult<FilterActivity>(4343, "keyFilterType" to FilterType.RegionsOnly)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The floating buttons are hidden and the navigation item is set before the base onResume
     * runs. The bottom navigation is shown after it. Each call is skipped when
     * coordinatedViewsInteractions is null.
     */
    override fun onResume() {
        coordinatedViewsInteractions?.hideFab(Enums.FabType.BOTH)
        setNavigationItem(Enums.NavigationItem.EXPLORE)
        super.onResume()
        coordinatedViewsInteractions?.showBottomNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.findViewById<RecyclerView>(R.id.rvCategories)?.addStatusBarOffset()

        view?.findViewById<RecyclerView>(R.id.rvCategories)?.let {
            it.isNestedScrollingEnabled = false
            // A new CategoryAdapter is attached only when the list has none, so an existing
            // adapter is kept.
            if (it.adapter == null)
                it.adapter = CategoryAdapter(it.context, ::onCategoryClicked)
        }

        observeCategories()
    }

    private fun observeCategories() {
        // Each emitted list hides the RecyclerView when it is empty and shows it otherwise. The
        // list is passed to the adapter in both cases.
        addSubscription(categoriesManager.getCategories(true, true), success = { categories ->
            if (categories.isEmpty())
                view?.findViewById<RecyclerView>(R.id.rvCategories)?.hide(false)
            else
                view?.findViewById<RecyclerView>(R.id.rvCategories)?.show(false)
            (view?.findViewById<RecyclerView>(R.id.rvCategories)?.adapter as? CategoryAdapter)?.addCategories(categories)
        }, showLoading = true)
    }

    private fun onCategoryClicked(position: Int) {
        // Returns without starting anything when there is no CategoryAdapter, when getCategory
        // yields null, or when the fragment has no activity.
        val category = (view?.findViewById<RecyclerView>(R.id.rvCategories)!!.adapter as? CategoryAdapter)?.getCategory(position)
                ?: return
        startActivity(InfoActivity.getStartIntent(activity ?: return, category))
    }

    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(position, requestCode, resultCode, data)
        // Example: 1002 sets isFilterDefault to false, reloads the categories and turns the icon
        // priceColor. 1001 sets it to true and skips the reload. Any other code, such as a
        // cancelled screen, sets it to true but still reloads.
        if (requestCode == 4343) {
            // 1002: filters changed and not at their defaults, 1001: filters unchanged
            isFilterDefault = resultCode != 1002
            if (resultCode != 1001)
                observeCategories()

            handleFilterMenu()
        }
    }
}
