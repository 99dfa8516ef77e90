/*
 * Shows a bottom sheet where the user picks a daily time window on a range bar and writes it into
 * the shared FilterManager. On activity creation two StateHolder snapshots are built: savedState
 * is kept as the baseline and changedState is edited as the pins move. Range bar indices in
 * 15-minute steps (0..72) map to HHMM-style integers starting at 500, and are mapped back when the
 * pins are placed. Confirm and reset copy changedState into FilterManager only when it differs
 * from the baseline, then dismiss and notify timeFilterListener.
 */
package com.galsatro.app.features.search.filter.time

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsatro.app.databinding.BottomSheetTimeFilterBinding
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.search.filter.StateHolder
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.TrackingManager
import org.koin.android.ext.android.inject

class TimeFilterBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetTimeFilterBinding

    /**
     * hasTimeChanged compares these two with !=, so the result depends on StateHolder's equals.
     */
    private lateinit var savedState: StateHolder
    private lateinit var changedState: StateHolder

    private val filterManager: FilterManager by inject()
    private val trackingManager: TrackingManager by inject()

    var timeFilterListener: TimeFilterListener? = null
        set(value) {
            field = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetTimeFilterBinding.inflate(inflater, container, false)
        binding.btConfirm.setOnClickListener {
            saveTimeRange()
            dismiss()
        }
        // Reset writes straight through; the sheet closes only if saveTimeRange finds a difference
        // and dismisses it.
        binding.btReset.setOnClickListener {
            resetTime()
            saveTimeRange()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //set transparent background on the sheet container
        val bottomSheetView = view!!.parent as View
        bottomSheetView.setBackgroundColor(Color.TRANSPARENT)

        // Both holders start from the same saved instance, so no change is reported until the bar
        // or a reset alters changedState.
        savedState = StateHolder()
        savedState.resetToSavedInstance()
        changedState = StateHolder()
        changedState.resetToSavedInstance()

        initTimeRangeBar()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Start and end hours are written only when they differ from the manager, while both day
     * offsets are always copied; the listener then receives result code 1002.
     */
    private fun saveTimeRange() = if (hasTimeChanged()) {

        if (changedState.startHours != filterManager.startHours)
            filterManager.startHours = changedState.startHours
        if (changedState.endHours != filterManager.endHours)
            filterManager.endHours = changedState.endHours
        filterManager.startDayOffset = changedState.startDayOffset
        filterManager.endDayOffset = changedState.endDayOffset
        dismissAllowingStateLoss()
        timeFilterListener?.onTimeSelection(1002)
    } else {
        Unit
    }

    private fun initTimeRangeBar() {
        //range bar accuracy is 15 minutes and 72 values
        setRangeBar()
        updateTimeText()
        binding.rangeBar.setOnRangeBarChangeListener { _, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue ->
            var leftInt = Integer.parseInt(leftPinValue)
            leftInt = Math.max(leftInt, 0) //limit leftInt to non-negative values
            var rightInt = Integer.parseInt(rightPinValue)
            rightInt = Math.min(72, rightInt) //limit rightInt to 72
            // Index to time: leftInt 6 gives 6*15/60 = 1 hour, so 500 + 100 + (6 % 4)*15 = 630
            // (06:30); index 72 gives 500 + 1800 + 0 = 2300 (23:00).
            val hourEnd = leftInt * 15 / 60
            val newStartHours = 500 + hourEnd * 100 + leftInt % 4 * 15
            val newhourEnd = rightInt * 15 / 60

            val newendHours = 500 + newhourEnd * 100 + rightInt % 4 * 15
            // Only one event is tracked per callback, and a start change takes precedence over an
            // end change.
            if (newStartHours != changedState.startHours) {
                trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "time_start_filter")
            } else if (newendHours != changedState.endHours) {
                trackingManager.trackEvent(AnalyticsEvent.SET, AnalyticsCategory.FILTER, "time_end_filter")
            }
            changedState.startHours = newStartHours
            changedState.endHours = newendHours

            updateTimeText()//update displayed values
        }
    }

    private fun resetTime() {
        // With no start day offset the manager's range is reset and changedState follows
        // resetToActualStartInstance; otherwise only changedState is reset via resetToFullInstance
        // and the manager is left untouched.
        if (filterManager.startDayOffset == 0) {
            filterManager.resetTimeRange()
            changedState.resetToActualStartInstance()
        } else {
            changedState.resetToFullInstance()
        }
        //refresh filer RangeBar view
        initTimeRangeBar()

    }

    private fun setRangeBar() {
        //time selection when opening bottomSheets
        var leftIndex = (changedState.startHours - 500) / 100 * 4 + (changedState.startHours - 500) % 100 / 15
        var rightIndex = (changedState.endHours - 500) / 100 * 4 + (changedState.endHours - 500) % 100 / 15
        leftIndex = if (leftIndex < 0) 0 else leftIndex
        rightIndex = if (rightIndex < 0) 0 else rightIndex
        leftIndex = if (leftIndex > 72) 72 else leftIndex
        rightIndex = if (rightIndex > 72) 72 else rightIndex
        binding.rangeBar.setRangePinsByValue(leftIndex, rightIndex)
    }

    //update texts in views
    private fun updateTimeText() {
        binding.aiTimeStart.text = hoursToString(changedState.startHours)
        binding.aiTimeEnd.text = hoursToString(changedState.endHours)
    }

    //convert values to string (500 -> "05:00")
    private fun hoursToString(hourInput: Int): String {
        // Each part is zero-padded to two digits, so 630 becomes "06:30" and 2300 becomes "23:00".
        return "${(hourInput / 100).toString().padStart(2, '0')}:${(hourInput % 100).toString().padStart(2, '0')}"
    }

    private fun hasTimeChanged(): Boolean {
        return (savedState != changedState)
    }

    interface TimeFilterListener {
        fun onTimeSelection(resultCode: Int)
    }

    companion object {
        private const val keyObjectId = "keyObjectId"
        private const val keyIsSelf = "keyIsSelf"

        /**
         * Takes no arguments; callers set timeFilterListener on the returned instance before it
         * can report a selection.
         */
        fun newInstance(): TimeFilterBottomSheet {
            val frag = TimeFilterBottomSheet()
            return frag
        }
    }


}
