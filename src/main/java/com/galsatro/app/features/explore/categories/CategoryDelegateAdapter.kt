/*
 * Creates and binds category rows. onCreateViewHolder inflates element_category into a holder
 * carrying the click callback, and onBindViewHolder fills it from a Category. It is registered
 * under the CATEGORY view type, so the items it receives are expected to be Category.
 */
package com.galsatro.app.features.explore.categories

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.element_category.view.*

class CategoryDelegateAdapter(
    val onClick: (Int) -> Unit
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): CategoryViewHolder = CategoryViewHolder(parent, onClick)

    // A holder of another class is skipped, but the item cast is unchecked and throws for a
    // non-Category.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as? CategoryViewHolder)?.bind(item as Category)
    }

    class CategoryViewHolder(
        parent: ViewGroup,
        val onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(parent.inflate(R.layout.element_category, false)) {

        fun bind(category: Category) {
            with(itemView) {
                tvName.text = category.concreteName(context)
                // When iconRes is null the image is left untouched, so a recycled row keeps its
                // previous icon.
                category.iconRes(context)?.let { ivIcon.setImageResource(it) }

                // The position is read when the tap happens, not at bind time, so it tracks later
                // moves.
                setOnClickListener { onClick(adapterPosition) }
            }
        }
    }
}
