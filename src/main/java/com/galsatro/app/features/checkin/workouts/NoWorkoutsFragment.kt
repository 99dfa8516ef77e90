/*
 * Shows a partner's no-workouts screen: the partner's name in the top bar, optional HTML info in a
 * WebView, and buttons that close the host activity or open a problem report. newInstance packs
 * the partner and info into the fragment's arguments, and onViewCreated reads them back once the
 * layout is inflated. The report button passes the same partner on to CheckInWorkoutsActivity.
 */
package com.galsatro.app.features.checkin.workouts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.zenderio.toolkit.kotlin.Utils.extensions.withArguments
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.utils.extensions.addStatusBarOffset

class NoWorkoutsFragment : RxBaseFragment() {

    companion object {

        const val keyPartner = "keyPartner"
        const val keyInfoData = "keyInfoData"

        /**
         * Arguments are set only when partner is non-null, so a null partner also drops the info;
         * the screen then shows an empty subtitle and a hidden WebView. A null info is stored as
         * an empty string.
         */
        fun newInstance(partner: Partner?, info: String? = null): NoWorkoutsFragment {
            val fragment = NoWorkoutsFragment()

            if (partner != null) {
                fragment.withArguments(
                        keyPartner to partner,
                        keyInfoData to (info ?: "")
                )
            }

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setView(R.layout.fragment_checkin_no_workouts, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shifts the top bar down by the status bar height so it is not drawn under it.
        this.view?.findViewById<RelativeLayout>(R.id.topBar)?.addStatusBarOffset()

        val partner = arguments?.getParcelable<Partner>(keyPartner)
        this.view?.findViewById<AppCompatTextView>(R.id.tvAppBarSubtitle)?.text = partner?.name ?: ""

        // Info that is missing or fails valid() becomes null, so the elvis branch below hides the
        // WebView instead of loading an empty page.
        val info = arguments?.getString(keyInfoData, null).takeIf { it.valid() }
        val webView = this.view?.findViewById<WebView>(R.id.wvWebViewInfo)
        info?.let {
            // Page styling: no body margin, white 14px text, and list items whose default markers
            // are replaced by a small round dot drawn through li:before and pulled left by the
            // negative indent.
            val styles = "<style>\n" +
                    "body {padding: 0px; margin: 0px; font-family: 'LabGrotesque-Regular'; font-size: 14px; color: #ffffff;} ul {padding-left: 20px; padding-top: 0px;} ul li { text-indent: -0.5em; } li { list-style:none; color: #ffffff; } li:before {\n" +
                    "content: \"\";\n" +
                    "position:relative;\n" +
                    "left: -0.5em;\n" +
                    "bottom: 0.0em;\n" +
                    "background-color: #fe2c2a;\n" +
                    "display:inline-block;\n" +
                    "width:0.5em;\n" +
                    "height:0.5em;\n" +
                    "border-radius:50%\n" +
                    "} </style>"
            val data = "<html><head>$styles</head><body>$info</body></html>"

            webView?.makeVisible()
            // A transparent background lets the layout behind show through under the white text.
            webView?.setBackgroundColor(Color.TRANSPARENT)
            // The HTML is inline, so no base URL or history URL is given.
            webView?.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        } ?: webView?.makeGone()

        // Done and close both just finish the host activity.
        this.view?.findViewById<AppCompatButton>(R.id.btDone)?.setOnClickListener {
            activity?.finish()
        }
        this.view?.findViewById<AppCompatImageButton>(R.id.ibClose)?.setOnClickListener {
            activity?.finish()
        }
        this.view?.findViewById<AppCompatButton>(R.id.btReportProblem)?.setOnClickListener {
            // context is null once the fragment is detached, in which case the tap does nothing.
            context?.let {
                val intent = CheckInWorkoutsActivity.reportProblemIntent(it, partner)
                startActivity(intent)
            }
        }
    }
}
