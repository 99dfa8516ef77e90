/*
 * List item that pairs a string resource with a gender and keeps a mutable selected flag.
 */
package com.galsatro.app.models.data.shared

import android.content.Context

import com.galsatro.app.data.Enums

data class GenderListItem(
    private val nameResId: Int,
    private val gender: Enums.UserGender
): BaseListInterface {
    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it.
     */
    private var concreteSelection = false

    override fun isSelected() = concreteSelection

    override fun setSelected(selected: Boolean) {
        concreteSelection = selected
    }

    override fun getId() = ""

    override fun concreteName(context: Context?) = context?.getString(nameResId) ?: ""
}
