/*
 * Row view for MainListAdapter that inflates its layout through setView in both constructors, then
 * fills a name, an optional icon and a checkbox. The item overload turns a Category's iconString
 * into a drawable resource by name and passes 0 for any other item. The explicit overload treats 0
 * as "no icon" and hides the icon view, and it maps the selected flag to a two-state checkbox
 * image.
 */
package com.galsatro.app.features.base.list

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.galsatro.app.R
import com.galsatro.app.data.SelectionState
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.ui.elements.GlobalLinearHolder

class MainListItemHolder : GlobalLinearHolder {
    constructor(context: Context) : super(context) {
        setView(R.layout.element_main_list_item, context)
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setView(R.layout.element_main_list_item, context)
    }

    fun setData(item: BaseListInterface) {
        // getIdentifier returns 0 when no drawable has that name, so a Category with an unknown
        // icon name is shown without an icon.
        setData(
            if (item is Category) resources.getIdentifier(
                item.iconString,
                "drawable",
                context.packageName
            )
            else 0,
            item.concreteName(context),
            item.isSelected
        )
    }

    fun setData(imageResId: Int, name: String, selected: Boolean) {
        // Views are looked up on every call with nullable types, so a layout lacking one of these
        // ids just skips that part.
        findViewById<AppCompatTextView?>(R.id.textView)?.text = name

        findViewById<AppCompatImageView?>(R.id.ivIcon)?.apply {
            // Setting isVisible to false makes the view GONE, so a row without an icon takes no
            // space for it.
            isVisible = imageResId != 0
            if (imageResId != 0) {
                setImageResource(imageResId)
            }
        }

        val status = when {
            selected -> SelectionState.SELECTED
            else     -> SelectionState.NOT_SELECTED
        }
        findViewById<AppCompatImageView?>(R.id.ivCheckbox)
            ?.setImageResource(status.resourceId)
    }
}
