/*
 * Hosts one web view fragment whose kind comes from the EXTRA_TYPE intent extra. onCreate picks
 * the fragment factory for each type: news and privacy need a non-empty URL, custom content takes
 * raw content, and other types build from an optional product. onResume sets the toolbar title,
 * and back presses reach the fragment before the activity.
 */
package com.galsatro.app.features

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.ui.fragments.WebViewFragment
import com.galsatro.app.utils.LoggerMyClubs

class WebViewActivity : GlobalActivity() {
    private var mType: Enums.WebViewType? = null
    private var mWebViewFragment: WebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        setupActivity()
    }

    private fun setupActivity() {
        // Without a type no fragment can be chosen, so the activity closes at once.
        if (intent == null || intent.getSerializableExtra(EXTRA_TYPE) == null) {
            finish()
            return
        }

        mType = intent.getSerializableExtra(EXTRA_TYPE) as Enums.WebViewType
        val product = intent.getParcelableExtra<Product>(EXTRA_PRODUCT)

        var fragment = when (mType) {
            Enums.WebViewType.NEWS, Enums.WebViewType.PRIVACY -> {
                // Only these two types read EXTRA_URL, and a missing or empty value logs a warning
                // and closes the activity.
                val url = intent.getStringExtra(EXTRA_URL)
                if (url == null || url.isEmpty()) {
                    LoggerMyClubs.log(Log.WARN, "WebViewActivity", "Tried to open a WebView without providing an url, finishing activity")
                    finish()
                    return
                }
                WebViewFragment.newInstance(mType!!, url)
            }
            Enums.WebViewType.CUSTOM_CONTENT -> WebViewFragment.newCustomContentInstance(intent.getStringExtra(EXTRA_CONTENT))
            else -> WebViewFragment.newInstance(mType!!, product)
        }

        // The fragment is kept so that onBackPressed can ask it to navigate back first.
        mWebViewFragment = fragment
        addFragment(fragment!!, false)
    }

    override fun onResume() {
        super.onResume()

        setupToolbar(Enums.NavigationItem.WEBVIEW)
        displayUpNavigation(true, 0)

        // Fixed resource titles exist only for FAQ, TOS and PRIVACY, and 0 marks that no resource
        // applies.
        val titleId = when (mType) {
            Enums.WebViewType.FAQ -> R.string.controller_title_faq
            Enums.WebViewType.TOS -> R.string.controller_title_terms
            Enums.WebViewType.PRIVACY -> R.string.controller_title_privacy
            else -> 0
        }

        // Custom content always takes its title from EXTRA_TITLE. Other types prefer a resource
        // title and fall back to EXTRA_TITLE, so NEWS shows the passed title, or an empty one when
        // none was sent.
        if (mType == Enums.WebViewType.CUSTOM_CONTENT) {
            setToolbarTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        } else {
            if (titleId != 0) {
                setToolbarTitle(titleId)
            } else {
                setToolbarTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The web view handles back navigation first; only leave when it has nothing to go back to
        if (mWebViewFragment?.navigateBack() == false) {
            super.onBackPressed()
        }
    }

    companion object {
        const val EXTRA_CONTENT = "EXTRA_CONTENT"
        const val EXTRA_PRODUCT = "EXTRA_PRODUCT"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val EXTRA_URL = "EXTRA_URL"
    }
}
