/*
 * Shows a fixed list of BaseListInterface items in a RecyclerView, each row a MainListItemHolder
 * built in code rather than inflated. Selection is kept on each item's isSelected flag, not in the
 * adapter. toggleItem changes one flag without notifying, so the caller must refresh that row
 * itself; clearSelectedItems and setSelectedItems rewrite every flag and redraw the whole list. A
 * row tap passes the adapter position to both optional listeners, dialog listener first.
 */
package com.galsatro.app.features.base.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.utils.Listeners

class MainListAdapter(
    val items: List<BaseListInterface>,
    private val clickListener: Listeners.OnDialogListClickListener? = null,
    private val singleSelectItemInterface: SingleSelectItemInterface?= null
) : RecyclerView.Adapter<MainListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = MainListItemHolder(parent.context)
        return ViewHolder(holder, clickListener, singleSelectItemInterface)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The default is computed at call time, so toggleItem(2) on an unselected item sets it to
     * true; no notify is sent.
     */
    fun toggleItem(position: Int, selected: Boolean = !isSelected(position)) {
        items[position].isSelected = selected
    }

    fun isSelected(position: Int): Boolean {
        return items[position].isSelected
    }

    fun clearSelectedItems() {
        items.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    /**
     * Each item is selected exactly when its id appears in selectedIds; duplicate ids or ids not
     * in the list change nothing.
     */
    fun setSelectedItems(selectedIds: List<String>) {
        items.forEach {
            it.isSelected = it.id in selectedIds
        }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: MainListItemHolder,
                     clickListener: Listeners.OnDialogListClickListener?,
                     private val singleSelectItemInterface: SingleSelectItemInterface?)
        : RecyclerView.ViewHolder(itemView) {

        init {
            // The row is created in code with no parent, so width and height are set here to make
            // it fill the list's width.
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // adapterPosition is read when the tap happens, so it follows the row's current place
            // in the adapter.
            itemView.setOnClickListener {
                clickListener?.onDialogListClick(adapterPosition)
                singleSelectItemInterface?.onToggle(adapterPosition)
            }
        }

        fun bind(item: BaseListInterface) {
            (itemView as MainListItemHolder).setData(item)
        }
    }
}
