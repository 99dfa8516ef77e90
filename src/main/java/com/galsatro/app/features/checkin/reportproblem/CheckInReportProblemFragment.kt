/*
 * Lets the user report a check-in problem for a partner. A form is built by hand inside the
 * workoutsHolder layout: the chosen partner, a text input and a send button, or only a partner row
 * asking for a choice when no partner is known. The partner is read from the fragment arguments
 * when the view is created, and the partner picker's result can replace it; each time, initUI
 * rebuilds the form. Pressing send first asks for the device location, then posts the partner id,
 * the typed message and the optional location through the check-in manager. Every outcome of
 * reportProblem hides the loading dialog shown before the location request and clears the
 * subscriptions.
 */
package com.galsatro.app.features.checkin.reportproblem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.maps.model.LatLng
import com.zenderio.toolkit.kotlin.Utils.extensions.isOnline
import com.zenderio.toolkit.kotlin.Utils.extensions.withArguments
import com.galsatro.app.R
import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.checkin.reportproblem.partnerlist.PartnerPickerActivity
import com.galsatro.app.features.checkin.workouts.CheckInResultListFragment
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.ApiError
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import org.jetbrains.anko.childrenSequence
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.Logger

class CheckInReportProblemFragment : CheckInResultListFragment() {

    companion object {
        const val keyPartner = "keyPartner"
        /**
         * A null partner leaves the arguments unset, so onViewCreated reads null and shows only
         * the partner selection row.
         */
        fun newInstance(partner: Partner?): CheckInReportProblemFragment {
            return CheckInReportProblemFragment().apply {
                partner?.let {
                    withArguments(keyPartner to it)
                }
            }
        }
    }

    private val checkInManager: CheckInManager by inject()
    private val locationManager: LocationManager by inject()
    private val trackingManager: TrackingManager by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.CHECK_IN_PROBLEM, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and subtitle go to both the app bar and the toolbar text views, and each
        // lookup is nullable, so a view missing from the layout is skipped.
        view.findViewById<AppCompatTextView?>(R.id.tvAppBarTitle)?.setText(R.string.checkin_problem_headline)
        view.findViewById<AppCompatTextView?>(R.id.tvToolbarTitle)?.setText(R.string.checkin_problem_headline)
        view.findViewById<AppCompatTextView?>(R.id.tvAppBarSubtitle)?.setText(R.string.checkin_problem_subheadline)
        view.findViewById<AppCompatTextView?>(R.id.tvToolbarSubtitle)?.setText(R.string.checkin_problem_subheadline)
        // The partner is read here because initUI fills views found through view, which only
        // exists once onViewCreated runs.
        initUI(arguments?.getParcelable<Partner>(keyPartner))
    }

    private fun initUI(partner: Partner?) {
        if (partner != null) {
            uiWithPartner(partner)
        } else {
            uiWithoutPartner()
        }
    }

    /**
     * Passes the partner last shown with the full form so the picker can preselect it; it stays
     * null until such a partner was shown.
     */
    private fun openPartnerPicker() {
        PartnerPickerActivity.startForResult(activity, preselectedPartner = partner)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the partner picker
        if (requestCode == PartnerPickerActivity.PARTNER_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing extra yields null, which leads initUI to the partner-less layout.
            val partner: Partner? = data?.getParcelableExtra("keySelectedPartner")
            initUI(partner)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Set only by uiWithPartner. reportProblem reads its id and, after a successful report,
     * rebuilds the form from it.
     */
    private var partner: Partner? = null
    private fun uiWithPartner(partner: Partner) {
        this.partner = partner
        // Clearing first stops repeated calls, such as after a picker result or a successful
        // report, from stacking duplicate rows.
        view?.findViewById<LinearLayout?>(R.id.workoutsHolder)?.removeAllViews()

        // add partner item
        view?.findViewById<LinearLayout?>(R.id.workoutsHolder)?.addView(partnerInfoItem(partner))

        // add text input
        view?.findViewById<LinearLayout?>(R.id.workoutsHolder)?.also { layout ->
            layout.addView(CheckInReportProblemInputItem(requireContext()).apply {
                // Each rebuild adds a fresh input item with empty content, so any text typed
                // before is dropped.
                mData = CheckInReportProblemInputData()
            })
        }

        // add button
        view?.findViewById<LinearLayout?>(R.id.workoutsHolder)?.also { layout ->
            layout.addView(CheckInReportProblemButton(requireContext()).apply {
                mData = CheckInReportProblemButtonData()
                // This online check only guards the location step; reportProblem checks the
                // connection again before sending.
                onClick = {
                    if (context?.isOnline() == true) {
                        askForLocation()
                    } else {
                        AlertDialogHolder.showNetworkError(context)
                    }
                }
            })
        }
    }

    private fun uiWithoutPartner() {
        view?.findViewById<LinearLayout?>(R.id.workoutsHolder)?.removeAllViews()

        // add partner item
        view?.findViewById<LinearLayout?>(R.id.workoutsHolder)?.addView(partnerInfoItem(null))

    }

    private fun partnerInfoItem(partner: Partner?): CheckInReportProblemListItem {
        return CheckInReportProblemListItem(requireContext()).apply {
            // Without a partner, the row shows the select-partner prompt and a null address.
            mData = CheckInReportProblemData(
                partner?.name ?: getString(R.string.checkin_problem_select_partner),
                partner?.streetAddress()
            )
            onClick = {
                openPartnerPicker()
            }
        }
    }

    fun askForLocation() {
        showLoadingDialog()

        // The callback hands over an observable whose value becomes a LatLng, or null when the
        // emitted location is null.
        locationManager.askForLocation(baseActivity, false, 5000) {
            subscriptions.add(it
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { location ->
                                reportProblem(location?.let { loc -> LatLng(loc.latitude, loc.longitude) })
                            },
                            { error ->
                                Logger.w(error, "Error getting location for checkin error reporting")
                                // A failed location lookup does not stop the report; it is sent
                                // without coordinates.
                                reportProblem(null)
                            }
                    )
            )
        }

    }

    fun reportProblem(location: LatLng?) {
        // Only the id is sent. A missing partner or id ends here with a failure dialog and no
        // request.
        val partner = partner?.id
        if (partner == null) {
            Logger.e("Error getting partner for checkin error reporting")
            subscriptions.clear()
            hideLoadingDialog()
            AlertDialogHolder.showError(activity, R.string.checkin_problem_failed_title, null as ApiError?)
            return
        }

        // The message is the content of the first input item in the form, or null when there is
        // none, as in the partner-less layout.
        val message = view?.findViewById<LinearLayout?>(R.id.workoutsHolder)
                ?.childrenSequence()
                ?.filterIsInstance<CheckInReportProblemInputItem>()
                ?.firstOrNull()
                ?.getContent()

        // Logs "without location" when location is null and "with location" otherwise.
        Logger.w("Reporting checkin error with${if (location == null) "out" else ""} location")

        if (context?.isOnline() == true) {
            subscriptions.add(checkInManager.reportProblem(partner, message, location)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        hideLoadingDialog()
                        // Rebuilding from the stored partner replaces the input item, so the sent
                        // text is cleared before the success dialog appears.
                        initUI(this.partner)

                        AlertDialogHolder.show(activity, R.string.checkin_problem_success_title, R.string.checkin_problem_success_message, false, true, null)

                        subscriptions.clear()
                    }, { error ->
                        subscriptions.clear()
                        hideLoadingDialog()
                        // The connection is checked again so that a lost network gets the network
                        // dialog and any other failure gets the generic error.
                        if (context?.isOnline() == true) {
                            AlertDialogHolder.showError(activity, R.string.checkin_problem_failed_title, null as ApiError?)
                        } else {
                            AlertDialogHolder.showNetworkError(context)
                        }
                    }
                    ))
        } else {
            subscriptions.clear()
            hideLoadingDialog()
            AlertDialogHolder.showNetworkError(context)
        }
    }
}
