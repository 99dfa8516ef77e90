/*
 * Drives the check-in flow after a scan: the scanned data is sent to CheckInManager, and the
 * returned workouts are shown as selectable rows from which the user requests a ticket.
 * fetchWorkouts resets the screen, shows two loading rows and a staged top progress bar, then runs
 * two parallel requests, one for the partner name and one for the workouts. The workouts result
 * goes to workoutsLoaded or errorLoadingWorkouts. These build the rows, hand off to the
 * no-workouts screen, or show a retry panel that calls fetchWorkouts again. Row clicks are handled
 * by two lambda fields, and a successful check-in opens the tickets screen and finishes this
 * activity.
 */
package com.galsatro.app.features.checkin.workouts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.appbar.AppBarLayout
import com.zenderio.toolkit.kotlin.Utils.extensions.isOnline
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.zenderio.toolkit.kotlin.Utils.extensions.roundInteger
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.checkin.tickets.CheckInTicketsActivity
import com.galsatro.app.features.shared.elements.InfoAlertDialog
import com.galsatro.app.features.shared.elements.InfoData
import com.galsatro.app.features.shared.elements.InfoDialogElement
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.checkin.CheckInWorkouts
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.shared.FitnessPlatformManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.show
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.Logger
import java.net.SocketTimeoutException
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Build
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * Animates the bar towards the next stage and keeps its state in view tags: the last target
 * reached and the running animator. A stage that would not move past the stored target is ignored,
 * so repeated calls for the same stage do nothing. Reaching the last stage accelerates the fill.
 * When that animation ends it pins progress at the last value, clears both tags and hides the bar,
 * which lets the next load start again from 0.
 */
fun ProgressBar.animateToSection(section: DummyLoadingProgressBarSection) {
	val previousUpdate = this.getTag(R.id.progressBarTagDuration) as? Int ?: 0
	val nextUpdate = section.nextProgressUpdate(previousUpdate)
	if (nextUpdate <= previousUpdate) return

	this.setTag(R.id.progressBarTagDuration, nextUpdate)

	val lastSection = nextUpdate == DummyLoadingProgressBarSection.Section_LAST.progress
	val animator = ObjectAnimator.ofInt(this, "progress", this.progress, nextUpdate)
	animator.duration = section.durationFromProgress(nextUpdate).toLong()

	// The interpolators are only set from API 22 on; older devices keep the animator's default.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) animator.interpolator = if (lastSection) AccelerateInterpolator(4f) else DecelerateInterpolator(4f)
	animator.removeAllListeners()
	animator.addListener(object : AnimatorListenerAdapter() {
		override fun onAnimationEnd(animation: Animator) {
			if (lastSection) {
				this@animateToSection.progress = DummyLoadingProgressBarSection.Section_LAST.progress
				this@animateToSection.setTag(R.id.progressBarTagDuration, null)
				this@animateToSection.setTag(R.id.progressBarTagAnimator, null)
				this@animateToSection.hide(false)
			}
		}
	})

	// An animator still running from an earlier stage is ended and cancelled before the new one is
	// stored in the tag and started.
	val oldAnimator = this.getTag(R.id.progressBarTagAnimator) as? ObjectAnimator
	oldAnimator?.run {
		end()
		cancel()
	}

	this.setTag(R.id.progressBarTagAnimator, animator)
	animator.start()
}

class CheckInWorkoutsFragment : CheckInResultListFragment() {

    /**
     * Dependencies are resolved lazily from Koin on first use.
     */
    private val checkInManager by inject<CheckInManager>()
    private val trackingManager by inject<TrackingManager>()
    private val fitnessPlatformManager by inject<FitnessPlatformManager>()

    /**
     * Set when the partner request succeeds and read by workoutsLoaded; it is still null there if
     * the workouts arrive first or the partner request fails.
     */
    private var partner: Partner? = null

    // Views of the fragment's layout, looked up on each access
    private val holderExtraDynamicContent: LinearLayout?
        get() = view?.findViewById(R.id.holderExtraDynamicContent)
    private val appBarLayout: AppBarLayout?
        get() = view?.findViewById(R.id.appBarLayout)
    private val tvToolbarTitle: AppCompatTextView?
        get() = view?.findViewById(R.id.tvToolbarTitle)
    private val tvToolbarSubtitle: AppCompatTextView?
        get() = view?.findViewById(R.id.tvToolbarSubtitle)
    private val tvAppBarTitle: AppCompatTextView?
        get() = view?.findViewById(R.id.tvAppBarTitle)
    private val tvAppBarSubtitle: AppCompatTextView?
        get() = view?.findViewById(R.id.tvAppBarSubtitle)
    private val topProgressBar: ProgressBar?
        get() = view?.findViewById(R.id.topProgressBar)
    private val workoutsHolder: LinearLayout?
        get() = view?.findViewById(R.id.workoutsHolder)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.CREATE_TICKET, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Empty listener makes the holder consume clicks
        this.view?.findViewById<LinearLayout>(R.id.holderExtraDynamicContent)?.setOnClickListener {  }

        fetchWorkouts()
    }

    private fun fetchWorkouts() {

        // The key matches CheckInWorkoutsActivity.keyScanData; without scan data there is nothing
        // to check in, so the activity closes.
        val scanData = arguments?.getString("keyScanData", null)
        if (scanData == null) {
            activity?.finish()
            return
        }

        // Resetting here matters because the error panel's reload button calls this method again
        // on the same views.
        holderExtraDynamicContent?.removeAllViews()
        holderExtraDynamicContent?.makeGone()
        appBarLayout?.show(false)

        tvToolbarSubtitle?.setText(R.string.create_ticket_loading_workouts)
        tvAppBarSubtitle?.setText(R.string.create_ticket_loading_workouts)

        val topProgressBar = topProgressBar
        // The bar's range is the last stage's value, and progress starts from 0 before the first
        // stage is animated.
        topProgressBar?.max = DummyLoadingProgressBarSection.Section_LAST.progress
        topProgressBar?.progress = DummyLoadingProgressBarSection.Section_LAST.progress
        topProgressBar?.progress = 0
        topProgressBar?.makeVisible()
        topProgressBar?.animateToSection(DummyLoadingProgressBarSection.Section_NEXT)

        val workoutsHolder = view?.findViewById<LinearLayout>(R.id.workoutsHolder)
        workoutsHolder!!.removeAllViews()
        // Two placeholder rows without click handlers stand in until the workouts arrive.
        listOf(
            CheckInWorkoutsItemData.loading(),
            CheckInWorkoutsItemData.loading()
        ).forEach { data ->
            val li = view?.findViewById<LinearLayout>(R.id.workoutsHolder) ?: return@forEach
            val fpli = CheckInWorkoutsListItem(requireContext())
            fpli.mData = data
            li.addView(fpli)
        }

        // Both requests run on the io scheduler and deliver on the main thread, with no fixed
        // order of completion. A failed partner load is only logged and leaves the titles
        // unchanged.
        subscriptions.add(checkInManager.loadPartnerFromUrl(scanData)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ p: Partner? ->
                partner = p
                tvToolbarTitle?.text = partner?.name ?: ""
                tvAppBarTitle?.text = partner?.name ?: ""
            }) {
                Logger.e(it, "Error loading partner in check-in scan")
            })

        // Only this request decides what the screen shows next.
        subscriptions.add(checkInManager.postCheckIn(scanData)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ data: CheckInWorkouts ->
                workoutsLoaded(data)
            }) { error: Throwable ->
                errorLoadingWorkouts(error)
            })
    }

    private fun workoutsLoaded(data: CheckInWorkouts) {
        // A result that arrives after the view is gone is dropped.
        if (!isViewReady) return

        val topProgressBar = topProgressBar
        topProgressBar?.animateToSection(DummyLoadingProgressBarSection.Section_LAST)

        // With no workouts the flow moves to the no-workouts screen, passing the partner and the
        // server's no-workout reasons, and this activity closes.
        if (!data.workouts.valid()) {
            context?.let {
                val intent = CheckInWorkoutsActivity.noWorkoutsIntent(
                    it,
                    partner,
                    data.display?.noWorkoutReasons
                )
                startActivity(intent)
            }
            activity?.finish()
            return
        }

        val transformedData: List<CheckInWorkoutsItemData> = data.workouts?.map {
            // Workouts that need a special ticket get a subtitle naming the credit minimum. A
            // minimum of 1 picks the singular text. Any other value fills the plural text,
            // including 0 when the minimum is missing; for example, 3 gives the three-credit
            // wording.
            val ticketSubtitle: String? = if (it.activity?.requiresSpecialTicket() == true) {
                val bookingMinimum = it.activity?.bookingMinimum?.roundInteger() ?: 0
                bookingMinimum.let { minimum ->
                    if (minimum == 1) {
                        context?.getString(R.string.one_credit_or_special_ticket)
                    } else {
                        context?.getString(R.string.x_credits_or_special_ticket, minimum)
                    }
                }
            } else null
            CheckInWorkoutsItemData(
                activityID = it.activity?.objectId,
                activityDateID = it.activity?.activityDate?.objectId,
                bookingID = it.activity?.bookingId,
                title = it.display?.title ?: "",
                time = it.display?.time ?: "",
                address = it.display?.address ?: "",
                specialTicketText = ticketSubtitle,
                popup = it.display?.confirmPopup
            )
        } ?: listOf()

        // A single workout is preselected; with two or more, none is.
        val selectedByDefault = transformedData.size == 1

        tvToolbarSubtitle?.setText(R.string.create_ticket_choose_workout)
        tvAppBarSubtitle?.setText(R.string.create_ticket_choose_workout)

        // The loading placeholders are replaced by clickable rows.
        workoutsHolder!!.removeAllViews()
        transformedData.forEach { item: CheckInWorkoutsItemData ->
            item.selected = selectedByDefault
            val li = view?.findViewById<LinearLayout>(R.id.workoutsHolder) ?: return@forEach
            val fpli = CheckInWorkoutsListItem(requireContext())
            fpli.mData = item
            fpli.onClick = onWorkoutItemClick
            fpli.onTicketSetClick = onWorkoutTicketSetClick
            li.addView(fpli)
        }
    }

    /**
     * Chooses an error title and message, replaces the lists with a retry panel, and lets the user
     * reload or leave.
     */
    private fun errorLoadingWorkouts(error: Throwable) {

        val topProgressBar = topProgressBar
        // The bar is finished even when the view is already gone.
        topProgressBar?.animateToSection(DummyLoadingProgressBarSection.Section_LAST)

        Logger.e(error, "Error scanning barcode")
        Logger.tag("ScanFragment").e(null, "ScanFragment => PostCheckIn error => ${error.message}")

        // The error can arrive after the view is gone, so the panel is only built on a live view.
        if (!isViewReady) return

        var title: String
        var message: String

        title = getString(R.string.check_in_failed_title)
        message = getString(R.string.alert_message_generic)

        // An offline device gets the connection-lost message. Online, a RetrofitException caused
        // by a socket timeout or of NETWORK kind gets the timeout texts. Any other
        // RetrofitException uses the API's message when it is valid, and all other errors keep the
        // generic failure texts.
        if (context?.isOnline() == true) {
            if (error is RetrofitException) {
                if (error.cause is SocketTimeoutException || error.kind == RetrofitException.Kind.NETWORK) {
                    title = getString(R.string.create_ticket_timeout_title)
                    message = getString(R.string.create_ticket_timeout_message)
                } else {
                    error.apiError?.message?.let {
                        if (it.valid()) {
                            message = it
                        }
                    }
                }
            }
        } else {
            message = getString(R.string.network_connection_lost)
        }

        holderExtraDynamicContent?.makeVisible()
        holderExtraDynamicContent?.removeAllViews()
        workoutsHolder!!.removeAllViews()

        // The app bar is hidden, so the panel stands alone.
        appBarLayout?.hide(false)

        val errorData = InfoData(
            title,
            message,
            getString(R.string.button_load_again),
            getString(R.string.create_ticket_back_to_scan)
        )

        val errorDisplay = InfoDialogElement(requireContext())
        errorDisplay.mData = errorData
        // Reload reruns fetchWorkouts, which clears and hides this panel again; the other button
        // closes the activity.
        errorDisplay.positiveCallback = {
            fetchWorkouts()
        }
        errorDisplay.negativeCallback = {
            activity?.finish()
        }
        holderExtraDynamicContent?.addView(errorDisplay)
    }

    /**
     * Every other row is marked unselected, while the clicked row's own flag is left as it is.
     * Reassigning mData to itself on each row runs its setter again with the updated flags.
     */
    private val onWorkoutItemClick: (entry: CheckInWorkoutsListItem) -> Unit = {
        it.mData?.let { _ ->
            workoutsHolder?.let { li ->
                if (li.childCount > 0) {
                    (0..li.childCount - 1).forEach { i: Int ->
                        val child = li.getChildAt(i) as? CheckInWorkoutsListItem
                        child?.let { supplementalItem ->
                            if (supplementalItem != it) {
                                supplementalItem.mData?.selected = false
                            }
                            supplementalItem.mData = supplementalItem.mData
                        }
                    }
                }
            }
        }

    }

    /**
     * Marks the row as loading. It then asks for confirmation through the row's popup, or checks
     * in directly when there is no popup or no context. Declining or dismissing the popup clears
     * the loading flag and reruns the setter.
     */
    private val onWorkoutTicketSetClick: (entry: CheckInWorkoutsListItem) -> Unit = {
        it.mData?.ticketLoading = true
        it.mData = it.mData
        val popup = it.mData?.popup
        val context = context
        if (popup != null && context != null) {
            val confirmPopup = InfoAlertDialog(context, InfoData.fromConfirmPopup(popup))
            confirmPopup.positiveCallback = {
                checkInWorkout(it)
            }
            confirmPopup.negativeCallback = {
                it.mData?.ticketLoading = false
                it.mData = it.mData
            }
            confirmPopup.dismissCallback = {
                it.mData?.ticketLoading = false
                it.mData = it.mData
            }
            confirmPopup.show()
        } else {
            checkInWorkout(it)
        }
    }

    /**
     * Sends the row's data to verifyCheckIn; a row without data is skipped. On success the tickets
     * screen opens. On failure the loading flag is cleared, the row's setter reruns and the error
     * is shown in a dialog.
     */
    internal fun checkInWorkout(supplementalItem: CheckInWorkoutsListItem) {

        val data = supplementalItem.mData ?: return

        subscriptions.add(checkInManager.verifyCheckIn(data)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({
                supplementalItem.mData?.ticketLoading = false

                startCheckInTicketsActivity()
            }) {
                supplementalItem.mData?.ticketLoading = false
                supplementalItem.mData = supplementalItem.mData
                AlertDialogHolder.showError(context, it)
                Logger.e(it, "Error creating ticket")
            })
    }

    private fun showGoogleFitDialog(booking: Booking) {
        AlertDialogHolder.build(
            activity,
            Enums.AlertDialogCode.DIALOG_ENABLE_GOOGLE_FIT
        ) {
            when (it) {
                Enums.AlertDialogButton.BUTTON_NEGATIVE -> {
                    fitnessPlatformManager.disableFitnessPlatform(Enums.FitnessPlatform.GOOGLE_FIT)
                    startCheckInTicketsActivity()
                }
                Enums.AlertDialogButton.BUTTON_POSITIVE -> {
                    fitnessPlatformManager.enableFitnessPlatform(Enums.FitnessPlatform.GOOGLE_FIT)
                    fitnessPlatformManager.shareActivityOnAllEnabledPlatforms(baseActivity, booking)
                        .subscribe(
                            {
                                startCheckInTicketsActivity()
                            }, {
                                startCheckInTicketsActivity()
                            }
                        )
                }
                else -> {}
            }
        }.create().show()
    }

    /**
     * Opens the tickets screen at the index of the last cached booking, which is -1 when the cache
     * is empty, then closes this activity.
     */
    private fun startCheckInTicketsActivity() {
        context?.let {
            startActivity(
                CheckInTicketsActivity.getStartIntent(
                    it,
                    checkInManager.getCachedBookings().lastIndex
                )
            )
        }
        activity?.finish()
    }

    private fun addDummy() {

        tvToolbarTitle?.text = "Partner name"
        tvToolbarSubtitle?.text = "Workout list"

        tvAppBarTitle?.text = "Partner name"
        tvAppBarSubtitle?.text = "Workout list"

        workoutsHolder!!.removeAllViews()
        var i = 0
        while (true) {
            val dummyData = CheckInWorkoutsItemData(
                activityID = null,
                activityDateID = null,
                bookingID = null,
                title = "Title $i",
                time = "Time $i",
                address = "Location $i"
            )
            workoutsHolder?.let {
                val fpli = CheckInWorkoutsListItem(requireContext())
                fpli.mData = dummyData
                fpli.onClick = onWorkoutItemClick
                fpli.onTicketSetClick = onWorkoutTicketSetClick
                it.addView(fpli)
            }
            i++
            if (i > 20) {
                break
            }
        }
    }

}
