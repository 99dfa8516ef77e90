/*
 * Lists BaseListInterface items as rows with a label and a checkbox, keeping each row's selection
 * on the item's isSelected flag. The nested ViewHolder wires both the checkbox and the whole row
 * to the same callbacks, and onBindViewHolder copies the item into the row view. toggleItem
 * changes only the item, and the row reflects it after the next bind. getUpdatedItems hands back
 * the same list object whose flags were changed, not a copy.
 */
package com.galsatro.app.features.base.list

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.utils.Listeners

class ParticipationModeListAdapter(
    val items: List<BaseListInterface>,
    private val clickListener: Listeners.OnDialogListClickListener? = null,
    private val singleSelectItemInterface: SingleSelectItemInterface? = null,
) :
    RecyclerView.Adapter<ParticipationModeListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        itemView = ParticipationModeListViewHolder(context = parent.context),
        clickListener = clickListener, singleSelectItemInterface
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items.getOrNull(position)?.let { gameType ->
            holder.bind(gameType)
        }
    }

    override fun getItemCount() = items.size

    /**
     * With no selected argument the current flag is inverted, e.g. false becomes true.
     */
    fun toggleItem(position: Int, selected: Boolean = !isSelected(position)!!) {
        items.getOrNull(position)?.isSelected = selected
    }

    fun isSelected(position: Int): Boolean? {
        return items.getOrNull(position)?.isSelected
    }

    fun getUpdatedItems(): List<BaseListInterface> {
        return items
    }

    class ViewHolder(
        itemView: ParticipationModeListViewHolder,
        clickListener: Listeners.OnDialogListClickListener?,
        private val singleSelectItemInterface: SingleSelectItemInterface?,
    ) :
        RecyclerView.ViewHolder(itemView) {

        init {
            // Full width so the whole line of the list can be tapped; the height follows the
            // content.
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // A tap on the checkbox is handled by the checkbox itself, so this listener is needed
            // for the same callbacks to fire there. The box flips its own checked state first, and
            // the next bind resets it to the item's flag.
            itemView.findViewById<CheckBox>(R.id.cbParticipationMode).setOnClickListener {
                clickListener?.onDialogListClick(adapterPosition)
                singleSelectItemInterface?.onToggle(adapterPosition)
            }

            // Covers taps elsewhere in the row. adapterPosition is read at tap time.
            itemView.setOnClickListener {
                clickListener?.onDialogListClick(adapterPosition)
                singleSelectItemInterface?.onToggle(adapterPosition)
            }
        }

        fun bind(item: BaseListInterface) {
            with(itemView as ParticipationModeListViewHolder) {
                setData(item)
            }
        }
    }
}
