/*
 * Shows a full-screen dialog with the user's distance to a workout's location and lets them close
 * it, report being on site, or request a check-in. The workout arrives through the fragment
 * arguments and is read in onCreate, before the view code uses it. Check-in asks the location
 * manager for a high-accuracy fix and feeds each result into a distance check against the
 * workout's threshold. Button results go to the attached AntiFraudListener, and location
 * subscriptions live in one CompositeSubscription that is cleared on detach.
 */
package com.galsatro.app.features.checkin.workouts

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.R
import com.galsatro.app.databinding.AntiFraudLayoutBinding
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.formatDistance
import com.galsatro.app.utils.extensions.setHtml
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class AntiFraudDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_WORKOUT = "arg_workout"

        /**
         * Putting the workout in the arguments bundle lets the platform restore it when it
         * recreates the fragment, unlike a constructor parameter.
         */
        fun newInstance(workout: CheckInWorkoutsItemData) = AntiFraudDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_WORKOUT, workout)
            }
        }
    }

    private lateinit var binding: AntiFraudLayoutBinding
    private var workout: CheckInWorkoutsItemData? = null
    private val locationManager: LocationManager by inject()
    /**
     * Holds every location stream started by handleCheckIn, so that onDetach can drop them all at
     * once.
     */
    private var locationSubscription = CompositeSubscription()
    private var listener: AntiFraudListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null if the fragment was built without newInstance, so the threshold check and the
        // workout location lookup both get null.
        workout = arguments?.getParcelable(ARG_WORKOUT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mc_background
                    )
                )
            )
            setStyle(
                STYLE_NO_FRAME,
                R.style.FadeDialogAnimation
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AntiFraudLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUI()
    }

    private fun initializeUI() {
        binding.dialogContent.addStatusBarOffset()
        // The first text uses the location manager's last known location, before any fresh fix has
        // been requested.
        val distance = getString(R.string.checkin_fraud_distance_x_meters).formatDistance(
            getDistance(locationManager.lastKnownLocation)
        )
        binding.tvDistance.setHtml(distance)
        binding.ivCross.setOnClickListener {
            listener?.onClose()
            dismiss()
        }
        binding.btOnSite.setOnClickListener {
            listener?.onSite()
            dismiss()
        }
        binding.btCheckIn.setOnClickListener { handleCheckIn() }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A parent fragment takes priority over the activity, and if neither implements the
        // interface the listener stays null and every callback is skipped.
        listener = if (parentFragment is AntiFraudListener) {
            parentFragment as AntiFraudListener
        } else {
            activity as? AntiFraudListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Unsubscribes pending location updates, so no result reaches the binding or listener
        // after detach.
        locationSubscription.clear()
    }

    override fun onStart() {
        super.onStart()
        // Sets the window size here, once the dialog exists, so the content fills the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.mc_background
                )
            )
        )
    }

    private fun fadeInLoader() {
        binding.progressBar.run {
            alpha = 1f
            visibility = View.VISIBLE
            animate().setDuration(1000).setListener(null)
        }
    }

    private fun fadeOutLoader() {
        // Fades over one second and only then removes the loader from layout with GONE.
        binding.progressBar.animate().alpha(0f).setDuration(1000)
            .withEndAction { binding.progressBar.visibility = View.GONE }
    }

    private fun handleCheckIn() {
        fadeInLoader()
        // Asks for updates every 2000 ms and accepts only high-accuracy fixes; the callback
        // receives a stream of locations rather than a single value.
        locationManager.askForLocation(
            requireActivity() as BaseActivity,
            isChinaBuild = false,
            interval = 2000L,
            highAccuracy = true,
            onlyHighAccuracy = true
        ) {
            locationSubscription.add(
                it.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { location ->
                            validateCheckInDistance(location)
                            fadeOutLoader()
                        },
                        {
                            // On failure the error is only logged and the loader hidden, so the
                            // dialog stays open for another attempt.
                            it.printStackTrace()
                            fadeOutLoader()
                        })
            )
        }
    }

    // Shows the current distance and verifies the check-in once the user is within the workout's threshold
    private fun validateCheckInDistance(location: Location) {
        // With no threshold the distance text still updates, but the check-in is never verified.
        val distance: Double? = workout?.antiFraud?.distanceThreshold?.toDouble()
        val userDistance = getDistance(location)
        binding.tvDistance.setHtml(
            getString(R.string.checkin_fraud_distance_x_meters).formatDistance(userDistance)
        )
        if (distance != null) {
            when {
                // With a threshold of 100 and a user at 120 the dialog stays open, while at 100 or
                // 80 it verifies and closes, so equality counts as within range.
                userDistance > distance -> return
                userDistance <= distance -> {
                    listener?.onVerifyCheckIn()
                    dismiss()
                }
            }
        }
    }

    private fun getDistance(location: Location) = locationManager.getUserDistance(
        location,
        workout?.location
    )
}
