/*
 * Builds WebViewActivity directly, with only the TOS type extra, then inspects its views and its
 * WebViewClient. No login is involved, and tearDown resets Koin and Parse between tests.
 */
package com.galsatro.app.features

import android.content.Intent
import android.view.View
import android.webkit.WebView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WebViewActivity reuses activity_login: its app bar shows the page's title, the booking stepper stays hidden. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun termsShowTheirTitleAndNoStepper() {
        // EXTRA_TYPE selects the page; TOS is expected to set the terms title string.
        val intent = Intent().putExtra(WebViewActivity.EXTRA_TYPE, Enums.WebViewType.TOS)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.txtview_toolbar_title)
        assertEquals(activity.getString(R.string.controller_title_terms), title.text.toString())
        // isShown holds only if the view and all its ancestors are visible, so this checks the app
        // bar as well as the title's own flag.
        assertTrue(title.isShown)
        assertFalse(activity.findViewById<View>(R.id.bookingSteps).isShown)
    }

    /** A mail link on a device without a mail app is consumed instead of crashing the page. */
    @Test
    fun mailLinkWithoutMailAppKeepsThePage() {
        // checkActivities(true) makes Robolectric throw when no activity matches a started intent,
        // as on a device without a mail app. Without it, the mailto start would silently succeed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val intent = Intent().putExtra(WebViewActivity.EXTRA_TYPE, Enums.WebViewType.TOS)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview)
        // A true return means the client handled the link itself and the WebView does not navigate
        // to it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "mailto:member@galsatro.local"))
    }
}
