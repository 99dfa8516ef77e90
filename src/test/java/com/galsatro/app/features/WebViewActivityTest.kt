package com.galsatro.app.features

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WebViewActivity reuses activity_login: its app bar shows the page's title, the booking stepper stays hidden. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun termsShowTheirTitleAndNoStepper() {
        val intent = Intent().putExtra(WebViewActivity.EXTRA_TYPE, Enums.WebViewType.TOS)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.txtview_toolbar_title)
        assertEquals(activity.getString(R.string.controller_title_terms), title.text.toString())
        assertTrue(title.isShown)
        assertFalse(activity.findViewById<View>(R.id.bookingSteps).isShown)
    }
}
