package com.galsatro.app.features.user.settings

import android.widget.TextView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun profileShowsTheMembersName() {
        logInMember()
        val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        awaitMain { activity.findViewById<TextView>(R.id.tvUserName)?.text?.isNotEmpty() == true }
        assertEquals("Maria", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("M-1001", activity.findViewById<TextView>(R.id.tvMembershipID).text.toString())
    }
}
