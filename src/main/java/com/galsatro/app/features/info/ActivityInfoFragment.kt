/*
 * Shows one activity, or one dated occurrence of it, inside InfoActivity and runs its booking.
 * onCreate reads the arguments from newInstance, onViewCreated fills the fixed views, and onResume
 * reloads the booking and the limits; every booking change ends in updateBookingUI, which sets the
 * host's action button. A click on that button calls onActionButtonClicked, which confirms a
 * cancellation, dials, opens the host's reservation picker, or calls reserve. reserve then runs
 * stats, the limits prompt, the overdraft prompt and makeReservation in that order, each step
 * keeping the dialog loading state, which confirmStep drops while a prompt waits for the member.
 */
package com.galsatro.app.features.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.databinding.FragmentInfoActivityBinding
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.features.base.fragments.viewBindings
import com.galsatro.app.features.coachmarks.CoachmarkManager
import com.galsatro.app.features.coachmarks.CoachmarkTypes
import com.galsatro.app.features.info.elements.InfoDetailsAction
import com.galsatro.app.features.info.models.BookingException
import com.galsatro.app.features.limits.LimitsActivity
import com.galsatro.app.features.limits.LimitsManager
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.sharing.LinkSharingManager
import com.galsatro.app.features.shared.elements.LoginSignupAlert
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityState
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.limits.LimitIcon
import com.galsatro.app.models.data.limits.LimitsResponse
import com.galsatro.app.models.data.livestream.LiveStreamInfoBoxData
import com.galsatro.app.models.data.shared.ApiDate
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers

import org.koin.android.ext.android.inject

import rx.Observable

import java.util.Date

/**
 * Details of one activity, or one date of it, with its booking: books it through BookingManager
 * after the limit and overdraft prompts, or cancels the member's booking.
 */
class ActivityInfoFragment : BaseInfoFragment() {

    companion object {
        private const val keyActivity = "keyActivity"
        private const val keyTime = "keyTime"
        private const val keyBooking = "keyBooking"

        /**
         * Only the activity is required; a null time or booking is stored as a null parcelable and
         * reads back as null in onCreate.
         */
        fun newInstance(activity: Activity, time: ApiDate? = null, booking: Booking? = null): ActivityInfoFragment {
            return ActivityInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(keyActivity, activity)
                    putParcelable(keyTime, time)
                    putParcelable(keyBooking, booking)
                }
            }
        }
    }

    private lateinit var shownActivity: Activity
    private var time: ApiDate? = null
    /**
     * The booking passed in, or the one loaded, created or cancelled since. It may be a cancelled
     * booking, so code that asks whether the activity is held goes through liveBooking.
     */
    private var booking: Booking? = null
    /**
     * The last limits loaded by loadLimits; it is handed to the reservation picker, and stays null
     * while logged out or until the first load succeeds.
     */
    private var limitsResponse: LimitsResponse? = null

    private val bookingManager by inject<BookingManager>()
    private val limitsManager by inject<LimitsManager>()
    private val statsManager by inject<StatsManager>()
    private val userManager by inject<UserManager>()
    private val linkSharingManager by inject<LinkSharingManager>()
    private val regionManager by inject<RegionManager>()
    private val filterManager by inject<FilterManager>()
    private val trackingManager by inject<TrackingManager>()
    private val coachmarkManager by inject<CoachmarkManager>()

    private val binding: FragmentInfoActivityBinding by viewBindings(FragmentInfoActivityBinding::bind)

    /**
     * Null when the fragment sits in any other activity; then every host call (button, reservation
     * picker, share sheet) is skipped.
     */
    private val infoActivity: InfoActivity?
        get() = activity as? InfoActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Missing arguments, or arguments without an activity, both throw, so shownActivity is
            // never left uninitialised.
            if (!containsKey(keyActivity)) throw NewInstanceException()
            shownActivity = getParcelable(keyActivity) ?: throw NewInstanceException()
            time = getParcelable(keyTime)
            booking = getParcelable(keyBooking)
        } ?: throw NewInstanceException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container gives a null view.
        return container?.inflate(R.layout.fragment_info_activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Here activity is the fragment's host activity, not the shown Activity model.
        trackingManager.trackScreen(AnalyticsScreen.ACTIVITY, activity)

        // initUI wires the picker and hides the limit row before updateBookingUI draws the booking
        // passed in; loadBooking in onResume may then replace it.
        initUI()
        updateBookingUI()
        showCoachmark()
    }

    /**
     * The booking and the limits are read again on every return, since both change elsewhere.
     */
    override fun onResume() {
        super.onResume()
        loadBooking()
        loadLimits()
    }

    private fun initUI() {
        val activity = shownActivity

        binding.infoDetailsTitle.setData(activity)
        binding.importantInfoBoxItem.setData(activity.importantInfoBox)

        binding.infoDetailsActionLocation.setData(activity, InfoDetailsAction.InfoDetailsType.LOCATION)
        binding.infoDetailsActionLocation.setOnClickListener { actionOpenMap() }

        binding.infoDetailsActionPartner.setPartnerData(activity.partner)
        binding.infoDetailsActionPartner.setOnClickListener {
            // Does nothing when the activity has no partner or the fragment is detached.
            val partner = activity.partner ?: return@setOnClickListener
            startActivity(InfoActivity.getStartIntent(context ?: return@setOnClickListener, partner))
        }

        // The special ticket row shows the booking minimum only for activities that require a
        // special ticket.
        if (activity.requiresSpecialTicket()) {
            binding.infoDetailsActionSpecialTicket.setSpecialTicketData(activity.bookingMinimum())
        } else {
            binding.infoDetailsActionSpecialTicket.makeGone()
        }

        binding.infoDetailsAdditional.setData(activity)
        binding.infoDetailsBookingRules.setData(activity)

        if (TextUtils.isEmpty(activity.description)) {
            binding.tvActivityDescription.makeGone()
        } else {
            binding.tvActivityDescription.makeVisible()
            // The description is HTML; LinkMovementMethod makes its links clickable.
            binding.tvActivityDescription.text = Helper.getHtml(activity.description)
            binding.tvActivityDescription.movementMethod = LinkMovementMethod.getInstance()
        }

        // Stays hidden until loadLimits finds a booking prompt.
        binding.limitHolder.makeGone()
        binding.limitHolder.setOnClickListener {
            startActivity(LimitsActivity.getIntent(context ?: return@setOnClickListener))
        }
        binding.progressBar.makeGone()

        // The host's picker calls back into reserve with the picked start and end; this is how
        // undated activities get booked.
        infoActivity?.reservationHolder?.onReserve = { start, end -> reserve(start, end) }
    }

    /**
     * Only an active, reserved or scheduled booking holds the activity; a cancelled one is kept
     * for its cancellation reasons.
     */
    private fun liveBooking(): Booking? = booking?.takeIf {
        it.statusEnum() == Enums.BookingStatus.STATUS_ACTIVE
                || it.statusEnum() == Enums.BookingStatus.STATUS_RESERVED
                || it.statusEnum() == Enums.BookingStatus.STATUS_SCHEDULED
    }

    private fun updateBookingUI() {
        val activity = shownActivity
        val liveBooking = liveBooking()
        val status = booking?.statusEnum()

        // The cancellation reasons get the booking's comments only for a cancelled or removed
        // booking, and null otherwise.
        binding.bookingCancellationItem.setData(
                if (status == Enums.BookingStatus.STATUS_CANCELED || status == Enums.BookingStatus.STATUS_REMOVED) booking?.comments else null)
        // Both time rows get only the live booking, so a cancelled booking shows as no booking
        // while its reasons stay visible.
        binding.infoDetailsActionBooking.setBookingTimeData(liveBooking)
        binding.infoDetailsActionTime.setBookingTimeData(activity, liveBooking)

        updateLiveStream(liveBooking)
        updateActionButton(liveBooking)
    }

    private fun updateActionButton(liveBooking: Booking?) {
        val activity = shownActivity
        val state = activity.getActivityState()

        // The first matching branch wins. For example, a live reserved booking that canBeCancelled
        // rejects shows the disabled reservation text, even for a phone activity.
        when {
            liveBooking != null -> if (activity.canBeCancelled(liveBooking)) {
                infoActivity?.setActionButton(getString(R.string.activity_cancel_booking), true)
            } else {
                val statusText = when (liveBooking.statusEnum()) {
                    Enums.BookingStatus.STATUS_RESERVED -> R.string.feed_status_reservation
                    Enums.BookingStatus.STATUS_SCHEDULED -> R.string.feed_status_scheduled
                    else -> R.string.feed_status_active
                }
                infoActivity?.setActionButton(getString(statusText), false)
            }
            // A phone activity with a number comes before the state check, so it stays callable
            // even when its state is not ACTIVE.
            activity.isPhone() && !activity.reservationPhone.isNullOrBlank() ->
                infoActivity?.setActionButton(getString(R.string.tutorial_activity_phone_title), true)
            // The text comes from the state's own resource, and the button is disabled.
            state != ActivityState.ACTIVE -> infoActivity?.setActionButton(getString(state.textResId), false)
            // Drop-in applies only to an activity without a date.
            activity.activityDate == null && activity.isDropIn() -> infoActivity?.setActionButton(getString(R.string.activity_drop_in), true)
            else -> infoActivity?.setActionButton(getString(R.string.activity_book_now), true)
        }
    }

    /**
     * A livestreamed date shows its description, and to a member with an active booking from 25
     * minutes before the start also the stream's address, which opens the stream.
     */
    private fun updateLiveStream(liveBooking: Booking?) {
        val activity = shownActivity
        // A non-livestream activity clears the box.
        if (activity.getParticipationMode() != Enums.ParticipationMode.LIVESTREAM) {
            binding.liveStreamInfoBox.setData(null)
            return
        }
        // The live booking's date wins over the activity's own date.
        val activityDate = liveBooking?.activityDate ?: activity.activityDate
        // A null booking makes the comparison false, so no URL is shown.
        val streamUrl = if (liveBooking?.shouldShowLiveStream() == true) activityDate?.videostreamUrl else null

        // Description and URL go on separate lines; for example "Bring a mat" and a URL give two
        // lines, and if both are null the text is empty.
        binding.liveStreamInfoBox.setData(LiveStreamInfoBoxData(
                listOfNotNull(activityDate?.videostreamDescription, streamUrl).joinToString("\n")))
        if (streamUrl != null) {
            binding.liveStreamInfoBox.setOnClickListener {
                trackingManager.trackEvent(AnalyticsEvent.LIVESTREAM, AnalyticsCategory.LIVESTREAM)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(streamUrl)))
            }
        } else {
            // Removes an earlier listener, so that after a cancellation the box no longer opens
            // the stream.
            binding.liveStreamInfoBox.setOnClickListener(null)
        }
    }

    private fun showCoachmark() {
        // No coachmark when logged out or booked. The type follows the same order as the action
        // button's label.
        if (!userManager.isLoggedIn() || liveBooking() != null) return
        val coachmark = when {
            shownActivity.isPhone() -> CoachmarkTypes.Activity.Phone
            shownActivity.activityDate == null && shownActivity.isDropIn() -> CoachmarkTypes.Activity.DropIn
            else -> CoachmarkTypes.Activity.Booking
        }
        // The button is null without an InfoActivity host; activity below is the fragment's host.
        val button = infoActivity?.actionButton
        coachmarkManager.showCoachmarkWhenReady(button, activity, listOf(button to coachmark))
    }

    /*
     * Loading
     */

    private fun loadBooking() {
        val activityDate = shownActivity.activityDate
        // Without a login or a date there is nothing to look up, and the booking passed in stays.
        if (!userManager.isLoggedIn() || activityDate == null) return

        binding.progressBar.makeVisible()
        addSubscription(bookingManager.getBooking(activityDate), { found: Booking? ->
            // The stored booking has no date of its own; the shown date is its date.
            found?.activityDate = found?.activityDate ?: activityDate
            // Without a live booking on the server a cancelled one passed in stays for its reasons.
            booking = found ?: booking?.takeIf { liveBooking() == null }
            updateBookingUI()
        }, null, {
            // The last callback hides the progress bar again.
            binding.progressBar.makeGone()
        })
    }

    private fun loadLimits() {
        if (!userManager.isLoggedIn()) return

        // Uses defaultStart, so a dated activity is checked at its start and an undated one at its
        // reservation day.
        addSubscription(limitsManager.loadLimits(shownActivity, defaultStart()), { response: LimitsResponse ->
            limitsResponse = response
            // Only the presence of a booking prompt shows the row; its icon shows only when its
            // string maps to a LimitIcon.
            val prompt = response.prompts?.bookingPrompt
            val iconRes = LimitIcon.fromString(prompt?.icon)?.iconRes
            if (prompt == null) {
                binding.limitHolder.makeGone()
            } else {
                binding.limitHolder.makeVisible()
                if (iconRes != null) {
                    binding.limitIconIv.setImageResource(iconRes)
                    binding.limitIconIv.makeVisible()
                } else {
                    binding.limitIconIv.makeGone()
                }
            }
        }, {
            // A failed load hides the row; limitsResponse keeps its previous value.
            binding.limitHolder.makeGone()
        })
    }

    /**
     * The day of a reservation for an activity without dates: the day it was listed under, else
     * the search's start day.
     */
    private fun reservationDay(): Date = time?.iso ?: filterManager.getCurrentStartDate().time

    /**
     * A dated activity starts at its date's start; otherwise the reservation day is used.
     */
    private fun defaultStart(): Date = shownActivity.activityDate?.start?.iso ?: reservationDay()

    /*
     * Booking
     */

    fun onActionButtonClicked() {
        // Nothing happens when the fragment is detached; a logged-out member gets the login prompt
        // instead.
        val hostActivity = activity ?: return
        if (!userManager.isLoggedIn()) {
            LoginSignupAlert(hostActivity).show()
            return
        }
        // While isLoading is true, a click does nothing.
        if (isLoading) return

        val activity = shownActivity
        val liveBooking = liveBooking()
        val activityDate = activity.activityDate
        // The same order as updateActionButton, so the click does what the label says.
        when {
            liveBooking != null -> confirmCancel(liveBooking)
            activity.isPhone() && !activity.reservationPhone.isNullOrBlank() -> {
                trackingManager.trackEvent(AnalyticsEvent.CALL, AnalyticsCategory.INQUIRY)
                try {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${activity.reservationPhone}")))
                } catch (e: ActivityNotFoundException) {
                    // no app on this device can dial
                }
            }
            activityDate == null -> {
                trackingManager.trackScreen(AnalyticsScreen.CREATE_RESERVATION, hostActivity)
                // The picker gets the default day and the last limits; it then calls reserve
                // through onReserve.
                infoActivity?.reservationHolder?.show(activity, reservationDay(), limitsResponse)
            }
            else -> reserve(activityDate.start.iso, activityDate.end?.iso ?: activityDate.start.iso)
        }
    }

    private fun reserve(start: Date, end: Date) {
        // If the loading state is refused, no booking starts.
        if (!startBookingStep()) return

        // take(1) lets only the first stats drive the chain, so a forced reload in
        // onBookingChanged does not start a second booking.
        addSubscription(statsManager.getStats().take(1), { stats: Stats ->
            confirmLimits(start, end, stats)
        }, {
            onBookingFailed(it)
        })
    }

    /**
     * The limits for this start may carry a prompt, such as the last visit of the day; the
     * member confirms it before booking. Limits that fail to load do not stop the booking.
     */
    private fun confirmLimits(start: Date, end: Date, stats: Stats) {
        // Limits are loaded for the chosen start rather than defaultStart, so the prompt matches
        // the picked time.
        addSubscription(limitsManager.loadLimits(shownActivity, start).take(1).onErrorReturn { null }, { response: LimitsResponse? ->
            val prompt = response?.prompts?.bookingPrompt
            if (prompt == null) {
                confirmOverdraft(start, end, stats)
            } else {
                confirmStep(prompt.title, prompt.text) { confirmOverdraft(start, end, stats) }
            }
        })
    }

    /**
     * A booking that needs more credits than the member has left goes into overdraft; the
     * country's overdraft terms are confirmed first.
     */
    private fun confirmOverdraft(start: Date, end: Date, stats: Stats) {
        // For example, 2 credits left against a minimum of 3 loads the overdraft terms, while 3
        // against 3, or an unlimited member, books at once.
        if (stats.unlimited || stats.availableCredits >= shownActivity.bookingMinimum()) {
            makeReservation(start, end, stats)
            return
        }
        addSubscription(bookingManager.loadOverdraftInfo().take(1), { setting ->
            val text = setting.value
            // Blank terms book without a prompt.
            if (text.isNullOrBlank()) {
                makeReservation(start, end, stats)
            } else {
                confirmStep(getString(R.string.alert_title_overdraft), text) { makeReservation(start, end, stats) }
            }
        }, {
            onBookingFailed(it)
        })
    }

    private fun makeReservation(start: Date, end: Date, stats: Stats) {
        addSubscription(bookingManager.makeReservation(shownActivity, start, end, stats), { newBooking: Booking ->
            newBooking.activityDate = newBooking.activityDate ?: shownActivity.activityDate
            booking = newBooking
            // Loading ends before the picker closes and the booking UI is redrawn; the share sheet
            // opens last.
            endBookingStep()
            infoActivity?.reservationHolder?.hide()
            trackingManager.trackEvent(AnalyticsEvent.CREATE, AnalyticsCategory.BOOKING)
            onBookingChanged()
            infoActivity?.showShareSheet(newBooking, shownActivity.isDropIn())
        }, {
            onBookingFailed(it)
        })
    }

    private fun confirmCancel(liveBooking: Booking) {
        // Only the positive button cancels.
        AlertDialogHolder.show(context, getString(R.string.alert_title_cancel_booking),
                getString(R.string.alert_message_cancel_booking), true, true) { button ->
            if (button == Enums.AlertDialogButton.BUTTON_POSITIVE) cancelBooking(liveBooking)
        }
    }

    private fun cancelBooking(liveBooking: Booking) {
        // If the loading state is refused, no request is sent.
        if (!setDialogLoading(true)) return

        addSubscription(bookingManager.cancelReservation(liveBooking.objectId), { canceledBooking: Booking ->
            canceledBooking.activityDate = canceledBooking.activityDate ?: liveBooking.activityDate
            booking = canceledBooking
            releaseDialogLoading(true)
            onBookingChanged()
        }, {
            releaseDialogLoading(true)
            AlertDialogHolder.showError(context, it)
        })
    }

    /**
     * My workouts reloads its bookings when shown again; the credits change with the booking.
     */
    private fun onBookingChanged() {
        updateBookingUI()
        infoActivity?.setBookingChanged()
        // The reload result is not read here.
        statsManager.getStats(forceReload = true)
        loadLimits()
    }

    /**
     * Pairs with endBookingStep. Booking paths end it through makeReservation's success,
     * confirmStep or onBookingFailed; cancelBooking uses the dialog loading alone and leaves the
     * picker untouched.
     */
    private fun startBookingStep(): Boolean {
        if (!setDialogLoading(true)) return false
        infoActivity?.reservationHolder?.setLoading(true)
        return true
    }

    private fun endBookingStep() {
        releaseDialogLoading(true)
        infoActivity?.reservationHolder?.setLoading(false)
    }

    /**
     * Shows a prompt with OK and cancel; OK goes on with the booking.
     */
    private fun confirmStep(title: String, text: String, next: () -> Unit) {
        // Loading is released while the prompt waits, so declining leaves nothing loading. OK
        // starts the step again, and if that is refused next does not run.
        endBookingStep()
        AlertDialogHolder.show(context, title, text, true, true) { button ->
            if (button == Enums.AlertDialogButton.BUTTON_POSITIVE && startBookingStep()) next()
        }
    }

    private fun onBookingFailed(throwable: Throwable) {
        endBookingStep()
        // A BookingException shows its own title and message; any other error gets the generic
        // error dialog.
        if (throwable is BookingException) {
            AlertDialogHolder.show(context, throwable.title, throwable.message, false, true, null)
        } else {
            AlertDialogHolder.showError(context, throwable)
        }
    }

    /*
     * Sharing
     */

    fun actionShare() {
        val context = context ?: return
        // The link carries the member's country code and region; the result goes to
        // ShareLinkHandler.
        addSubscription(linkSharingManager.shareLink(context, shownActivity, regionManager.getUserCountry()?.code, regionManager.userRegion)
                .subscribeOnDefaultSchedulers(ShareLinkHandler(this)))
    }

    /*
     * Map
     */

    override fun getTypeForMap(): MapType = MapType.ACTIVITY

    /**
     * A nameless activity gives an empty title.
     */
    override fun getNameForMap(): String = shownActivity.name ?: ""

    /**
     * The map shows only this activity.
     */
    override fun getActivitiesForMap(): Observable<List<Activity>> = Observable.just(listOf(shownActivity))
}
