/*
 * Sets per-item offsets for a grid of columnCount columns. The horizontal spacing is split between
 * neighbouring cells so that their facing offsets always add up to one spacing. Edge mode also
 * pads the outer sides and the top, and an explicit edge spacing overrides the horizontal amount.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.Utils.extensions.dp

/**
 * Spacing between grid items
 */
class ToolkitRecyclerViewDecoration(
    private val columnCount: Int = 1,
    private val spacing: Int = 8.dp,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * -1 means unset; any other value selects the edge-spacing branch even when includeEdge is
     * false.
     */
    private var edgeSpacing = -1

    fun setEdgeSpacing(eSpacing: Int) {
        edgeSpacing = eSpacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        // columnCount must be at least 1 because it is a divisor. The column follows the adapter
        // position, assuming each item fills one column.
        val column = position % columnCount // item column

        when {
            includeEdge && edgeSpacing == -1 -> {
                // With 3 columns and spacing 12, left/right come out as 12/4, 8/8 and 4/12, so
                // outer edges get a full spacing and each inner gap is 4+8=12.
                outRect.left = spacing - column * spacing / columnCount // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / columnCount // (column + 1) * ((1f / spanCount) * spacing)

                if (position < columnCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            }
            // Horizontal offsets use edgeSpacing, while top and bottom still use spacing.
            edgeSpacing != -1 -> {
                outRect.left = edgeSpacing - column * edgeSpacing / columnCount
                outRect.right = (column + 1) * edgeSpacing / columnCount

                if (position < columnCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            }
            else -> {
                // With 3 columns and spacing 12: 0/8, 4/4 and 8/0, so outer edges get nothing and
                // each inner gap is 8+4=12. The first row gets no top offset.
                outRect.left = column * spacing / columnCount // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / columnCount // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= columnCount) {
                    outRect.top = spacing // item top
                }
            }
        }
    }
}
