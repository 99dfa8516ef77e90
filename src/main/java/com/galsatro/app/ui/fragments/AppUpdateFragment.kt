/*
 * Shows an update prompt filled from an AppUpdateModel in the fragment arguments: title and
 * message text, an update button that opens the store listing, and a skip button that appears only
 * when the update is not forced. The screen view is tracked when the activity is created, and each
 * button tap is tracked before its action runs.
 */
package com.galsatro.app.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.models.data.appupdate.AppUpdateModel
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.getI18nValue
import com.galsatro.app.utils.extensions.inflate
import org.koin.android.ext.android.inject

class AppUpdateFragment : RxBaseFragment() {

    /**
     * Injected lazily by Koin; records the screen view and both button events.
     */
    private val mTrackingManager: TrackingManager by inject()

    private var listener: Listeners.OnSkipAppUpdateListener? = null

    /**
     * Yields null when there is no container, and then every view lookup in setupUi finds nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflate(R.layout.fragment_app_update)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mTrackingManager.trackScreen(AnalyticsScreen.DEPRECATION, activity)

        // Without an AppUpdateModel under this key, setupUi is skipped and the layout keeps its
        // defaults.
        arguments?.getParcelable<AppUpdateModel>("testParse")?.let { setupUi(it) }
    }

    private fun setupUi(appUpdateModel: AppUpdateModel) {

        view?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text =
            appUpdateModel.i18nTitle?.getI18nValue()

        view?.findViewById<AppCompatTextView>(R.id.tvDescription)?.text =
            appUpdateModel.i18nMessage?.getI18nValue()

        view?.findViewById<AppCompatButton>(R.id.btnUpdate)?.setOnClickListener {
            mTrackingManager.trackEvent(AnalyticsEvent.DEPRECATION_UPDATE, AnalyticsCategory.DEPRECATION)
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galsatro.app")))
            } catch (e: ActivityNotFoundException) {
                // If the Google Play is not installed; open with browser
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.galsatro.app")))
            }
        }

        // A forced update hides the skip button and attaches no handler to it, leaving update as
        // the only action here.
        if (appUpdateModel.shouldForceUpdate()) {
            view?.findViewById<AppCompatButton>(R.id.btnSkip)?.visibility = View.GONE
        } else {
            view?.findViewById<AppCompatButton>(R.id.btnSkip)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatButton>(R.id.btnSkip)?.setOnClickListener {
                mTrackingManager.trackEvent(AnalyticsEvent.DEPRECATION_SKIP, AnalyticsCategory.DEPRECATION)
                // Does nothing if setListener was never called, though the skip is still tracked.
                listener?.onSkipAppUpdateClicked()
            }
        }
    }

    fun setListener(listener: Listeners.OnSkipAppUpdateListener) {
        this.listener = listener
    }
}
