/*
 * Shows the check-in beta offer for a region where check-in is not supported, on the same layout
 * as the no-credits screen but with the bubble and beta badge visible. The background image
 * follows the user's sex. The button turns on the application's beta features and asks
 * MainActivity to show the scan screen. The description names the user's region when one is known.
 */
package com.galsatro.app.features.checkin.emptystate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.features.checkin.scan.BaseCheckInScanTabFragment
import com.galsatro.app.features.main.MainActivity
import kotlinx.android.synthetic.main.fragment_checkin_region_not_supported.view.*

class RegionNotSupportedFragment : BaseCheckInScanTabFragment() {

    companion object {
        val TEST_REGION_SUPPORTED = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setView(R.layout.fragment_checkin_region_not_supported, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userManager.user?.let {
            val backgroundResId =
                if (it.sex?.equals("m", ignoreCase = true) == true) R.drawable.img_dashboard_background_male
                else R.drawable.img_dashboard_background_female

            view?.ivBackground?.setImageResource(backgroundResId)
        }

        view?.btDone?.setOnClickListener {
            // The flag is set before switching screens. If baseActivity is not a MainActivity,
            // only the flag changes.
            application?.betaFeaturesEnabled = true
            (baseActivity as? MainActivity)?.showScanFragment()
        }

        view?.ivImageBubble?.makeVisible()
        view?.betaBadge?.makeVisible()

        view?.tvTitle?.setText(R.string.checkin_not_supported_title)
        view?.btDone?.setText(R.string.checkin_not_supported_button)

        // A non-null region is put into the formatted message, for example as its first argument.
        // A null region falls back to the generic message without a region.
        regionManager.userRegion?.let { state ->
            view?.tvDescription?.text = getString(R.string.checkin_not_supported_x_message, state)
        } ?: run {
            view?.tvDescription?.setText(R.string.checkin_not_supported_message)
        }
    }
}
