/*
 * Onboarding step that asks for the notification-posting permission, then records that this step
 * was shown and finishes.
 */
package com.galsatro.app.features.onboarding

import com.galsatro.app.R
import com.galsatro.app.shared.OnboardingManager
import org.koin.android.ext.android.inject

class PushNotificationOnboardFragment : BaseOnboardingFragment() {
    private val onboardingManager: OnboardingManager by inject()

    override val textRes = R.string.onboarding_permission_message_push
    override val headerRes = R.string.onboarding_permission_title_push
    override val imageRes = R.drawable.ic_onboarding_push

    override fun startRequest() {
        // The callback does not read the result, so the flag is set and onDone runs whether the
        // permission is granted or refused.
        requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS")) {
            onboardingManager.pushNotificationOnboardShown = true
            onDone()
        }
    }
}
