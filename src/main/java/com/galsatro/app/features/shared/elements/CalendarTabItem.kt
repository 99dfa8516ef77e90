/*
 * A calendar tab view that inflates its layout into itself and shows one CalendarTabData.
 * setContent stores the data, fills the day, date and month texts, then applies the theme colours.
 * Applying the theme finishes by redrawing the background through updateSelection. setSelected and
 * setEnabled also rerun updateSelection, so the background always follows the latest theme,
 * enabled state and selected state. Until setContent runs, the theme falls back to DARK.
 */
package com.galsatro.app.features.shared.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galsatro.app.R
import com.galsatro.app.databinding.ElementTabCalendarDateBinding

class CalendarTabItem: ConstraintLayout {

    /**
     * Only setContent writes this value. While it is null, the theme getter reports DARK.
     */
    var data: CalendarTabData? = null
        private set

    /**
     * Every constructor assigns this by inflating the layout with this view as its parent, so the
     * tab's child views live inside this layout.
     */
    private val binding: ElementTabCalendarDateBinding

    private val theme: CalendarTabTheme get() = this.data?.theme ?: CalendarTabTheme.DARK

    constructor(context: Context) : super(context) {
        binding = ElementTabCalendarDateBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ElementTabCalendarDateBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ElementTabCalendarDateBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ElementTabCalendarDateBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)

        updateSelection()
    }

    /**
     * The checks run in order, so disabled wins over selected. A disabled tab that is also
     * selected gets the disabled background. The day and date texts mirror the selection so their
     * colour state lists can react to it.
     */
    private fun updateSelection() {

        binding.tvCalendarTabDate.isSelected = isSelected
        binding.tvCalendarTabDay.isSelected = isSelected

        if (!isEnabled) {
            binding.calendarTabRect.setBackgroundResource(R.drawable.ripple_calendar_tab_disabled_dark)
        } else if (isSelected) {
            // LIGHT uses the dark selected drawable and DARK uses the red one. The else branch is
            // empty because both enum values are already covered.
            when(theme) {
                CalendarTabTheme.LIGHT -> binding.calendarTabRect.setBackgroundResource(R.drawable.ripple_calendar_tab_selected_dark)
                CalendarTabTheme.DARK -> binding.calendarTabRect.setBackgroundResource(R.drawable.ripple_calendar_tab_selected_red)
                else -> {}
            }
        } else {
            binding.calendarTabRect.setBackgroundResource(R.drawable.ripple_calendar_tab_unselected)
        }
    }

    /**
     * Day and date texts get state lists, which depend on the selected and enabled flags set
     * elsewhere. The month text gets one plain colour in both themes. The method ends with
     * updateSelection because the selected background depends on the theme.
     */
    private fun updateTheme(){
        when(theme) {
            CalendarTabTheme.LIGHT -> {
                binding.tvCalendarTabDay.setTextColor(ContextCompat.getColorStateList(context, R.color.tab_calendar_date_name_color_light))
                binding.tvCalendarTabDate.setTextColor(ContextCompat.getColorStateList(context, R.color.tab_calendar_date_color_light))
                binding.tvCalendarTabMonth.setTextColor(ContextCompat.getColor(context, R.color.mc_text_nav))
            }
            CalendarTabTheme.DARK -> {
                binding.tvCalendarTabDay.setTextColor(ContextCompat.getColorStateList(context, R.color.tab_calendar_date_name_color_dark))
                binding.tvCalendarTabDate.setTextColor(ContextCompat.getColorStateList(context, R.color.tab_calendar_date_color_dark))
                binding.tvCalendarTabMonth.setTextColor(ContextCompat.getColor(context, R.color.mc_text_nav))
            }
            else -> {}
        }

        updateSelection()
    }


    fun setContent(data: CalendarTabData) {
        this.data = data
        this.binding.tvCalendarTabDay.text = data.dayName
        this.binding.tvCalendarTabDate.text = data.dateValue

        // The month name is read once into a local because the getter recomputes it on each read.
        // The month view is hidden when there is no name.
        val monthName = data.monthName
        this.binding.tvCalendarTabMonth.isVisible = monthName != null
        this.binding.tvCalendarTabMonth.text = monthName

        updateTheme()
    }

    /**
     * The enabled state is passed on to the background and the day and date texts, but not the
     * month text. The background is then redrawn to match.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.binding.calendarTabRect.isEnabled = enabled
        this.binding.tvCalendarTabDate.isEnabled = enabled
        this.binding.tvCalendarTabDay.isEnabled = enabled

        updateSelection()
    }
}
