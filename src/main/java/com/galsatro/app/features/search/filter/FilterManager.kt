/*
 * Holds the search filter's shared state: the chosen day range, hour window, favorites and
 * availability flags, and the 30 day labels offered to the picker. Hours are stored as HHMM
 * integers, and getNormalizedDate turns them plus a day offset into a Calendar in the user's
 * timezone. Changing startDayOffset re-derives the hour window unless the user has set hours
 * directly. When registered with a lifecycle, onResume resets every filter once the calendar day
 * differs from the one the labels were built on.
 */
package com.galsatro.app.features.search.filter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.zenderio.toolkit.kotlin.Utils.extensions.runOnUiThread
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.ParticipationModeManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.utils.extensions.getUserTimezone
import com.galsatro.app.utils.extensions.humanReadableShort
import com.galsatro.app.utils.extensions.onSameDay
import com.galsatro.app.utils.extensions.set
import java.util.Calendar
import java.util.Date

class FilterManager(
    private val context: Context,
    private val regionManager: RegionManager,
    private val categoriesManager: CategoriesManager,
    private val partnersManager: PartnersManager,
    private val participationModeManager: ParticipationModeManager
) : LifecycleObserver {

    companion object {
        /**
         * HHMM encoding read by getNormalizedDate as hour = value / 100 and minute = value % 100,
         * so 500 is 05:00 and 2300 below is 23:00.
         */
        const val minStartHours = 500
        const val maxEndHours = 2300
    }

    var startDayOffset: Int = 0
        set(value) {
            field = value
            // Today starts from the next full hour, while any later day gets the whole 05:00 to
            // 23:00 window; once the user has set hours, neither branch runs and their window is
            // kept.
            if (value == 0 && !userChangedTimePeriod) {
                _startHours = getActualStartHours()
                _endHours = maxEndHours
            } else if (!userChangedTimePeriod) {
                _startHours = minStartHours
                _endHours = maxEndHours
            }
        }

    var endDayOffset: Int = 0

    private var _startHours: Int = minStartHours
    /**
     * Writing through this setter, unlike writing _startHours, marks the window as user-chosen so
     * later day changes stop overwriting it.
     */
    var startHours: Int
        get() = _startHours
        set(value) {
            userChangedTimePeriod = true
            _startHours = value
        }
    private var _endHours: Int = maxEndHours
    var endHours: Int
        get() = _endHours
        set(value) {
            userChangedTimePeriod = true
            _endHours = value
        }

    var showOnlyFavorites: Boolean = false
    var showOnlyAvailable: Boolean = false

    /**
     * Cleared only by resetDates and resetTimeRange.
     */
    private var userChangedTimePeriod: Boolean = false

    /**
     * Moment the day labels were last built; null until then, which isOutdated treats as outdated.
     */
    private var currentStartDate: Calendar? = null

    private val mutableAvailableDates = MutableLiveData<ArrayList<String>>()
    val availableDates: LiveData<ArrayList<String>> = mutableAvailableDates

    init {
        resetDates()
    }

    /**
     * Returns the 24 h int actual start hour
     * E.g. if the time now is 13:20 -> return 1400
     */
    fun getActualStartHours(): Int {
        val today = Calendar.getInstance()
        today.timeZone = getUserTimezone()

        // set time to actual + 1 h to get actual sessions
        today.add(Calendar.HOUR, 1)
        // Worked case: at 23:30 the added hour gives 00:30, so HOUR_OF_DAY is 0 and the result 0
        // is raised to minStartHours, 500.
        val startHour = today.get(Calendar.HOUR_OF_DAY) * 100
        return if (startHour < minStartHours) minStartHours else startHour
    }

    fun reset() {
        resetDates()
        showOnlyFavorites = false
        showOnlyAvailable = false
    }

    fun resetDates() {
        // The flag is cleared before startDayOffset is set, so the offset setter also takes its
        // today branch and derives the same window.
        _startHours = getActualStartHours()
        _endHours = maxEndHours
        userChangedTimePeriod = false

        startDayOffset = 0
        endDayOffset = 0

        // Rebuilds the labels and stamps currentStartDate, so isOutdated is false again until the
        // day changes.
        setDates()
    }

    /**
     * Puts the time window back to today's default, from the next full hour to maxEndHours, and
     * lets later day changes re-derive it again.
     */
    fun resetTimeRange() {
        _startHours = getActualStartHours()
        _endHours = maxEndHours
        userChangedTimePeriod = false
    }

    private fun isParticipationModeDefault(): Boolean {
        return participationModeManager.isDefault()
    }

    /**
     * Compared against the live next-hour value, so an untouched filter can stop counting as
     * default once the clock passes the hour.
     */
    private fun isDefault(): Boolean {
        return !showOnlyFavorites &&
                !showOnlyAvailable &&
                startHours == getActualStartHours() &&
                startDayOffset == 0 &&
                endDayOffset == 0 &&
                endHours == maxEndHours
    }

    fun isAllDefaults(): Boolean {
        return categoriesManager.isDefault() &&
                partnersManager.isDefault() &&
                isDefault() &&
                regionManager.isDefault() &&
                isParticipationModeDefault() &&
                !showOnlyAvailable
    }

    fun isOutdated(): Boolean {
        return currentStartDate?.let {
            // onSameDay is applied with today as the receiver and the stored build moment as the
            // argument.
            !Calendar.getInstance().onSameDay(it)
        } ?: true
    }

    fun increaseDayOffset(): Boolean {
        // The elvis binds before the comparison, so an unset list counts as size 0 and blocks any
        // increase.
        val canIncrease = this.startDayOffset < this.availableDates.value?.size ?: 0
        if (canIncrease) {
            this.startDayOffset += 1
            // Assigning startDayOffset first runs its setter, which may reset the hour window; the
            // end day is then pinned to the same day.
            this.endDayOffset = this.startDayOffset
        }
        return canIncrease
    }

    private fun setDates() {
        val date = Calendar.getInstance()
        currentStartDate = Calendar.getInstance()
        val dates = arrayListOf<String>()

        // Thirty labels, today plus the next 29 days, one per index of startDayOffset.
        for (i in 0..29) {
            dates.add(date.time.humanReadableShort(context))
            date.add(Calendar.DAY_OF_YEAR, 1)
        }

        // The list is posted through runOnUiThread, so observers may still see the old value right
        // after resetDates returns.
        runOnUiThread {
            mutableAvailableDates.value = dates
        }
    }

    @Suppress("unused")
    fun getCurrentStartDate(): Calendar {
        return getNormalizedDate(startHours, startDayOffset)
    }

    @Suppress("unused")
    fun getCurrentEndDate(): Calendar {
        return getNormalizedDate(endHours, endDayOffset)
    }

    @Suppress("SameParameterValue")
    private fun getNormalizedDate(options: Int, daysOffset: Int): Calendar {
        // Example: options 2300 with daysOffset 2 gives 23:00:00.000 two days from now in the
        // user's timezone.
        val date = Calendar.getInstance(getUserTimezone())
        date.set(
            mapOf(
                Calendar.HOUR_OF_DAY to options / 100,
                Calendar.MINUTE to options % 100,
                Calendar.SECOND to 0,
                Calendar.MILLISECOND to 0
            )
        ).add(Calendar.DAY_OF_YEAR, daysOffset)
        return date
    }

    @Suppress("unused")
    fun getDefaultStartDate(): Date {
        // Keeps the current time of day, unlike getNormalizedDate, and uses the default timezone.
        val date = Calendar.getInstance()
        date.add(Calendar.DAY_OF_YEAR, this.startDayOffset)
        return date.time
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // After midnight the stored offsets would point at shifted days, so all filter state is
        // cleared rather than kept.
        if (isOutdated()) {
            this.reset()
        }
    }

}
