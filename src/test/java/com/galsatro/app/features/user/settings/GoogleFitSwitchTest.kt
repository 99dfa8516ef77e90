package com.galsatro.app.features.user.settings

import android.app.Activity
import android.content.Intent
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.shared.elements.ToggleActionItem
import com.galsatro.app.resetApp
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile's Google Fit switch asks Google sign-in for the fitness permission; a refusal turns it back off,
 *  and so does a grant, since Google Fit's connection fails here. */
@RunWith(RobolectricTestRunner::class)
class GoogleFitSwitchTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun refusedSignInTurnsTheSwitchBackOff() {
        // Each test gets the settings screen, its Google Fit toggle and the sign-in intent, with
        // the sign-in already requested.
        val (profile, toggle, signIn) = switchOn()
        // The host's answer: this device has no Google account to grant it.
        shadowOf(profile).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        // The toggle must return to off by itself; nothing in the test unchecks it.
        awaitMain { toggle.isChecked == false }
    }

    @Test
    fun grantedSignInEndsInTheErrorMessage() {
        val (profile, toggle, signIn) = switchOn()
        shadowOf(profile).receiveResult(signIn, Activity.RESULT_OK, null)
        awaitMain { toggle.isChecked == false }
        // The dialog must exist and be showing; `!!` fails outright if none was ever shown.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    private fun switchOn(): Triple<ProfileSettingsActivity, ToggleActionItem, Intent> {
        logInMember()
        val profile = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        lateinit var toggle: ToggleActionItem
        awaitMain { profile.findViewById<ToggleActionItem>(R.id.aiGoogleFit)?.also { toggle = it } != null }

        // Checking the toggle is what starts the sign-in request, as a user's tap would.
        toggle.isChecked = true
        val signIn = awaitNextActivity(profile)
        // The request must go to Google sign-in's own activity, not to a screen of the app.
        assertEquals(SignInHubActivity::class.java.name, signIn.component?.className)
        return Triple(profile, toggle, signIn)
    }
}
