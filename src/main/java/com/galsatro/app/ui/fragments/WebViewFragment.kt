/*
 * Shows web content in a WebView for several screen types, chosen by the type in the fragment
 * arguments. onCreate reads the arguments written by the companion factories and resolves either a
 * URL or an HTML string. The URL is taken directly for news and privacy, built for FAQ and
 * Quantified Self, and otherwise taken from the product or user terms. onViewCreated configures
 * the WebView and loads that URL or the formatted HTML. Its WebViewClient sends each navigation
 * through handleRequest, which hands off phone and mail links, catches the Quantified Self
 * callback, and turns PDF links into a DownloadManager download that closes the activity.
 */
package com.galsatro.app.ui.fragments

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.ContentLoadingProgress
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.HtmlHelper
import com.galsatro.app.utils.LoggerMyClubs
import org.koin.android.ext.android.inject

class WebViewFragment : GlobalFragment() {

    private var mType: Enums.WebViewType? = null
    private var mProduct: Product? = null
    private var mUrl: String? = null
    /**
     * Set by handleRequest just before downloadFile reads it; holds the PDF link with its query
     * string removed.
     */
    private var mDownloadUrl = ""
    private var mContent = ""

    /**
     * Path the Quantified Self page is asked to redirect to once its metrics load; any navigation
     * containing it is treated as the signal to hide the progress indicator.
     */
    private val QUANTIFIED_SELF_CALLBACK = "/metrics-loaded"
    /**
     * Wrapper for CUSTOM_CONTENT HTML; onViewCreated puts mContent into the single %s with
     * String.format.
     */
    private val CUSTOM_CONTENT_TEMPLATE =
        ("<html><head><meta charset='UTF-8'><style>"
                + HtmlHelper.getFontsInCss()
                + HtmlHelper.getContentCss(40)
                + HtmlHelper.getHeaderCss(20) + "</style></head><body>%s</body></html>")

    private val mRegionManager: RegionManager by inject()
    private val mUserManager: UserManager by inject()
    private val mTrackingManager: TrackingManager by inject()
    private val mPreferencesManager: PreferencesManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setView(R.layout.fragment_webview, inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every factory sets arguments, so a fragment created without them fails here rather than
        // with a null later.
        arguments ?: throw IllegalArgumentException("Please create instances of this fragment only using the newInstance method.")

        // The cast allows null; a missing type matches none of the branches below and reaches
        // getUrl, which then returns the user's product terms or the default URL with an empty
        // endpoint.
        mType = arguments!!.getSerializable("EXTRA_TYPE") as Enums.WebViewType?

        //check if argument of the fragment contains direct url
        if (mType in arrayOf(Enums.WebViewType.NEWS, Enums.WebViewType.PRIVACY)) {
            // News and privacy pages get their URL directly; the early return skips getUrl, so
            // mProduct stays null for them.
            mUrl = arguments!!.getString("EXTRA_URL", "")
            return
        }

        if (mType == Enums.WebViewType.CUSTOM_CONTENT) {
            mContent = arguments!!.getString("EXTRA_CONTENT", "")
        }
        if (mType == Enums.WebViewType.TOS) {
            // Only TOS reads the product, and getUrl checks mProduct before the user's own
            // product, so the passed product takes precedence.
            mProduct = arguments!!.getParcelable("EXTRA_PRODUCT")
        }
        //construct correct url for urls other types
        mUrl = getUrl()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Branches are tried in order, so FAQ, Quantified Self and privacy win over the product
        // check. TOS with a product reports product terms. Any other type except NEWS,
        // CUSTOM_CONTENT included, reports legal terms. News sends no screen event.
        when {
            mType == Enums.WebViewType.FAQ -> mTrackingManager.trackScreen(AnalyticsScreen.HELP, activity)
            mType == Enums.WebViewType.QUANTIFIED_SELF -> mTrackingManager.trackScreen(
                AnalyticsScreen.QUANTIFIED_SELF,
                activity
            )
            mType == Enums.WebViewType.PRIVACY -> mTrackingManager.trackScreen(
                AnalyticsScreen.PRIVACY_POLICY,
                activity
            )
            mProduct != null -> mTrackingManager.trackScreen(
                AnalyticsScreen.PRODUCTS_TERMS_PRIVACY_POLICY,
                activity
            )
            mType != Enums.WebViewType.NEWS -> mTrackingManager.trackScreen(
                AnalyticsScreen.LEGAL_TERMS_PRIVACY_POLICY,
                activity
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment's view exists once onViewCreated runs, so the client is attached before the
        // load below.
        initializeWebView()

        // Hidden later by onPageFinished, or for Quantified Self only when handleRequest sees the
        // callback URL.
        view?.findViewById<ContentLoadingProgress>(R.id.contentLoadingProgress)?.show()

        if (mType != Enums.WebViewType.CUSTOM_CONTENT) {
            LoggerMyClubs.log(Log.INFO, fragmentName, String.format("Going to load url %s", mUrl))
            // A null mUrl, possible when a product has no terms URL, loads nothing and leaves the
            // progress indicator shown.
            mUrl?.let { view?.findViewById<WebView>(R.id.webview)?.loadUrl(it) }
        } else {
            val contentHtml = String.format(CUSTOM_CONTENT_TEMPLATE, mContent)
            // No base or history URL; the content is passed as UTF-8, matching the template's
            // charset meta tag.
            view?.findViewById<WebView>(R.id.webview)?.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView() {
        view?.findViewById<WebView>(R.id.webview)?.run {
            // JavaScript and DOM storage are on for loaded pages; overview mode with a wide
            // viewport fits the page width to the screen.
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning true stops the WebView from loading the link itself; otherwise the
                    // default decision applies.
                    return handleRequest(view, url) || super.shouldOverrideUrlLoading(view, url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // do not hide progress bar for Quantified Self case, callback should hide it
                    if (mType != Enums.WebViewType.QUANTIFIED_SELF) {
                        // Uses the fragment's view, not the WebView parameter that shadows the
                        // name, to find the indicator.
                        this@WebViewFragment.view?.findViewById<ContentLoadingProgress>(R.id.contentLoadingProgress)?.hide()
                    }
                }
            }
        }
    }

    private fun getSessionParameter() = "session=" + mPreferencesManager.getSessionToken()

    /**
     * The language is URI-encoded, while the session token is appended as returned.
     */
    private fun getLanguageCodeParameter() = "lang=" + Uri.encode(Helper.getAppLanguage(context))

    private fun getRedirectUrlParameter() = "metrics_onload_redirect=$QUANTIFIED_SELF_CALLBACK"

    private fun handleRequest(view: WebView, url: String): Boolean {
        return when {
            // tel: and mailto: links are passed to another app through ACTION_VIEW. With no app
            // able to handle them, the link is only logged.
            url.startsWith("tel:") || url.startsWith("mailto:") -> {
                // handle phone/mail links
                try {
                    // With no app able to take the link, the exception is only logged and the link
                    // is still reported as handled.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    LoggerMyClubs.log(Log.WARN, fragmentName, String.format("No activity found for %s", url))
                }
                true
            }
            // Example: a redirect to any URL containing "/metrics-loaded" is swallowed and only
            // hides the progress indicator.
            url.contains(QUANTIFIED_SELF_CALLBACK) -> {
                // handle Quantified Self page callback
                this.view?.findViewById<ContentLoadingProgress>(R.id.contentLoadingProgress)?.hide()
                true
            }
            url.split("/").last().contains("pdf") -> {
                //handle download of pdf
                mDownloadUrl = url.substringBefore("?")
                downloadFile()
                true
            }
            else -> false
        }
    }

    private fun downloadFile() {
        val uri = Uri.parse(mDownloadUrl)
        val request = DownloadManager.Request(uri)
        request.run {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            allowScanningByMediaScanner()
            setVisibleInDownloadsUi(true)
            // Downloads may use mobile or Wi-Fi but not roaming, and the notification stays after
            // completion.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setAllowedOverRoaming(false)
        }

        (activity?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.enqueue(request)
        // Shown even when no DownloadManager was found, since the safe call above then simply
        // skips enqueue.
        Toast.makeText(activity, R.string.toast_download_terms, Toast.LENGTH_LONG).show()

        // Finishes the host activity, not just this fragment, so the user leaves the web screen
        // after a download starts.
        activity?.finish()
    }

    /**
     * Example: user country "de", app language "en", endpoint "faq" gives ".../at/en/faq", because
     * DE is matched ignoring case and replaced by AT. With no user country, AT is also used.
     */
    private fun getDefaultUrl(endPoint: String?): String {
        val country = "AT"
        val code = mRegionManager.getUserCountry()?.code ?: country
        // open the austria terms page, if one get terms for germany country code
        val codeFinal = if (code.equals("DE", true)) country else code
        Helper.getAppLanguage(context)
        return "https://www.sportpass.example/" + codeFinal.toLowerCase() + "/" + Helper.getAppLanguage(context) + "/" + (endPoint
            ?: "")
    }

    private fun getQuantifiedSelfUrl(): String {
        val codeParam = getLanguageCodeParameter()
        val tokenParam = getSessionParameter()
        val redirectUrlParam = getRedirectUrlParameter()
        // Parameters appear in the order lang, session, metrics_onload_redirect.
        return GlobalParams.getQuantifiedSelfUrl() + "?" + codeParam + "&" + tokenParam + "&" + redirectUrlParam
    }

    /**
     * Precedence: FAQ default URL, Quantified Self URL, passed product terms, user's product
     * terms, then the default URL for the type's endpoint.
     */
    private fun getUrl(): String? {
        //return default url for Help
        if (mType == Enums.WebViewType.FAQ) {
            return getDefaultUrl(mType?.endpoint)
        }

        //return url for QuantifiedSelf
        if (mType == Enums.WebViewType.QUANTIFIED_SELF) {
            return getQuantifiedSelfUrl()
        }

        //return url for ProductDetails
        if (mProduct != null) {
            return mProduct?.tosUrl
        }

        //return terms url of the user's product, if there is one
        val user = mUserManager.user
        // A null or empty terms URL on the user's product falls through to the default URL.
        if (user?.apiProduct != null &&
            !TextUtils.isEmpty(user.apiProduct?.tosUrl)
        ) {
            return user.apiProduct?.tosUrl
        }

        //default urls
        return getDefaultUrl(mType?.endpoint)
    }

    /**
     * Returns true when the WebView consumed the back press by going back in its own history;
     * false leaves it to the caller.
     */
    fun navigateBack(): Boolean {
        if (view?.findViewById<WebView>(R.id.webview)?.canGoBack() == true) {
            view?.findViewById<WebView>(R.id.webview)?.goBack()
            return true
        }

        return false
    }

    override fun onResume() {
        setForceBackNavigationEnabled(true)
        setBackNavigationIconResId(R.drawable.ic_shared_close)

        super.onResume()
    }

    companion object {

        /* Companion -------------------------------------------------------------------------------------------------------- */

        /* TYPE */
        fun newInstance(type: Enums.WebViewType, product: Product?): WebViewFragment {
            // The product may be null; for TOS getUrl then falls back to the user's product terms
            // or the default URL.
            val args = Bundle()
            args.putSerializable("EXTRA_TYPE", type)
            args.putParcelable("EXTRA_PRODUCT", product)
            return WebViewFragment().apply { arguments = args }
        }

        /* TYPE & URL (for news) */
        @JvmStatic
        fun newInstance(type: Enums.WebViewType, url: String): WebViewFragment {
            val args = Bundle()
            args.putSerializable("EXTRA_TYPE", type)
            // onCreate reads EXTRA_URL only for NEWS and PRIVACY; other types ignore it and build
            // their own URL.
            args.putString("EXTRA_URL", url)

            return WebViewFragment().apply { arguments = args }
        }

        /* TYPE & CONTENT */
        @JvmStatic
        fun newCustomContentInstance(content: String?): WebViewFragment {
            val args = Bundle()
            args.putSerializable("EXTRA_TYPE", Enums.WebViewType.CUSTOM_CONTENT)
            // A null content is stored as null, and onCreate's getString with default "" turns it
            // into an empty body.
            args.putString("EXTRA_CONTENT", content)
            return WebViewFragment().apply {
                arguments = args
            }
        }
    }
}
