/*
 * Onboarding step that shows a tracking-consent dialog and applies the user's choice to Firebase
 * Analytics before marking the step as shown and finishing.
 */
package com.galsatro.app.features.onboarding

import com.google.firebase.analytics.FirebaseAnalytics
import com.galsatro.app.R
import com.galsatro.app.data.Enums.AlertDialogButton
import com.galsatro.app.data.Enums.AlertDialogCode
import com.galsatro.app.shared.OnboardingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import org.koin.android.ext.android.inject

class TrackingOnboardFragment : BaseOnboardingFragment() {
    private val onboardingManager: OnboardingManager by inject()

    override val textRes = R.string.onboarding_permission_message_tracking
    override val headerRes = R.string.onboarding_permission_title_tracking
    override val imageRes = R.drawable.ic_onboarding_tracking

    override fun startRequest() {
        AlertDialogHolder.show(requireContext(), AlertDialogCode.DIALOG_TRACKING_CONSENT) { button ->
            if (button == AlertDialogButton.BUTTON_POSITIVE || button == AlertDialogButton.BUTTON_NEGATIVE)
                setTracking(button == AlertDialogButton.BUTTON_POSITIVE)
        }
    }

    private fun setTracking(granted: Boolean) {
        FirebaseAnalytics.getInstance(requireContext()).also {
            // A positive choice stores the string "true" here and turns collection on, while a
            // negative choice stores "false" and turns it off.
            it.setUserProperty("allow_personalized_ads", granted.toString())
            it.setAnalyticsCollectionEnabled(granted)
        }
        // Set only after a positive or negative choice, so the flag records that one of those two
        // buttons was pressed.
        onboardingManager.trackingOnboardShown = true
        onDone()
    }
}
