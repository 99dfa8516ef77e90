package com.galsatro.app.models.data.shared

import android.content.Context

/**
 * Contract for items shown in selectable lists; context is optional for names needing no
 * resources.
 */
interface BaseListInterface {
    fun concreteName(context: Context? = null): String
    fun getId(): String
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
}
