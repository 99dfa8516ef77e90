/*
 * Reservation picker for one activity: show stores the activity, the limits and the day, works out
 * the booked length, and then calls setDay. setDay turns the day into a range of allowed start
 * slots, and the seek bar picks an offset inside that range. updateTimes turns the chosen slot
 * into start, end and cancellation deadline text. Apply hands those dates to onReserve. All times
 * are counted in quarter-hour slots from the day's midnight, so show must run before anything else
 * has slots.
 */
package com.galsatro.app.features.info.elements

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.databinding.LayoutReservationFilterBinding
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.BookingUnit
import com.galsatro.app.models.data.limits.LimitsResponse
import com.galsatro.app.ui.elements.GlobalLinearHolder
import com.galsatro.app.utils.extensions.defaultTimeFormat
import com.galsatro.app.utils.extensions.humanReadable
import com.galsatro.app.utils.extensions.humanReadableShort

import java.util.Calendar
import java.util.Date

/**
 * Picks the day and time of a reservation for an activity without dates (infrastructure). The
 * time moves in quarter hours within the opening window of 05:00 to 23:00; a minutes unit books
 * bookingMinimum x bookingQuantity minutes from the chosen start, any other unit the rest of the
 * day. Starts lie at least the booking period from now.
 */
class ReservationHolder : GlobalLinearHolder {

    private val binding: LayoutReservationFilterBinding

    private var activity: Activity? = null
    /**
     * Reused for every chosen day and kept at midnight by setDay; startDate and endDate add slots
     * to it.
     */
    private val day: Calendar = Calendar.getInstance()
    private var limitsResponse: LimitsResponse? = null

    // Quarter hours since midnight of the chosen day
    private var firstStartSlot = 0
    /**
     * Starting with last below first makes hasSlots false until show runs, which keeps Apply
     * disabled.
     */
    private var lastStartSlot = -1
    private var durationSlots = 0

    /**
     * Called with start and end when the member applies the chosen time.
     */
    var onReserve: ((Date, Date) -> Unit)? = null

    constructor(
        context: Context
    ) : super(context) {
        binding = LayoutReservationFilterBinding.inflate(LayoutInflater.from(context), this, true)
        initUI()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        binding = LayoutReservationFilterBinding.inflate(LayoutInflater.from(context), this, true)
        initUI()
    }

    private fun initUI() {
        visibility = View.GONE
        binding.progressBar1.makeGone()

        binding.closeIcon.setOnClickListener { hide() }
        binding.aiDate.setOnClickListener { pickDay() }
        // Checked again here because the button may be pressed while no start fits the day.
        binding.btnApply.setOnClickListener {
            if (hasSlots()) onReserve?.invoke(startDate(), endDate())
        }
        // This also fires when setDay changes max or progress, so the shown times always follow
        // the bar.
        binding.rangebar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateTimes()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * The order matters: setDay reads both activity and durationSlots, so they are set first.
     */
    fun show(activity: Activity, day: Date, limitsResponse: LimitsResponse?) {
        this.activity = activity
        this.limitsResponse = limitsResponse
        this.day.time = day

        // A minutes unit books a fixed length; any other unit books until closing.
        durationSlots = if (BookingUnit.get(activity.bookingUnit) == BookingUnit.MINUTES) {
            // Rounds up to whole quarter hours. For example, a minimum of 50 with quantity 1 gives
            // (50 + 14) / 15 = 4 slots, which is 60 minutes.
            Math.max(1, (activity.bookingMinimum() * activity.bookingQuantity() + 14) / 15)
        } else {
            0
        }

        setRemainingVisits()
        setDay(this.day)
        setLoading(false)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setLoading(loading: Boolean) {
        if (loading) binding.progressBar1.makeVisible() else binding.progressBar1.makeGone()
        // Apply needs both no load in progress and at least one start slot.
        binding.btnApply.isEnabled = !loading && hasSlots()
    }

    private fun pickDay() {
        DatePickerDialog(context, { _, year, month, dayOfMonth ->
            setDay(Calendar.getInstance().apply { set(year, month, dayOfMonth) })
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).apply {
            // Allows one second of slack so today can still be chosen; starts later today are then
            // limited by setDay.
            datePicker.minDate = System.currentTimeMillis() - 1000
        }.show()
    }

    private fun setDay(newDay: Calendar) {
        // The picker's Calendar keeps the current time of day, so the time is cleared to midnight
        // here.
        day.time = newDay.time
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)

        // For example, 500 gives slot 20 and 2300 gives slot 92.
        val opening = hoursToSlot(FilterManager.minStartHours)
        val closing = hoursToSlot(FilterManager.maxEndHours)

        // The earliest start is now plus the booking period, rounded up to the next quarter hour.
        val bookingPeriodMinutes = (Math.max(activity?.bookingPeriod ?: 0.0, 0.0) * 60).toLong()
        val earliest = System.currentTimeMillis() + bookingPeriodMinutes * 60000L
        // For example, today at 10:07 with no booking period gives 607 / 15 = 40.47, rounded up to
        // slot 41 (10:15). A later day gives a negative slot, so opening wins.
        val earliestSlot = Math.ceil((earliest - day.timeInMillis) / 900000.0).toInt()

        firstStartSlot = Math.max(opening, earliestSlot)
        // A fixed length must end by closing; with 4 slots and closing at 92 the last start is 88.
        // Booking until closing keeps at least one quarter hour.
        lastStartSlot = if (durationSlots > 0) closing - durationSlots else closing - 1

        binding.aiDate.text = day.time.humanReadable(context)

        // The bar is shown only for fixed lengths, since booking until closing has just one
        // possible start.
        if (durationSlots > 0 && hasSlots()) {
            binding.rangebar.makeVisible()
            // Progress counts slots after firstStartSlot, so 0 is the earliest start.
            binding.rangebar.max = lastStartSlot - firstStartSlot
            binding.rangebar.progress = 0
        } else {
            binding.rangebar.makeGone()
        }
        updateTimes()
    }

    private fun updateTimes() {
        // Agrees with setLoading so that moving the bar during a load cannot enable Apply.
        binding.btnApply.isEnabled = hasSlots() && binding.progressBar1.visibility != View.VISIBLE
        if (!hasSlots()) {
            binding.aiTimeStart.text = null
            binding.aiTimeEnd.text = null
            binding.aiCancelable.makeGone()
            return
        }
        val start = startDate()
        binding.aiTimeStart.text = start.defaultTimeFormat(context)
        binding.aiTimeEnd.text = endDate().defaultTimeFormat(context)

        // The deadline lies the cancellation period before the start; a negative period means none
        // is given.
        val cancelationPeriod = activity?.cancelationPeriod ?: -1.0
        if (cancelationPeriod < 0) {
            binding.aiCancelable.makeGone()
        } else {
            // The cancellation period is in hours; for example, 24 with a start at 10:00 gives a
            // deadline of 10:00 the day before.
            val deadline = Date(start.time - (cancelationPeriod * 60).toLong() * 60000L)
            binding.aiCancelable.makeVisible()
            binding.aiCancelable.text = "${deadline.humanReadableShort(context)} ${deadline.defaultTimeFormat(context)}"
        }
    }

    private fun setRemainingVisits() {
        val visit = limitsResponse?.visit
        if (visit == null) {
            binding.aiRemainingVisits.makeGone()
        } else {
            binding.aiRemainingVisits.makeVisible()
            binding.aiRemainingVisits.text = visit.visitsAvailable.toString()
        }
    }

    /**
     * False when the earliest start lies past the last start, for example today after closing.
     */
    private fun hasSlots() = lastStartSlot >= firstStartSlot

    private fun startSlot() = if (durationSlots > 0) firstStartSlot + binding.rangebar.progress else firstStartSlot

    private fun startDate() = Date(day.timeInMillis + startSlot() * 900000L)

    private fun endDate(): Date {
        // Booking until closing always ends at closing, whatever the start.
        val endSlot = if (durationSlots > 0) startSlot() + durationSlots else hoursToSlot(FilterManager.maxEndHours)
        return Date(day.timeInMillis + endSlot * 900000L)
    }

    /**
     * HHMM to quarter hours since midnight, e.g. 2300 gives 92.
     */
    private fun hoursToSlot(hours: Int) = hours / 100 * 4 + hours % 100 / 15
}
