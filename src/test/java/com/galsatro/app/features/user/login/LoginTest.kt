package com.galsatro.app.features.user.login

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.data.Enums
import com.galsatro.app.features.shared.elements.TextInput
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

/** LoginActivity's login form: REST login, ParseUser.become, UserManager, the 422 alert. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** A device has an ANDROID_ID (the installation is tracked under it); Robolectric's has none. */
    @Before
    fun setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After
    fun tearDown() = resetApp()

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
    private fun register(email: String): String {
        val intent = Intent().putExtra("login_type", Enums.LoginType.TYPE_REGISTER)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<TextInput>(R.id.tiEmail).text = email
        activity.findViewById<TextInput>(R.id.tiConfirmEmail).text = email
        activity.findViewById<TextInput>(R.id.tiPassword).text = "secret123"
        activity.findViewById<SwitchCompat>(R.id.switchPrivacy).isChecked = true
        activity.findViewById<AppCompatButton>(R.id.btn_login).performClick()
        val userManager = GlobalContext.get().get<UserManager>()
        awaitMain { userManager.user?.email == email }
        val memberId = userManager.user!!.memberId
        userManager.logout()
        return memberId
    }

    @Test
    fun newMembersGetTheirOwnMemberNumbers() {
        val stamp = System.currentTimeMillis()
        val first = register("new-$stamp-a@galsatro.local")
        val second = register("new-$stamp-b@galsatro.local")
        assertNotEquals(first, second)
        assertNotEquals("M-1001", first)
    }
}
