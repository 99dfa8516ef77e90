/*
 * Builds and binds element_faq rows for Faq items, showing question, answer and an arrow. The
 * answer is visible only while expanded is true. The arrow icon depends on both the item type and
 * expanded. Tapping the question or the arrow reports the row position and type through onClick.
 * After that, expanded is flipped, but only for HelpItemType.Faq items, so other types just report
 * the tap.
 */
package com.galsatro.app.features.user.settings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.models.data.user.Faq
import com.galsatro.app.models.data.user.HelpItemType
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.element_faq.view.*

class FaqDelegateAdapter (
    val onClick: (position: Int, helpType: HelpItemType) -> Unit,

) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): FaqViewHolder {
        return FaqViewHolder(parent, onClick)
    }

    // A holder of another class is skipped, but an item that is not a Faq makes the cast throw.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as? FaqViewHolder)?.bind(item as Faq)
    }

    class FaqViewHolder(parent: ViewGroup, val onClick: (position: Int, helpType: HelpItemType) -> Unit) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.element_faq)) {

        fun bind(faq: Faq) = with(itemView) {
            tvAnswer.text = faq.answer
            tvQuestion.text = faq.question
            tvAnswer.visibility = if (faq.expanded) View.VISIBLE else View.GONE
            // Faq-type items get an up or down arrow that follows expanded. Any other type gets a
            // plain arrow whatever its state.
            if (faq.helpItemType == HelpItemType.Faq) ivArrow.setImageResource(
                if (faq.expanded) R.drawable.drawable_shared_expand_arrow_up
                else R.drawable.ic_shared_dropdown_arrow
            ) else ivArrow.setImageResource(R.drawable.ic_shared_arrow)

            // Listeners are set again on every bind, so a recycled holder's closures point at the
            // newly bound faq.
            listOf<View>(tvQuestion, ivArrow).forEach {
                it.setOnClickListener {
                    // adapterPosition is read when the tap happens, so it reflects the row's
                    // current position.
                    onClick(adapterPosition, faq.helpItemType)
                    if(faq.helpItemType == HelpItemType.Faq) {
                        faq.expanded = !faq.expanded
                    }
                }
            }

        }
    }
}
