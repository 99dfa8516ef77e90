/*
 * Feeds a RecyclerView with a mixed list of activity rows, a loading placeholder and a trailing
 * more-workouts row, all held in the one items list. Item count, view type and binding are all
 * read from that list. Each row is created and bound by the delegate adapter registered in init
 * under its view type. updateList either replaces the list or appends a page, and first strips any
 * loading row. showLoading and hideLoading add or drop the placeholder between pages.
 */
package com.galsatro.app.features.search

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.shared.UnwrappedResponse
import com.galsatro.app.ui.elements.MapInfoType
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.LoadingDelegateAdapter
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.LoadingAdapter
import com.galsatro.app.utils.extensions.hasKey

class SearchAdapter(
        val listener: Listeners.OnActivityItemClickListener,
        initialItems: ArrayList<Activity>? = null,
        private val shouldUseLoading: Boolean = true,
        infoType: MapInfoType = MapInfoType.ACTIVITY,
        val moreWorkoutsListener: Listeners.OnMoreWorkoutsItemClickListener? = null
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        LoadingAdapter,
        SearchAdapterInteractions
{
    val items = ArrayList<ViewType>()

    // Keyed by view type constant; every view type placed in items needs an entry here, since
    // creation and binding look the delegate up directly.
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()
    // Placeholder rows carry only a view type, and removal matches on that type, so any LOADING
    // row is removed.
    private val loadingItem = object : ViewType {
        override fun getViewType(): Int
            = AdapterConstants.LOADING
    }
    private val moreWorkoutsItem = object : ViewType {
        override fun getViewType(): Int
            = AdapterConstants.MORE_WORKOUTS
    }

    init {
        delegateAdapters.put(AdapterConstants.LOADING, LoadingDelegateAdapter(true))

        // NAVIGATION info type selects the navigation row layout; every other type uses the
        // default activity layout.
        delegateAdapters.put(AdapterConstants.ACTIVITY, ActivitiesDelegateAdapter(
                listener,
                if (infoType == MapInfoType.NAVIGATION) R.layout.element_activity_navigation_item
                else R.layout.element_activity_item))
        delegateAdapters.put(AdapterConstants.MORE_WORKOUTS, MoreWorkoutsDelegateAdapter(moreWorkoutsListener))

        // A null or empty initial list leaves the adapter empty.
        if (initialItems?.isNotEmpty() == true) {
            items.addAll(initialItems)
        }
    }

    private fun addLoading() {
        // With shouldUseLoading false, showLoading adds nothing.
        if (shouldUseLoading) {
            items.add(loadingItem)
            notifyItemInserted(items.size - 1)
        }
    }

    // Removes every LOADING row, not only the last one, and sends no notification; callers must
    // notify.
    private fun removeLoading() {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val viewType = iterator.next()
            if (viewType.viewType == AdapterConstants.LOADING) {
                iterator.remove()
            }
        }
    }

    override fun hasData(): Boolean {
        for (item in items) {
            // Only activity rows count, so a list holding just loading or more-workouts rows
            // reports no data.
            if (item.viewType == AdapterConstants.ACTIVITY) {
                return true
            }
        }
        return false
    }

    fun updateList(response: UnwrappedResponse) {
        val dataSource = ArrayList<ViewType>(items)
        removeLoading()
        val data = ArrayList<ViewType>()

        // A positive "from" offset means a follow-up page, so the current items are kept
        if (response.params.hasKey("from")) {
            val from = response.params["from"]
            // For example, from "20" keeps the current rows and appends the new page, while from
            // "0" or a missing key replaces them.
            if ((from?.toInt() ?: 0) > 0) {
                data.addAll(items)
            }
        }
        data.addAll(response.activities)
        items.clear()
        items.addAll(data)

        // The more-workouts row is added only for course queries once every result is loaded, e.g.
        // 45 rows with a total of 45.
        if (response.params.hasKey("types")
                && response.params["types"] == ActivityType.COURSE.queryName
                && items.size == response.total) {
            items.add(moreWorkoutsItem)
        }

        // A full refresh is used because the loading removal and the page merge were not notified
        // one by one.
        notifyDataSetChanged()
    }

    override fun clear() {
        // The count is read before clearing, since itemCount drops to zero afterwards.
        val removedSize = itemCount
        items.clear()
        notifyItemRangeRemoved(0, removedSize)
    }

    override fun toggleFavorite(objectId: String) {
        for ((index, item) in items.withIndex()) {
            // Non-activity rows are skipped; a null favourite flag becomes true.
            val activity = item as? Activity ?: continue
            if (activity.objectId == objectId) {
                activity.favourite = activity.favourite != true
                notifyItemChanged(index)
            }
        }
    }

    override fun getItem(position: Int): ViewType? {
        // Out-of-range positions give null instead of throwing.
        if (position >= 0 && position < itemCount) return items[position]
        return null
    }

    override fun showLoading() {
        addLoading()
    }

    override fun hideLoading() {
        val sizeBefore = items.size
        removeLoading()
        // The list is refreshed only if a loading row was actually removed.
        if (items.size != sizeBefore) notifyDataSetChanged()
    }

    // Loading rows always match each other. Other rows of the same type match when their activity
    // objectIds are equal, and two non-activity rows both yield null, so they match too. Contents
    // are compared with equals.
    class SearchDiffUtil(
            private val oldData: List<ViewType>,
            private val newData: List<ViewType>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldData.size

        override fun getNewListSize(): Int = newData.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldData[oldItemPosition].viewType != newData[newItemPosition].viewType) return false
            if (oldData[oldItemPosition].viewType == AdapterConstants.LOADING) return true

            return (oldData[oldItemPosition] as? Activity)?.objectId == (newData[newItemPosition] as? Activity)?.objectId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition] == newData[newItemPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return this.delegateAdapters.get(viewType).onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the list are ignored.
        if (position >= items.size) return
        this.delegateAdapters.get(getItemViewType(position)).onBindViewHolder(holder, items[position])
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the list fall back to the default view type.
        if (position >= items.size) return super.getItemViewType(position)
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
