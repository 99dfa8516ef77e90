/*
 * Keeps a selection over a list of BaseListInterface items supplied by a subclass. Selection
 * changes are written onto the latest list and re-emitted through emitItems. A snapshot of the
 * selected ids can be saved and later compared to detect edits. saveState should run before
 * hasChanged, because the snapshot starts empty.
 */
package com.galsatro.app.shared

import com.galsatro.app.models.data.shared.BaseListInterface
import rx.Observable

abstract class ComparableManager {

    abstract fun getItems(): Observable<List<BaseListInterface>>

    /**
     * Current selections
     */
    abstract fun getSelectedItems(): Observable<List<BaseListInterface>>

    /**
     * Get the very latest items list.
     */
    abstract fun getLatestItems(): List<BaseListInterface>?

    abstract fun emitItems(items: List<BaseListInterface>)

    /**
     * Marks each item selected exactly when its id is in selectedIds, changing the latest list in
     * place and re-emitting that same list. If no list exists yet, nothing happens.
     */
    fun setSelectedItems(selectedIds: List<String?>){
        getLatestItems()?.let {
            it.forEach { it.isSelected = selectedIds.contains(it.id) }
            emitItems(it)
        }
    }

    fun clearSelectedItems(){
        setSelectedItems(emptyList())
    }

    /**
     * Get the latest items with [isSelected] == true
     */
    val latestSelectedItems: List<BaseListInterface>? get() = getLatestItems()?.filter { it.isSelected == true }

    //region Save state
    //------------------------------------------------------------------------------------------------------------------------
    private val savedState = mutableListOf<String>()

    /**
     * Save the current state with selected IDs
     */
    fun saveState(){
        savedState.clear()

        val latestItems = getLatestItems()

        if(latestItems != null && latestItems.isNotEmpty()) {
            val latestSelected = latestItems.filter { it.isSelected == true }
            savedState.addAll(latestSelected.map { it.id })
        }
    }

    /**
     * Has the selection changed since save state?
     */
    fun hasChanged(): Boolean {
        // With no latest list the selection counts as changed. The comparison is by position, so
        // saved ids [a, b] against selected [b, a] reports a change even though the sets match.
        val selected = getLatestItems()?.filter { it.isSelected == true } ?: return true

        if(selected.size != savedState.size) return true

        savedState.forEachIndexed { index: Int, s: String ->
            if(s != selected[index].id) return true
        }

        return false
    }
    //endregion
    //------------------------------------------------------------------------------------------------------------------------
}
