/*
 * Shows BaseListInterface items as selectable chips in a RecyclerView. onCreateViewHolder builds a
 * CategoryListViewHolder and wraps it in the nested ViewHolder, which sends taps to the optional
 * callbacks. onBindViewHolder copies the item into the chip. Selection is kept on each item's
 * isSelected flag, so the caller's list is state shared with this adapter.
 */
package com.galsatro.app.features.base.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.utils.Listeners

class CategoryListAdapter(
    val items: List<BaseListInterface>,
    private val clickListener: Listeners.OnDialogListClickListener? = null,
    private val singleSelectItemInterface: SingleSelectItemInterface? = null,
) :
    RecyclerView.Adapter<CategoryListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        itemView = CategoryListViewHolder(context = parent.context),
        clickListener = clickListener, singleSelectItemInterface
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items.getOrNull(position)?.let { gameType ->
            holder.bind(gameType)
        }
    }

    override fun getItemCount() = items.size

    /**
     * With no selected argument the current flag is inverted, e.g. true becomes false. Only the
     * item changes; the chip shows the new look after the row is bound again.
     */
    fun toggleItem(position: Int, selected: Boolean = !isSelected(position)!!) {
        items.getOrNull(position)?.isSelected = selected
    }

    fun isSelected(position: Int): Boolean? {
        return items.getOrNull(position)?.isSelected
    }

    class ViewHolder(
        itemView: CategoryListViewHolder,
        clickListener: Listeners.OnDialogListClickListener?,
        private val singleSelectItemInterface: SingleSelectItemInterface?,
    ) :
        RecyclerView.ViewHolder(itemView) {

        init {
            // The row view is built in code with no parent params, so they are set here and chips
            // size to their text.
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            itemView.setOnClickListener {
                // adapterPosition is read at tap time, so both callbacks get the row's current
                // position, not the one it had when the holder was created.
                clickListener?.onDialogListClick(adapterPosition)
                singleSelectItemInterface?.onToggle(adapterPosition)
            }

        }

        fun bind(item: BaseListInterface) {
            with(itemView as CategoryListViewHolder){
                setData(item)
            }
        }
    }
}
