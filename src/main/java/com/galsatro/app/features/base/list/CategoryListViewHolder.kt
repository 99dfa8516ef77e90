/*
 * A row view that inflates the chip layout into itself and paints it from a BaseListInterface
 * item. Both constructors inflate the same binding, attached to this view, so the view works
 * whether it is built in code, as CategoryListAdapter does, or inflated from XML with attributes.
 */
package com.galsatro.app.features.base.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galsatro.app.R
import com.galsatro.app.databinding.ItemCategoryChipLayoutBinding
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.ui.elements.GlobalLinearHolder

class CategoryListViewHolder : GlobalLinearHolder {

    private val binding: ItemCategoryChipLayoutBinding

    constructor(context: Context) : super(context) {
        binding =
            ItemCategoryChipLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        binding =
            ItemCategoryChipLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Gets the item's display text through this view's context and passes it on together with the
     * item's isSelected flag.
     */
    fun setData(item: BaseListInterface) {
        setData(
            name = item.concreteName(context),
            selected = item.isSelected,
        )
    }

    fun setData(
        name: String,
        selected: Boolean
    ) {
        binding.tvCategoryChip.setText(name)

        // Both branches set the background and the text colour, so a recycled view never keeps the
        // look of the item it showed before, e.g. a black chip staying black for an unselected
        // item.
        if (selected) {
            binding.tvCategoryChip.background = context.getDrawable(R.drawable.ic_chip_black)
            binding.tvCategoryChip.setTextColor(context.getColor(R.color.mc_text_white_default))
        } else {
            binding.tvCategoryChip.background = context.getDrawable(R.drawable.chips_background)
            binding.tvCategoryChip.setTextColor(context.getColor(R.color.mc_text_brand))
        }
    }
}
