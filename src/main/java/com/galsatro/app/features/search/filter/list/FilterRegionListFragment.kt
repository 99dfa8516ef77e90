/*
 * Lists regions as an expandable list, with regions as groups and their sub-regions as children,
 * and lets the user change which ones are selected before confirming. onResume subscribes to the
 * RegionManager regions, and setData rebuilds the adapter from deep copies of each list it
 * receives. Click handlers change the isSelected flags on those copies, and checkButtonState then
 * turns the host activity's confirm button on or off. apply hands the selected copies back to
 * RegionManager, while reset reloads them and rollback re-marks the first selection.
 * expandLaterGroup and currentlyScrollingToGroup pass pending work from the group click handler to
 * the scroll-idle handler.
 */
package com.galsatro.app.features.search.filter.list

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.data.SelectionState
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.base.list.ExpandableListAdapter
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.filter.FilterActionInterface
import com.galsatro.app.features.search.filter.FilterButtonInterface
import com.galsatro.app.features.search.filter.FilterConfirmInterface
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.models.data.country.Region
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AnimatedExpandableListView
import com.galsatro.app.utils.extensions.inflate
import org.koin.android.ext.android.inject

class FilterRegionListFragment : RxBaseFragment(), FilterActionInterface, FilterConfirmInterface,
        ExpandableListAdapter.ItemSelectedListener {

    private val regionManager: RegionManager by inject()
    private val filterManager: FilterManager by inject()
    private val trackingManager: TrackingManager by inject()
    private val partnersManager: PartnersManager by inject()

    private var adapter: ExpandableListAdapter? = null
    /**
     * Group whose expansion waits for the next idle scroll state, because getChildAtGroupPosition
     * found no view for it at click time.
     */
    private var expandLaterGroup: Int? = null
    /**
     * Flat list position the list snaps to with setSelection once scrolling goes idle; the idle
     * handler clears it after reading it.
     */
    private var currentlyScrollingToGroup: Int? = null
    /**
     * First region that is not NOT_SELECTED in the first list received; it is set only while null,
     * so later reloads keep it, and rollback matches on its objectId.
     */
    private var initialSelection: Region? = null
    /**
     * Looked up in the activity, not in this fragment's view; lazy caches the first result,
     * including null if there is no activity yet.
     */
    private val ivCheckboxSelectAll: AppCompatImageView? by lazy {
        activity?.findViewById<AppCompatImageView>(R.id.ivCheckboxSelectAll)
    }

    /**
     * Taken from the activity in onResume; when the activity does not implement the interface it
     * stays null and checkButtonState changes nothing.
     */
    private var filterButtonInterface: FilterButtonInterface? = null

    companion object {
        private const val KEY_PERSIST_REGIONS = "KEY_PERSIST_REGIONS"

        /**
         * The persistRegions flag goes into arguments, and apply reads it to decide whether
         * selected regions are saved.
         */
        fun newInstance(persistRegions: Boolean = false): FilterRegionListFragment {
            val fragment = FilterRegionListFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_PERSIST_REGIONS, persistRegions)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null container no view is created.
        return container?.inflate(R.layout.layout_expandable_list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initSubscription() {
        // Runs from onResume and reset, so each resume or reset rebuilds the adapter through
        // setData.
        addSubscription(this.regionManager.getRegions(), ::setData)
    }

    private fun setData(regions: List<Region>) {
        // Copies are edited by the list, so toggles reach RegionManager only when apply passes
        // them to selectRegion.
        val deepCopyRegions = ArrayList(regions.map { it.deepCopy() })

        if (initialSelection == null) {
            this.initialSelection = deepCopyRegions.firstOrNull { it.selectionState() !== SelectionState.NOT_SELECTED }
        }
        // Returns after initialSelection is recorded, so a detached fragment still remembers the
        // first selection.
        val context = context ?: return
        adapter = ExpandableListAdapter(context, this, ArrayList(deepCopyRegions))
        view?.findViewById<AnimatedExpandableListView?>(R.id.expandableListView)?.setAdapter(adapter)

        // Keeps the select-all icon in line with the freshly loaded selection.
        this.adapter?.allSelectionStatus?.let { updateCheckAllRegionsUi(it) }
    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.FILTER_REGIONS)
        super.onResume()
        initSubscription()
        // Reassigned on every resume, so it follows the activity the fragment is currently
        // attached to.
        filterButtonInterface = activity as? FilterButtonInterface
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.FILTER_REGION, activity)

        // Fully SELECTED clears every region and sub-region; NOT_SELECTED or PARTIALLY_SELECTED
        // selects everything, so a partial state always goes to all selected.
        ivCheckboxSelectAll?.setOnClickListener {
            if (adapter?.allSelectionStatus == SelectionState.SELECTED) {
                clearSelectedItems(true)
                updateCheckAllRegionsUi(SelectionState.NOT_SELECTED)
            } else {
                selectAll(true)
                updateCheckAllRegionsUi(SelectionState.SELECTED)
            }
            checkButtonState()
        }
    }

    private fun updateCheckAllRegionsUi(selectionState: SelectionState) {
        when (selectionState) {
            SelectionState.NOT_SELECTED -> ivCheckboxSelectAll?.setImageResource(R.drawable.ic_shared_state_all_unselected)
            SelectionState.PARTIALLY_SELECTED -> ivCheckboxSelectAll?.setImageResource(R.drawable.drawable_shared_state_partially_all_selected)
            SelectionState.SELECTED -> ivCheckboxSelectAll?.setImageResource(R.drawable.ic_shared_state_all_selected)
        }
    }

    private fun initUi() {
        // Regions without sub-regions toggle their selection; regions with sub-regions expand or
        // collapse with scrolling.
        view?.findViewById<AnimatedExpandableListView>(R.id.expandableListView)?.setOnGroupClickListener { _, _, groupPosition, _ ->
            val checkableRegion = adapter?.getGroup(groupPosition) ?: return@setOnGroupClickListener false
            if (view?.findViewById<AnimatedExpandableListView>(R.id.expandableListView) == null)
                return@setOnGroupClickListener false

            // Consuming the click stops the list from trying to expand a group that has no
            // children.
            if (checkableRegion.subRegions.isNullOrEmpty()) {
                onGroupSelected(groupPosition, checkableRegion)
                checkButtonState()
                return@setOnGroupClickListener true
            }

            // The flat position counts the children of expanded groups above, so it differs from
            // groupPosition once any group is open.
            val groupPos = ExpandableListView.getPackedPositionForGroup(groupPosition)
            val indexInList = requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).getFlatListPosition(groupPos)
            val viewAtIndex = requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).getChildAtGroupPosition(groupPosition)

            if (requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).isGroupExpanded(groupPosition)) {
                requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).collapseGroupWithAnimation(groupPosition)
            } else {
                val listView = requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView)

                // last item is shown and fully visible: nudge the list up before expanding
                if (listView.lastVisiblePosition == listView.adapter.count - 1 &&
                        listView.getChildAt(listView.childCount - 1).bottom <= listView.height) {
                    // Moving the list up one item gives the group room to show its children below
                    // it.
                    requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).smoothScrollByOffset(-1)
                }
                // When the header is off screen or not at the top, the idle handler snaps it to
                // the top after the smooth scroll.
                if (viewAtIndex == null || viewAtIndex.top != 0) currentlyScrollingToGroup = indexInList

                // Without a view the animated expand is deferred, and the scroll-idle handler
                // performs it.
                if (viewAtIndex != null)
                    requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).expandGroupWithAnimation(groupPosition)
                else
                    this.expandLaterGroup = groupPosition

                // Posted so the scroll runs after the expansion has been laid out; it moves the
                // group header to the top over 200 ms.
                requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).post { requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).smoothScrollToPositionFromTop(indexInList, 0, 200) }
            }
            checkButtonState()
            return@setOnGroupClickListener true
        }
        requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val region = adapter?.getChild(groupPosition, childPosition) ?: return@setOnChildClickListener false
            region.isSelected = !region.isSelected

            checkButtonState()
            adapter?.notifyDataSetChanged()

            return@setOnChildClickListener true
        }
        requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).setOnGroupExpandListener { groupPos ->
            val index = requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPos))
            if (index != -1) {
                val viewIndex = index - requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).firstVisiblePosition
                if (viewIndex < requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).childCount) {
                    val v = requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).getChildAt(viewIndex)
                    v.findViewById<ImageView>(R.id.imageViewExpandCollapse)
                            .setImageResource(R.drawable.ic_shared_dropdown_arrow)
                }
            }
        }
        requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).setOnGroupCollapseListener { groupPos ->
            val index = requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPos))
            if (index != -1) {
                val viewIndex = index - requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).firstVisiblePosition
                if (viewIndex < requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).childCount) {
                    val v = requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).getChildAt(viewIndex)
                    v.findViewById<ImageView>(R.id.imageViewExpandCollapse)
                            .setImageResource(R.drawable.drawable_shared_expand_arrow)
                }
            }
        }
        requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Both pending actions from the group click run only once the list stops moving.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (currentlyScrollingToGroup != null) {
                        // The target is read and cleared before the delayed step, so later idle
                        // events do not repeat the jump. A zero-distance smoothScrollBy replaces
                        // any running smooth scroll before setSelection places the row exactly.
                        Handler().post {
                            val index = currentlyScrollingToGroup
                            currentlyScrollingToGroup = null
                            requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).postDelayed({
                                view.smoothScrollBy(0, 0)
                                if (index != null) view.setSelection(index)
                            }, 5)
                        }
                    }

                    // Cleared first; if the group still has no view the expansion is dropped, not
                    // retried.
                    expandLaterGroup?.let {
                        expandLaterGroup = null

                        if (requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).getChildAtGroupPosition(it) != null)
                            requireView().findViewById<AnimatedExpandableListView>(R.id.expandableListView).expandGroupWithAnimation(it)
                    }
                }
            }
        })
    }

    override fun onGroupSelected(groupPosition: Int, item: Region) {
        // A region without valid sub-regions just flips its own flag.
        if (!item.subRegions.valid()) {
            item.isSelected = !item.isSelected
        } else {
            // A fully SELECTED parent deselects itself and every child; any other state, partial
            // included, selects the parent and all children.
            val itemSelect = item.selectionState() == SelectionState.SELECTED
            item.isSelected = !itemSelect
            item.subRegions?.let {
                it.forEach { it.isSelected = !itemSelect }
            }
        }
        adapter?.notifyDataSetChanged()
        // The select-all icon is refreshed here but not after child clicks.
        adapter?.allSelectionStatus?.let { updateCheckAllRegionsUi(it) }

        checkButtonState()
    }

    /**
     * Both callers pass true, so sub-regions are cleared along with their parents.
     */
    private fun clearSelectedItems(isChild: Boolean) {
        val regions = regionManager
        adapter?.items?.forEach {
            it.isSelected = false
            if (isChild) {
                it.subRegions?.forEach {
                    it.isSelected = false
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }


    private fun selectAll(isChild: Boolean) {
        adapter?.items?.forEach {
            it.isSelected = true
            if (isChild) {
                it.subRegions?.forEach {
                    it.isSelected = true
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }


    /**
     * A top-level region counts when it is SELECTED or PARTIALLY_SELECTED. It is marked selected
     * while its children keep their own flags, so a partial parent carries only its chosen
     * sub-regions.
     */
    override fun apply() {
        val selectedRegions = ArrayList<Region>()

        adapter?.items?.forEach {
            if ((it.selectionState() === SelectionState.SELECTED) || (it.selectionState() === SelectionState.PARTIALLY_SELECTED)) {
                it.isSelected = true
                selectedRegions.add(it)
            }
        }

        // The event is tracked even when nothing is selected and RegionManager is left unchanged.
        trackingManager.trackEvent(
                AnalyticsEvent.SET,
                AnalyticsCategory.FILTER,
                "region_filter")

        if (selectedRegions.isNotEmpty()) {
            regionManager.selectRegion(selectedRegions)
            partnersManager.setRegionChanged()
            // Saved only for fragments created with persistRegions true.
            if (arguments?.getBoolean(KEY_PERSIST_REGIONS) == true) {
                regionManager.saveSelectedRegions()
            }
        }
    }

    override fun reset() {
        // Reloading discards unapplied toggles, but initialSelection survives because setData sets
        // it only while null.
        initSubscription()
        checkButtonState()
    }

    override fun rollback(rollbackCallback: () -> Unit) {
        // reset to initial, on the adapter's copy of that region
        adapter?.items?.firstOrNull { it.objectId == initialSelection?.objectId }?.isSelected = true
        // notify adapter
        adapter?.notifyDataSetChanged()
        // check the filter button again
        checkButtonState()

        // The callback runs after the list and button state reflect the rollback.
        rollbackCallback.invoke()
    }

    private fun checkButtonState() {
        adapter?.items?.let { regions ->
            filterButtonInterface?.let {
                // For example, three regions all NOT_SELECTED disable confirm, while one partial
                // region enables it.
                if (regions.none { it.selectionState() != SelectionState.NOT_SELECTED }) {
                    it.disableConfirmButton()
                } else {
                    it.enableConfirmButton()
                }
            }
        } ?: run {
            filterButtonInterface?.enableConfirmButton()
        }
    }

    override fun getConfirmationCode(): Int {
        // Unchanged regions give 1001; changed regions give 1003 when all filters are at their
        // defaults and 1002 otherwise.
        return if (regionManager.hasChanged) {
            if (filterManager.isAllDefaults()) {
                1003
            } else {
                1002
            }
        } else {
            1001
        }
    }
}
