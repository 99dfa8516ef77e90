/*
 * A single info row with a left icon, a title, a description and an optional right-hand icon,
 * filled from activities, bookings, partners or plain values. Each public entry point checks its
 * input, then either calls the four-argument setData or sets the view to GONE. setData makes the
 * view visible and assigns the four properties, and their setters push each value straight into
 * the row's views. Because those setters touch views, they work only after setView has run in a
 * constructor.
 */
package com.galsatro.app.features.info.elements

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.views.BaseRelativeView
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.utils.extensions.setImageResource
import com.galsatro.app.utils.extensions.setText

import kotlinx.android.synthetic.main.element_activity_actions.view.*

import java.util.Date

class InfoDetailsAction : BaseRelativeView {

    /**
     * A null or zero icon leaves ivIcon with whatever image it already had; the initial 0 is
     * stored without running the setter.
     */
    private var icon: Int? = 0
        set(value) {
            field = value
            if (icon ?: 0 != 0) {
                ivIcon.setImageResource(icon!!)
            }
        }

    private var title: String? = null
        set(value) {
            field = value
            tvTitle.text = title ?: ""
        }

    private var description: String? = null
        set(value) {
            field = value
            tvDescription.setText(description, true)
        }

    /**
     * null hides ivIconRight and any resource shows it; setData defaults to the arrow, so callers
     * must pass null explicitly to drop it.
     */
    private var secondaryIcon: Int? = null
        set(value) {
            field = value
            if (secondaryIcon == null) {
                ivIconRight.makeGone()
            } else {
                ivIconRight.makeVisible()
                ivIconRight.setImageResource(secondaryIcon)
            }
        }

    constructor(
        context: Context
    ) : super(context) {
        setView(R.layout.element_activity_actions, context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        setView(R.layout.element_activity_actions, context)
    }

    fun setData(
        icon: Int?,
        title: String?,
        description: String? = null,
        secondaryIcon: Int? = R.drawable.ic_shared_arrow
    ) {
        visibility = View.VISIBLE

        this.icon = icon
        this.title = title
        this.description = description
        this.secondaryIcon = secondaryIcon
    }

    /**
     * Only TIME and LOCATION are handled; PARTNER, SPECIAL_TICKET and null do nothing and leave
     * visibility and contents unchanged.
     */
    fun setData(activity: Activity, infoDetailsType: InfoDetailsType? = InfoDetailsType.TIME) {
        when (infoDetailsType) {
            InfoDetailsType.TIME -> setTime(activity)
            InfoDetailsType.LOCATION -> setLocation(activity)
            else -> {}
        }
    }

    fun setSpecialTicketData(requiredCredits: Int?) {
        setData(
            R.drawable.ic_ticket_active_red,
            context.getString(R.string.special_workout),
            context.getString(R.string.x_credits, requiredCredits),
            null
        )
    }

    fun setBookingTimeData(booking: Booking?) {
        setBookingTime(booking)
    }

    /**
     * Uses the booking's start date, if there is one, for the time body; with a null booking this
     * behaves like setData(activity) with TIME.
     */
    fun setBookingTimeData(activity: Activity, booking: Booking?) {
        setTime(activity, booking?.start?.iso)
    }

    private fun setTime(activity: Activity, bookingStartDate: Date? = null) {
        val timeTitle = activity.getTimeTitle(context)
        val timeBody = activity.getTimeBody(context, bookingStartDate)
        val calendarIconRes = activity.calendarIconRes

        // Both title and body must be non-empty, otherwise the row hides; calendarIconRes becomes
        // the right-hand icon.
        if (!TextUtils.isEmpty(timeTitle) && !TextUtils.isEmpty(timeBody)) {
            setData(
                R.drawable.ic_info_clock,
                timeTitle,
                timeBody,
                calendarIconRes
            )
        } else {
            visibility = View.GONE
        }
    }

    private fun setBookingTime(booking: Booking?) {
        // Only a scheduled booking shows a row; its icon comes from the status enum, and no right
        // icon is set.
        if (booking == null || booking.statusEnum() != Enums.BookingStatus.STATUS_SCHEDULED) {
            visibility = View.GONE
        } else {
            setData(
                booking.statusEnum().iconResId,
                context.getString(R.string.booking_status_scheduled),
                context.getString(R.string.booking_cancelation_dropin),
                null
            )
        }
    }

    private fun setLocation(activity: Activity) {
        setLocation(activity.street, activity.cityAddress())
    }

    fun setLocation(partner: Partner) {
        setLocation(partner.profileStreet, partner.cityAddress())
    }

    private fun setLocation(street: String?, cityAddress: String?) {
        // The street alone decides visibility; a null city address is passed on as the
        // description.
        if (!TextUtils.isEmpty(street)) {
            setData(R.drawable.ic_info_location, street, cityAddress)
        } else {
            visibility = View.GONE
        }
    }

    fun setWebsite(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            // The URL is shown as the title, with no description and the default arrow on the
            // right.
            setData(R.drawable.ic_partner_link, url)
        } else {
            visibility = View.GONE
        }
    }

    fun setPartnerData(partner: Partner?) {
        if (partner == null) {
            visibility = View.GONE
            return
        }
        // If concreteName throws, the error is logged and the view keeps its previous contents and
        // visibility.
        try {
            val concreteName = partner.concreteName(context)
            setData(
                R.drawable.ic_info_partner,
                concreteName
            )
        } catch (e: Exception) {
            val tag = InfoDetailsAction::class.java.name
            Log.e(tag, "Partner is NULL")
        }
    }

    /**
     * PARTNER and SPECIAL_TICKET have no branch in setData(activity); those rows are filled
     * through setPartnerData and setSpecialTicketData instead.
     */
    enum class InfoDetailsType {
        TIME, PARTNER, LOCATION, SPECIAL_TICKET
    }
}
