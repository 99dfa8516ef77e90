/*
 * Keeps a separate snapshot of the filter's day offsets, hours and flags, filled from the injected
 * FilterManager. Each reset method copies the manager's day offsets and varies only where the
 * hours come from: the full 05:00 to 23:00 day, the next full hour onward, or the hours the
 * manager currently holds. Equality covers only the offsets and hours, so two snapshots can be
 * compared to tell whether the time selection changed.
 */
package com.galsatro.app.features.search.filter

import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.partner.Partner
import java.util.ArrayList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StateHolder : KoinComponent {

    private val filterManager: FilterManager by inject()

    var startDayOffset: Int = 0
    var endDayOffset: Int = 0
    var startHours: Int = FilterManager.minStartHours
    var endHours: Int = FilterManager.maxEndHours
    /**
     * Read through the lazy inject, so FilterManager must be resolvable when a StateHolder is
     * constructed.
     */
    var showOnlyFavorites: Boolean = filterManager.showOnlyFavorites
    var showOnlyAvailable: Boolean = filterManager.showOnlyAvailable

    // invisible to filter
    lateinit var categories: ArrayList<Category>
    /**
     * Not set by this class; reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var partners: ArrayList<Partner>

    /**
     * Flags are always recopied from the manager, so any flag changed on this holder is lost on
     * every reset.
     */
    private fun set(
        startDayOffset: Int,
        endDayOffset: Int,
        startHours: Int = FilterManager.minStartHours,
        endHours: Int = FilterManager.maxEndHours
    ): StateHolder {
        this.startDayOffset = startDayOffset
        this.endDayOffset = endDayOffset
        this.startHours = startHours
        this.endHours = endHours
        this.showOnlyFavorites = filterManager.showOnlyFavorites
        this.showOnlyAvailable = filterManager.showOnlyAvailable

        return this
    }

    fun resetToFullInstance() =
            set(filterManager.startDayOffset, filterManager.endDayOffset)

    /**
     * Keeps the manager's end hour but restarts from the next full hour, ignoring any custom
     * start.
     */
    fun resetToActualStartInstance() =
            set(
                filterManager.startDayOffset,
                filterManager.endDayOffset,
                filterManager.getActualStartHours(),
                filterManager.endHours
           )

    fun resetToSavedInstance() =
            set(
                filterManager.startDayOffset,
                filterManager.endDayOffset,
                filterManager.startHours,
                filterManager.endHours
            )

    /**
     * Flags and lists are left out, so holders differing only in showOnlyFavorites or categories
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as StateHolder

        if (startDayOffset != other.startDayOffset) return false
        if (endDayOffset != other.endDayOffset) return false
        if (startHours != other.startHours) return false
        if (endHours != other.endHours) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startDayOffset
        result = 31 * result + endDayOffset
        result = 31 * result + startHours
        result = 31 * result + endHours
        return result
    }

    /**
     * Runs after the property initializers above, overwriting their default offsets and hours with
     * the manager's days and the full-day window.
     */
    init {
        set(filterManager.startDayOffset, filterManager.endDayOffset)
    }

}
