/*
 * Shows the check-in scan tab: a live QR camera preview, a scan frame, and a stacked list of the
 * user's verified bookings. Once camera permission is granted, either in askForPermission's
 * callback or by the check in onResume, setupQrView starts the camera and loadBooking fetches
 * tickets through checkInManager. handleBookingsLoaded turns those tickets into reversed,
 * scroll-scaled cards. A decoded QR text, or a deeplink URL passed in the arguments, goes to
 * gotUrlFromCode, which opens the workouts screen. The scanInProgress flag is cleared in onResume
 * and set in onPause, so it blocks repeat launches while a code is being handled or the screen is
 * hidden.
 */
package com.galsatro.app.features.checkin.scan

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.zenderio.toolkit.kotlin.Utils.extensions.px
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.zenderio.toolkit.kotlin.Utils.extensions.withArguments
import com.zenderio.toolkit.kotlin.Utils.permissions.PermissionGroup
import com.zenderio.toolkit.kotlin.Utils.permissions.PermissionNode
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.checkin.onboarding.CheckInOnboardingActivity
import com.galsatro.app.features.checkin.tickets.CheckInTicketUiModel
import com.galsatro.app.features.checkin.tickets.CheckInTicketsActivity
import com.galsatro.app.features.checkin.workouts.CheckInWorkoutsActivity
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.inflate

import kotlinx.android.synthetic.main.fragment_scan.*

import kotlin.math.max
import kotlin.math.min

import org.koin.android.ext.android.inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.Logger

class ScanFragment : BaseCheckInScanTabFragment(), QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Stays null until setupQrView runs; onResume uses null to decide whether the camera view
     * still has to be built.
     */
    private var qrCodeReaderView: QRCodeReaderView? = null

    /**
     * Guards gotUrlFromCode so the continuous stream of QR reads starts only one workouts screen
     * per resume.
     */
    private var scanInProgress = false

    /**
     * Kept as a single instance so removeCallbacks can cancel an earlier delayed hint before a new
     * one is posted.
     */
    private val showHintsRunnable = Runnable { hintsController?.show() }

    private val locationManager: LocationManager by inject()
    private val trackingManager: TrackingManager by inject()

    companion object {
        const val keyDeeplinkCheckIn = "keyDeeplinkCheckIn"

        // onViewCreated reads the URL stored under keyDeeplinkCheckIn and sends it through the
        // same path as a scanned code.
        fun withDeeplink(url: String): ScanFragment = ScanFragment().withArguments(keyDeeplinkCheckIn to url)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.CHECK_IN, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflate(R.layout.fragment_scan)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar?.addStatusBarOffset()

        ibHelp?.apply {
            setOnClickListener {
                startActivity(Intent(this@ScanFragment.context, CheckInOnboardingActivity::class.java))
            }
        }

        ivScanBox?.apply {
            // The empty listener makes the scan box clickable, so taps on it are handled here and
            // do nothing.
            setOnClickListener { }
        }

        btReportProblem?.apply {
            setOnClickListener {
                this@ScanFragment.context?.let { startActivity(CheckInWorkoutsActivity.reportProblemIntent(it)) }
            }
        }

        // Clears cards from any earlier view before the scroll listener and the booking load add
        // new ones.
        ticketsItemHolder.removeAllViews()
        ticketsScrollView?.apply {
            // Each scroll change restacks the cards through setScroll, using the current scroll
            // offset.
            viewTreeObserver?.addOnScrollChangedListener {
                ticketsScrollView?.scrollY?.let { setScroll(it) }
            }
        }

        if (arguments != null) {
            arguments!!.getString(keyDeeplinkCheckIn)?.let { code ->
                gotUrlFromCode(code)
            }
        }

        // Requests a location with a 30000 ms value. Both the result and any error are ignored;
        // the call is only kept in subscriptions.
        checkLocation()

        cameraAccessButton?.apply {
            setOnClickListener {
                // open app settings
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Builds a package URI so the system opens this app's details page, where the
                    // user can grant the camera permission.
                    intent.data = Uri.fromParts("package", "com.galsatro.app", null)
                    this@ScanFragment.context?.startActivity(intent)
                } catch (e: Exception) {
                    // silently ignore
                }
            }
        }
        cameraAccessError?.apply {
            setOnClickListener {
                // silently ignore click
            }
        }
        // Runs on every view creation; the result decides whether the camera view is built or the
        // denied state is shown.
        askForPermission()
    }

    fun askForPermission() {
        Logger.tag("CameraPermission").v(null, "Asking Permission")
        // The scan box stays dimmed while the request is pending. It becomes fully opaque only
        // through cameraEnabled.
        ivScanBox?.alpha = 0.5f
        cameraAccessError?.makeGone()

        requestPermissions(arrayOf(PermissionGroup.CAMERA)) { permission ->

            if (permission.isGranted()) {
                cameraEnabled()
                setupQrView()
                Logger.tag("CameraPermission").v(null, "Permission granted")

            } else if (permission.shouldShowRationale()) {
                Logger.tag("CameraPermission").v(null, "Permission denied - show dialog")
                // Only the positive button requests again, which recurses into this method. Other
                // buttons leave the box dimmed without showing the error view.
                AlertDialogHolder.show(activity, Enums.AlertDialogCode.DIALOG_CAMERA_ACCESS, false) { butt ->
                    if (butt == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                        Logger.tag("CameraPermission").v(null, "Permission denied - dialog dismiss")
                        askForPermission()
                    }
                }

            } else {
                Logger.tag("CameraPermission").v(null, "Permission denied - ask again")
                // Shown when no rationale is offered; the error view's settings button is then the
                // way to grant access.
                cameraDenied()
            }
        }
    }

    fun cameraEnabled() {
        cameraAccessError?.makeGone()
        ivScanBox?.alpha = 1.0f
    }

    fun cameraDenied() {
        cameraAccessError?.makeVisible()
        ivScanBox?.alpha = 0.5f
    }

    fun setupQrView() {
        qrCodeReaderView = QRCodeReaderView(context)
        // Inserted at index 0, so the preview is drawn beneath the frame, cards and buttons
        // already in root_view.
        root_view.addView(qrCodeReaderView, 0)
        qrCodeReaderView?.setOnQRCodeReadListener(this)

        qrCodeReaderView?.setQRDecodingEnabled(true)
        qrCodeReaderView?.setAutofocusInterval(2000L)
        qrCodeReaderView?.setTorchEnabled(false)
        qrCodeReaderView?.setBackCamera()
        qrCodeReaderView?.startCamera()

        // Bookings load only after the camera is started, so this path and onResume's else branch
        // each trigger one load.
        loadBooking()
    }

    private fun checkLocation() {
        locationManager.askForLocation(baseActivity, false, 30000L) {
            subscriptions.add(it.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({}, {}))
        }
    }

    // Stacks the ticket cards, shrinking the ones that are scrolled past
    private fun setScroll(scrolly: Int) {
        // With fewer than two cards there is nothing to stack.
        if (ticketsItemHolder.childCount < 2) return

        val limitCount = ticketsItemHolder.childCount
        ticketsItemHolder.run {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                var pos = i * child.height.toFloat()
                val diff = scrolly - pos
                val factor = 3.3F
                // The scale grows from 0 to 1 as the scroll passes a card, over 3.3 card heights.
                // For height 100 and scrolly 165, card 0 has diff 165 and scale 0.5, its pos
                // becomes 0 + 165 - 50 = 115, and fin is 1 - 0.25 * 0.95 = 0.7625.
                val scale = min(1.0f, max(0.0f, diff / (child.height * factor)))
                if (scrolly > pos) {
                    pos += diff - scale * child.height
                }
                val fin = 1 - scale * scale * 0.95f

                // The last card is offset by 0.1 of its height and every other card by 0.4. In the
                // example above, card 0 lands at y = 115 + 40 = 155.
                child.y = pos + child.height * if (i == (ticketsItemHolder.childCount - 1)) 0.1f else 0.4f

                if (i < (ticketsItemHolder.childCount - 1)) {
                    // Pivoting at the bottom centre keeps a card's lower edge in place while it
                    // shrinks. The last card is never scaled.
                    child.pivotY = child.height.toFloat()
                    child.pivotX = child.width / 2.toFloat()
                    child.scaleY = fin
                    child.scaleX = fin
                }

                unnamed.Logger.v("$i => scrollY=$scrolly & pos=$pos & scale=$fin")
                if (i + 1 >= limitCount) return
            }
        }
    }

    fun loadBooking() {
        progressBar?.makeVisible()

        subscriptions.add(checkInManager.getVerifiedBookings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::handleBookingsLoaded, ::handlerBookingsError)
        )
    }

    fun handleBookingsLoaded(tickets: List<CheckInTicketUiModel?>) {
        progressBar?.makeGone()

        // Cancels any pending hint first, so at most one delayed hint is queued.
        hintsController?.removeCallbacks(showHintsRunnable)
        if (tickets.isEmpty()) {
            ticketsItemHolder?.removeAllViews()
            // With no tickets, the hints appear after 5000 ms unless a later load cancels them.
            hintsController?.postDelayed(showHintsRunnable, 5000)
            return
        }

        hintsController?.hide()

        // Posting the work defers the resize and rebuild to the view's message queue.
        ticketsItemHolder?.post {
            if (tickets.size < 2) {
                ticketsScrollView?.run { layoutParams?.height = 75.px }
            } else {
                ticketsScrollView?.run { layoutParams?.height = 95.px }
            }

            ticketsScrollView?.post {
                ticketsScrollView?.fullScroll(View.FOCUS_DOWN)
            }

            ticketsItemHolder?.removeAllViews()
            ticketsScrollView?.invalidate()
            ticketsScrollView?.requestLayout()

            // Adding in reverse puts the first ticket at the bottom of the stack, which
            // fullScroll(FOCUS_DOWN) brings into view. A null ticket gets an empty title.
            tickets.reversed().forEach {
                val ticketItem = CheckInTicketListItem(requireContext())
                ticketItem.onClick = onBookingTicketClick
                ticketItem.mData = CheckInTicketItemData(it?.title ?: "")
                ticketsItemHolder?.addView(ticketItem)
            }

            // Jumping to the top and back to the bottom after 100 ms produces scroll changes, so
            // setScroll positions the newly added cards.
            ticketsScrollView?.postDelayed({
                ticketsScrollView?.scrollTo(0, 0)
                ticketsScrollView?.fullScroll(View.FOCUS_DOWN)
            }, 100)
        }
    }

    fun handlerBookingsError(error: Throwable) {
        // Cards from an earlier load stay on screen. Only the spinner is hidden and the hints are
        // scheduled, as for an empty list.
        Logger.e(error, "Error loading check-in scan tickets")
        progressBar?.makeGone()
        hintsController?.removeCallbacks(showHintsRunnable)
        hintsController?.postDelayed(showHintsRunnable, 5000)
    }

    override fun onQRCodeRead(text: String?, points: Array<PointF>?) {
        // Blank or null reads are skipped.
        if (text.valid()) gotUrlFromCode(text!!)
    }

    fun gotUrlFromCode(data: String) {
        if (scanInProgress) return
        scanInProgress = true

        // scanInProgress stays true until the next onResume, so later reads are dropped.
        context?.let { startActivity(CheckInWorkoutsActivity.getStartIntent(it, data)) }
    }

    override fun onResume() {
        super.onResume()
        setNavigationItem(Enums.NavigationItem.SCAN)
        scanInProgress = false
        context?.let {
            // The camera view is set up here if the permission was granted outside the callback;
            // otherwise this check refreshes the tickets or shows the denied state.
            if (ContextCompat.checkSelfPermission(it, PermissionNode.CAMERA.permission) == PackageManager.PERMISSION_GRANTED) {
                if (qrCodeReaderView == null) {
                    cameraEnabled()
                    setupQrView()
                } else {
                    loadBooking()
                }
            } else {
                cameraDenied()
            }
        }
    }

    override fun onPause() {
        // Set before the superclass pause so reads arriving while the screen is hidden are
        // ignored.
        scanInProgress = true
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the camera before the base class tears down the views.
        qrCodeReaderView?.stopCamera()
        super.onDestroyView()
    }

    // Tickets are added in reverse order, so the view index is mirrored
    private val onBookingTicketClick: (CheckInTicketListItem) -> Unit = {
        val curIdx = ticketsItemHolder?.indexOfChild(it) ?: -1
        val invertedIdx = ticketsItemHolder.childCount - 1 - curIdx
        val fixedIdx = invertedIdx.coerceIn(0, ticketsItemHolder.childCount - 1)
        context?.let { ctx -> startActivity(CheckInTicketsActivity.getStartIntent(ctx, fixedIdx)) }
    }
}
