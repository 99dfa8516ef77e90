/*
 * Shows a selectable list for one filter kind, chosen by a type name that newInstance stores in
 * the arguments and onCreate reads back. getManager maps that type to one of the injected
 * managers. On each resume the fragment subscribes to that manager's items, and setData rebuilds
 * the adapter while remembering the first non-empty selection. apply writes the adapter's selected
 * ids to the manager and logs an event, reset clears both, and rollback restores the remembered
 * ids. onCreate must run before anything reads type.
 */
package com.galsatro.app.features.search.filter.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.base.list.MainListAdapter
import com.galsatro.app.features.base.list.SingleSelectItemInterface
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.filter.FilterActionInterface
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.ComparableManager
import com.galsatro.app.shared.ParticipationModeManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.extensions.inflate

import kotlinx.android.synthetic.main.layout_recycler_view.*
import org.jetbrains.anko.bundleOf
import org.koin.android.ext.android.inject

class FilterListFragment : RxBaseFragment(), FilterActionInterface, SingleSelectItemInterface {

    private val categoriesManager: CategoriesManager by inject()
    private val partnerManager: PartnersManager by inject()
    private val participationManager: ParticipationModeManager by inject()
    private val trackingManager: TrackingManager by inject()

    /**
     * Ids that were selected in the first non-empty item list, kept as the target that rollback
     * restores.
     */
    private val initialList = ArrayList<String>()

    /**
     * Assigned only in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: FilterListType

    companion object {
        private const val keyType = "keyType"

        /**
         * Create a new instance of the fragment with the given type
         * @param type FilterListType value
         * @return FilterListFragment
         */
        fun newInstance(type: FilterListType): FilterListFragment {
            return FilterListFragment().apply {
                // Stored as the enum name so that onCreate can rebuild the value with valueOf.
                arguments = bundleOf(keyType to type.name)
            }
        }
    }

    /**
     * Return the manager which comes via injection
     * @return ComparableManager?
     */
    private fun getManager(): ComparableManager? {
        // Callers use safe calls on the result, so a null manager makes them skip the manager
        // step.
        return when {
            type == FilterListType.PARTNERS -> partnerManager
            type == FilterListType.CATEGORIES -> categoriesManager
            type == FilterListType.PARTICIPATION_MODES -> participationManager
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or key reaches the elvis and throws NewInstanceException, so the
        // fragment must come from newInstance; a name that is not an enum constant makes valueOf
        // throw IllegalArgumentException.
        this.arguments?.getString(keyType)?.also {
            type = FilterListType.valueOf(it)
        } ?: throw NewInstanceException()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null, and so no view, when there is no container.
        return container?.inflate(R.layout.layout_recycler_view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    /**
     * Method to initialize subscriptions and needed tasks
     */
    private fun initSubscriptions() {
        getManager()?.apply {
            // Runs on every resume, and setData is called for each list the manager emits.
            addSubscription(this.getItems(), ::setData)
        }
    }

    override fun onResume() {
        // The navigation item is set before super.onResume runs.
        when (type) {
            FilterListType.PARTNERS -> {
                setNavigationItem(Enums.NavigationItem.FILTER_PARTNERS)
            }
            FilterListType.CATEGORIES -> {
                setNavigationItem(Enums.NavigationItem.FILTER_CATEGORIES)
            }
            FilterListType.PARTICIPATION_MODES -> {
                setNavigationItem(Enums.NavigationItem.FILTER_PARTICIPATION_MODES)
            }
        }

        super.onResume()
        initSubscriptions()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        when (type) {
            FilterListType.PARTNERS -> {
                trackingManager.trackScreen(AnalyticsScreen.FILTER_PARTNER, activity)
            }
            FilterListType.CATEGORIES -> {
                trackingManager.trackScreen(AnalyticsScreen.FILTER_CATEGORY, activity)
            }
            FilterListType.PARTICIPATION_MODES -> {
                trackingManager.trackScreen(AnalyticsScreen.FILTER_PARTICIPATION_MODE, activity)
            }
        }
    }

    /**
     * Method to initialize the recyclerview
     */
    private fun initUi() {
        this.rvRecyclerView.layoutManager = LinearLayoutManager(this.context)
        this.rvRecyclerView.setHasFixedSize(true)
    }

    /**
     * Remembers the initially selected ids once and shows the items in the list
     * @param items List<BaseListInterface>
     */
    private fun setData(items: List<BaseListInterface>) {
        // If the first list holds A (selected), B and C (selected), initialList becomes [A, C] and
        // later lists leave it unchanged. If no item was selected, it stays empty and is filled
        // again from the next non-empty list.
        if (initialList.isEmpty() && items.isNotEmpty()) {
            initialList.addAll(items.filter { it.isSelected }.map { it.id })
        }

        this.rvRecyclerView?.let {
            // Builds a new adapter for every emitted list, which drops any toggles that were not
            // yet applied.
            this.rvRecyclerView.adapter = MainListAdapter(items, null, this)
        }
    }

    // region Interfaces

    /**
     * Implementation of FilterActionInterface
     */
    override fun apply() {
        (rvRecyclerView?.adapter as? MainListAdapter)?.let {
            // Collects the ids of the selected adapter items. Nothing is sent if the adapter or
            // its items are null.
            it.items?.run { filter { it.isSelected }.map { it.id } }?.also {
                getManager()?.setSelectedItems(it)
            }
        }

        // The when covers every enum value, so it needs no else branch.
        val trackTitle = when (type) {
            FilterListType.PARTNERS -> "partners_filter"
            FilterListType.CATEGORIES -> "categories_filter"
            FilterListType.PARTICIPATION_MODES -> "participation_modes_filter"
        }
        trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, trackTitle)
    }

    /**
     * Implementation of FilterActionInterface
     */
    override fun reset() {
        (rvRecyclerView?.adapter as? MainListAdapter)?.clearSelectedItems()
        // The adapter and the manager are cleared separately, so the view and the stored selection
        // stay in step.
        getManager()?.clearSelectedItems()
    }

    /**
     * Implementation of FilterActionInterface
     */
    override fun rollback(rollbackCallback: () -> Unit) {

        (rvRecyclerView?.adapter as? MainListAdapter)?.setSelectedItems(initialList)
        // Both the adapter and the manager get the remembered ids before the callback runs.
        getManager()?.setSelectedItems(initialList)

        rollbackCallback()
    }

    /**
     * Implementation of SingleSelectItemInterface
     */
    override fun onToggle(position: Int) {
        (rvRecyclerView?.adapter as? MainListAdapter)?.let { adapter ->
            adapter.toggleItem(position)
            // Redraws the whole list so the toggled state becomes visible.
            adapter.notifyDataSetChanged()
        }
    }

    //endregion
}
