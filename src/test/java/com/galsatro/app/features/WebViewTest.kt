/*
 * Signs in the seeded member and waits for the member's product. It then follows the terms item
 * from profile settings into WebViewActivity and fetches the URL it loaded to check the page. The
 * server must be reachable both for the login and for the final read.
 */
package com.galsatro.app.features

import android.view.View
import android.webkit.WebView
import com.galsatro.app.R
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.settings.ProfileSettingsActivity
import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    @After
    fun tearDown() = resetApp()

    /** The profile's terms item opens the terms of the member's plan, a page the server answers. */
    @Test
    fun termsPageOpensWithContent() {
        logInMember()
        // Blocks until the first product arrives, so the profile screen has the plan whose terms
        // the item opens.
        GlobalContext.get().get<UserManager>().productObservable.toBlocking().first()
        val profile = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.aiTerms).performClick()
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, awaitNextActivity(profile)).setup().get()
        // The URL that Robolectric recorded is fetched directly to read the page's text.
        val url = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertTrue(URL(url).readText().contains("Terms of membership"))
    }
}
