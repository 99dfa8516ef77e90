package com.galsatro.app.shared

import com.galsatro.app.data.SelectionState
import com.galsatro.app.models.data.country.Region

/**
 * Keeps every region whose state is anything other than NOT_SELECTED, so both full and partial
 * selections pass.
 */
fun List<Region>.getFullyOrPartiallySelected(): List<Region> {
    return this.filter { region ->
        val selectionState = region.selectionState()
        selectionState != SelectionState.NOT_SELECTED
    }
}

fun List<Region>.getFullySelected(): List<Region> {
    return this.filter { region -> region.selectionState() == SelectionState.SELECTED }
}

fun List<Region>.getPartiallySelected(): List<Region> {
    return this.filter { region ->
        region.selectionState() == SelectionState.PARTIALLY_SELECTED && region.selectionState() != SelectionState.SELECTED && region.selectionState() != SelectionState.NOT_SELECTED
    }
}

/**
 * Fully selected regions contribute their own slug; partially selected ones contribute their
 * selected sub-region slugs, or nothing when onlyMainRegion is true. Example: A fully selected, B
 * partially selected with b1 and b2 gives "A,b1,b2", or "A" with onlyMainRegion.
 */
fun List<Region>.joinSlugs(onlyMainRegion: Boolean = false): String {
    val fullySelected = this.getFullySelected()
    val fullySelectedSlugs = fullySelected.map { it.slug }
    val partiallySelectedSlugs = this.getPartiallySelected().map {
        run {
            return@map if (onlyMainRegion) {
                emptyList()
            } else {
                it.selectedSubRegionsSlugs
            }
        }
    }.flatten()

    return (fullySelectedSlugs + partiallySelectedSlugs).joinToString(",")
}
