/*
 * Drives LoginActivity's login, registration and Facebook paths through its views. submit and
 * submitRegistration fill a form and click the shared btn_login button. The tests then poll
 * UserManager, ParseUser or the latest dialog for the outcome. register builds on
 * submitRegistration and logs the new user out, so a second one can follow in the same test.
 */
package com.galsatro.app.features.user.login

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import com.adyen.checkout.dropin.DropIn
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.data.Enums
import com.galsatro.app.features.shared.elements.TextInput
import com.galsatro.app.ui.elements.ConsentCheckbox
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.resetApp
import com.parse.ParseUser
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** LoginActivity's forms: REST login, ParseUser.become, UserManager, the 422 alert; registration up to billing; Facebook. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** A device has an ANDROID_ID (the installation is tracked under it); Robolectric's has none. */
    @Before
    fun setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After
    fun tearDown() = resetApp()

    /**
     * Builds a fresh LoginActivity in login mode on each call and returns right after the click,
     * leaving callers to poll for the outcome.
     */
    private fun submit(email: String, password: String): Activity {
        val intent = Intent().putExtra("login_type", Enums.LoginType.TYPE_LOGIN)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<TextInput>(R.id.tiEmail).text = email
        activity.findViewById<TextInput>(R.id.tiPassword).text = password
        activity.findViewById<AppCompatButton>(R.id.btn_login).performClick()
        return activity
    }

    @Test
    fun memberLogsIn() {
        val activity = submit("member@galsatro.local", "member123")
        // A finished activity marks a successful login; a failed one stays open, as the next test
        // checks.
        awaitMain { activity.isFinishing }
        val userManager = GlobalContext.get().get<UserManager>()
        assertTrue(userManager.isLoggedIn)
        assertEquals("member@galsatro.local", ParseUser.getCurrentUser()?.email)
        assertEquals("Maria", userManager.user?.firstName)
        // an active member is sent on to the profile
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("open_profile", false))
    }

    @Test
    fun wrongPasswordShowsLoginFailed() {
        val activity = submit("member@galsatro.local", "wrong-password")
        // the loading dialog shows first; the alert with a message follows the server's answer
        awaitMain { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.alert_message_login_failed), message.text.toString())
        assertFalse(GlobalContext.get().get<UserManager>().isLoggedIn)
        assertFalse(activity.isFinishing)
    }

    /** Registers through the form as a new user, and logs out again; gives the new member's number. */
    /** Sends the registration form for a new user. */
    private fun submitRegistration(email: String): Activity {
        // In TYPE_REGISTER mode the same btn_login button sends the registration form.
        val intent = Intent().putExtra("login_type", Enums.LoginType.TYPE_REGISTER)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<TextInput>(R.id.tiEmail).text = email
        activity.findViewById<TextInput>(R.id.tiConfirmEmail).text = email
        activity.findViewById<TextInput>(R.id.tiPassword).text = "secret123"
        activity.findViewById<SwitchCompat>(R.id.switchPrivacy).isChecked = true
        activity.findViewById<AppCompatButton>(R.id.btn_login).performClick()
        return activity
    }

    private fun register(email: String): String {
        submitRegistration(email)
        val userManager = GlobalContext.get().get<UserManager>()
        // Matched by email, so a user left from an earlier step does not end the wait.
        awaitMain { userManager.user?.email == email }
        val memberId = userManager.user!!.memberId
        // Logging out lets a second registration start with no user logged in.
        userManager.logout()
        return memberId
    }

    @Test
    fun newMembersGetTheirOwnMemberNumbers() {
        // Both addresses share one timestamp and differ by -a and -b, so neither was registered
        // before.
        val stamp = System.currentTimeMillis()
        val first = register("new-$stamp-a@galsatro.local")
        val second = register("new-$stamp-b@galsatro.local")
        assertNotEquals(first, second)
        // Also compared with a fixed number, so two distinct numbers are not enough if one of them
        // is that number.
        assertNotEquals("M-1001", first)
    }

    /** The terms text is cut at its "**" markers: a string without them crashed the billing form before any payment. */
    @Test
    fun newUserRegistersSelectsAPlanAndReachesBillingAndPayment() {
        // The timestamp makes the address new on each run.
        val email = "new${System.currentTimeMillis()}@galsatro.local"
        val activity = submitRegistration(email)

        // Registration moves the same activity on to plan selection, so the test waits until the
        // pager has pages and the select button exists.
        awaitMain { (activity.findViewById<ViewPager>(R.id.plansPager)?.adapter?.count ?: 0) > 0 && activity.findViewById<View>(R.id.btn_selectplan) != null }
        assertEquals(email, ParseUser.getCurrentUser()?.email)
        activity.findViewById<AppCompatButton>(R.id.btn_selectplan).performClick()

        lateinit var terms: TextView
        awaitMain { activity.findViewById<View>(R.id.holderTerms)?.findViewById<TextView>(R.id.consentText)?.also { terms = it } != null }
        assertEquals("I accept the terms and conditions.", terms.text.toString())
        // single() requires exactly one bold span in the text.
        val bold = (terms.text as Spanned).getSpans(0, terms.text.length, StyleSpan::class.java).single()
        // The bold span must cover exactly the words that the markers enclosed.
        assertEquals("terms and conditions", terms.text.subSequence((terms.text as Spanned).getSpanStart(bold), (terms.text as Spanned).getSpanEnd(bold)).toString())
        assertEquals(activity.getString(R.string.controller_title_billing), activity.findViewById<TextView>(R.id.txtview_toolbar_title).text.toString())

        // the billing form filled in, the payment starts Drop-in (the billing stand-in), which answers unpaid
        mapOf(R.id.tiFirstName to "Nina", R.id.tiLastName to "Berger", R.id.tiPhoneNumber to "+43 660 1234567",
            R.id.tiBirthday to "1 Jan 1990", R.id.tiGender to activity.getString(R.string.gender_female), R.id.tiStreet to "Hauptstrasse",
            R.id.tiStreetNumber to "1", R.id.tiCity to "Wien", R.id.tiPostal to "1010", R.id.tiCountry to "Austria"
        ).forEach { (id, value) -> activity.findViewById<TextInput>(id).text = value }
        // Ticked after the fields are filled, so the continue click sends a complete billing form.
        activity.findViewById<ConsentCheckbox>(R.id.holderTerms).isChecked = true
        activity.findViewById<AppCompatButton>(R.id.btn_continue).performClick()
        // The intent recorded for DropIn carries its result, which must be CANCELED.
        assertEquals("CANCELED", DropIn.getDropInResultFromIntent(awaitNextActivity(activity)))
    }

    /** The login screen includes the Facebook button; the sign-in stand-in refuses, and the app says so. */
    @Test
    fun facebookButtonEndsInTheFailureMessage() {
        val intent = Intent().putExtra("login_type", Enums.LoginType.TYPE_LOGIN)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val button = activity.findViewById<AppCompatButton>(R.id.fbLogin)
        assertTrue(button.isShown)
        assertEquals(activity.getString(R.string.login_facebook), button.text.toString())

        button.performClick()
        val failed = activity.getString(R.string.alert_title_facebook_login_failed)
        // The title is read from the AppCompat alert's title view, and only while the dialog is
        // showing.
        awaitMain { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == failed }
        // The refused sign-in leaves no user logged in.
        assertFalse(GlobalContext.get().get<UserManager>().isLoggedIn)
    }
}
