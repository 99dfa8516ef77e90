/*
 * Feeds an animated expandable list with regions as groups and their subregions as children, each
 * row showing a checkbox icon and a name. Rows are inflated once, and a holder of their views is
 * stored in the view tag so recycled rows skip findViewById. Both the new-view path and the
 * reused-view path end in a set...ViewData step that reads the current state from items. Taps on a
 * group checkbox go to ItemSelectedListener; child taps are not handled here. setData swaps the
 * contents and redraws, and allSelectionStatus sums up selection across all groups.
 */
package com.galsatro.app.features.base.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galsatro.app.R
import com.galsatro.app.data.SelectionState
import com.galsatro.app.models.data.country.Region
import com.galsatro.app.ui.elements.AnimatedExpandableListView
import com.galsatro.app.utils.extensions.inflate

class ExpandableListAdapter(
    val context: Context,
    private val itemSelectedListener: ItemSelectedListener,
    val items: ArrayList<Region>
) : AnimatedExpandableListView.AnimatedExpandableListAdapter() {
    /**
     * Clears and refills the constructor's list in place, so any outside holder of that same
     * ArrayList sees the new contents too.
     */
    fun setData(items: List<Region>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Only valid for groups whose subRegions is non-null; getRealChildrenCount reports 0 for a
     * null list, so the list view does not ask for such children.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Region {
        val data = this.items[groupPosition].subRegions
        return data!![childPosition]
    }

    /**
     * On an empty list both all() checks are true and the first wins, giving SELECTED; with three
     * regions where one is partially selected, neither check holds and the result is
     * PARTIALLY_SELECTED.
     */
    val allSelectionStatus: SelectionState get() {
        if (items.all { it.selectionState() == SelectionState.SELECTED }) {
            return SelectionState.SELECTED
        } else if (items.all { it.selectionState() == SelectionState.NOT_SELECTED }) {
            return SelectionState.NOT_SELECTED
        } else {
            return SelectionState.PARTIALLY_SELECTED
        }
    }

    override fun getRealChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        val holder: ChildHolder
        // A recycled view still carries the ChildHolder set in the else branch, so the cast relies
        // on child rows never sharing views with group rows.
        if (convertView != null) {
            view = convertView
            holder = view.tag as ChildHolder

            setChildViewData(holder, groupPosition, childPosition)
            return view
        } else {
            holder = ChildHolder()
            view = parent.inflate(R.layout.select_from_list_subitem)
            holder.ivCheckbox = view.findViewById(R.id.ivCheckbox)
            holder.textView = view.findViewById(R.id.textView)
            view.tag = holder

            setChildViewData(holder, groupPosition, childPosition)
            return view
        }
    }

    private fun setChildViewData(
        holder: ChildHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        // A null or empty subregion list leaves the holder untouched, so a recycled row keeps
        // whatever it showed before.
        val data = this.getGroup(groupPosition).subRegions
        if (!data.isNullOrEmpty()) {
            val item = this.getChild(groupPosition, childPosition)
            // Children have only two states, from isSelected, while groups use selectionState(),
            // which may be partial.
            val status = when {
                item.isSelected -> SelectionState.SELECTED
                else -> SelectionState.NOT_SELECTED
            }
            holder.ivCheckbox?.setImageResource(status.resourceId)
            holder.textView?.text = item.concreteName(context)
        }
    }

    override fun getRealChildrenCount(groupPosition: Int): Int {
        return this.items[groupPosition].subRegions?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Region {
        return this.items[groupPosition]
    }

    override fun getGroupCount(): Int {
        return this.items.size
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        val holder: GroupHolder
        if (convertView != null) {
            view = convertView
            holder = view.tag as GroupHolder

            setGroupViewData(holder, groupPosition)
            return view
        } else {
            holder = GroupHolder()
            view = parent.inflate(R.layout.select_from_list_item)
            holder.ivCheckbox = view.findViewById(R.id.ivCheckbox)
            // This tag is keyed by the checkbox id and is set only when the row is first inflated,
            // not on reuse.
            holder.ivCheckbox!!.setTag(R.id.ivCheckbox, groupPosition)
            holder.textView = view.findViewById(R.id.textView)
            holder.ivExpandCollapse = view.findViewById(R.id.imageViewExpandCollapse)
            view.tag = holder
            setGroupViewData(holder, groupPosition)
            return view
        }
    }

    private fun setGroupViewData(
        holder: GroupHolder,
        groupPosition: Int
    ) {
        val item = this.items[groupPosition]
        holder.ivCheckbox?.setImageResource(item.selectionState().resourceId)
        holder.textView?.text = item.concreteName(context)
        // INVISIBLE rather than GONE keeps the arrow's space, so group names stay aligned whether
        // or not a region has subregions.
        holder.ivExpandCollapse?.visibility = when {
            item.subRegions.isNullOrEmpty()  -> View.INVISIBLE
            else                -> View.VISIBLE
        }
        // The listener is replaced on every bind so a recycled row reports the group it shows now,
        // and the region is read from items at tap time.
        holder.ivCheckbox?.setOnClickListener {
            itemSelectedListener.onGroupSelected(groupPosition, items[groupPosition])
        }
    }

    /**
     * IDs are plain positions, so they name a slot rather than a particular region.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Returning true lets child clicks reach the list's own listeners.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    class GroupHolder {
        var ivCheckbox: ImageView? = null
        var textView: TextView? = null
        var ivExpandCollapse: ImageView? = null
    }

    class ChildHolder {
        var ivCheckbox: ImageView? = null
        var textView: TextView? = null
    }

    /**
     * Called only from a group checkbox tap, with the position and the region at that position.
     */
    interface ItemSelectedListener {
        fun onGroupSelected(groupPosition: Int, item: Region)
    }
}
