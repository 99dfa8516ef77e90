/*
 * A row view that inflates the participation-mode layout into itself and shows an item's name as
 * the label and its selection as the checkbox state.
 */
package com.galsatro.app.features.base.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galsatro.app.databinding.ElementParticipationModeBinding
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.ui.elements.GlobalLinearHolder

class ParticipationModeListViewHolder : GlobalLinearHolder {

    private val binding: ElementParticipationModeBinding

    constructor(context: Context) : super(context) {
        binding =
            ElementParticipationModeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        binding =
            ElementParticipationModeBinding.inflate(LayoutInflater.from(context), this, true)
    }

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
        binding.tvParticipationMode.setText(name)
        // Set on every bind, so a recycled row, or a checkbox the user just flipped, matches the
        // item's isSelected flag.
        binding.cbParticipationMode.isChecked = selected
    }
}
