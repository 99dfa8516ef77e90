/*
 * Shows a learn-more page for the user's region and language in a WebView, with close and sign-up
 * buttons over it. The page URL is built from the base address, the country code, the app language
 * and the region. Loading starts at the end of onCreate, after the client is attached, so link
 * handling applies from the first navigation. The custom client limits navigation to the listed
 * hosts and hands any link the deeplink manager can handle to an app screen. It also hides the
 * loading indicator once page content becomes visible. Close and back both finish with a
 * slide-out-to-bottom animation that matches the slide-in used to open the screen.
 */
package com.galsatro.app.features.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galsatro.app.R
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.shared.DeeplinkManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.isSportPass
import com.galsatro.app.utils.extensions.addStatusBarOffset
import kotlinx.android.synthetic.main.activity_learn_more.*
import org.koin.android.ext.android.inject

class LearnMoreActivity: GlobalActivity() {
    private val regionManager by inject<RegionManager>()
    private val deeplinkManager by inject<DeeplinkManager>()

    /**
     * Hosts are matched exactly, so any subdomain not in this list is blocked.
     */
    private val whiteListedUrls = listOf("www.fitness-app.example", "fitness-app.example",
        "www-staging.fitness-app.example", "gym-access.example", "www.gym-access.example")

    private val LEARN_MORE_ENDPOINT = "app-views"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn_more)

        learnMoreRoot?.addStatusBarOffset()
        // Hidden by the client's onPageCommitVisible; if no page ever commits, the indicator stays
        // visible.
        contentLoadingProgress.show()

        btClose.setOnClickListener {
            closeActivity()
        }

        btSignup.setOnClickListener {
            // Sport-pass builds return to an existing MainActivity, clearing the activities above
            // it, and ask it to show products. Other builds open registration through the deeplink
            // route.
            if (isSportPass()) {
                val i = Intent(this, MainActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                i.putExtra(MainActivity.keyShowProducts, true)
                startActivity(i)
            } else {
                Helper.startActivityByDeeplink(this, DeeplinkManager.deepLinkRegister)
            }
        }

        val wvClient = object: WebViewClient() {
            // Whitelisted hosts open as deeplinks when possible, otherwise load in the WebView; other hosts are blocked.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true cancels the navigation, so a blank URL or a URL with no host
                // loads nothing.
                if(url == null || url.isBlank())
                    return true

                var host = Uri.parse(url).host

                if(host == null || host.isBlank())
                    return true

                if(whiteListedUrls.contains(host)) {
                    // After the deeplink is launched, the method falls through to return true, so
                    // the WebView stays on the current page.
                    if(deeplinkManager.canHandleDeeplink(url)) {
                        Helper.startActivityByDeeplink(this@LearnMoreActivity, url)
                    } else {
                        return false
                    }
                }

                return true
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                contentLoadingProgress.hide()
            }
        }

        wvLearnMore.webViewClient = wvClient
        wvLearnMore.settings.javaScriptEnabled = true

        wvLearnMore.loadUrl(getLearnMoreUrl())
    }

    /**
     * Reports the back press as handled after closing, so back uses the same exit animation as the
     * close button.
     */
    override fun onBackPressedAfterDelegates(value: Int): Boolean {
        super.onBackPressedAfterDelegates(value)
        closeActivity()
        return true
    }

    private fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    /**
     * The result has the shape base + countryCode + "/" + language + "/app-views?region=" +
     * region. Only the language is URL-encoded; the country code and region are inserted as they
     * are.
     */
    private fun getLearnMoreUrl(): String {
        return ("${GlobalParams.BASE_URL_WITHOUT_API}" +
                "${regionManager.getUserCountry()?.code}" +
                "/${Uri.encode(Helper.getAppLanguage(applicationContext))}" +
                "/$LEARN_MORE_ENDPOINT" +
                "?region=${regionManager.userRegion}")
    }
}
