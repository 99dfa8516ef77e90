/*
 * Shows the check-in empty state for a user without credits, reusing the region-not-supported
 * layout with its bubble and beta badge hidden and no-credits texts. The button sets the PLANS
 * navigation item and then forwards a select-plan click to MainActivity.
 */
package com.galsatro.app.features.checkin.emptystate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.checkin.scan.BaseCheckInScanTabFragment
import com.galsatro.app.features.main.MainActivity
import kotlinx.android.synthetic.main.fragment_checkin_region_not_supported.view.*

class CheckInUserNotLoggedInFragment : BaseCheckInScanTabFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setView(R.layout.fragment_checkin_region_not_supported, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no user the layout's default background stays. Only a sex of "m" in any case, such
        // as "M", picks the male image; anything else, null included, picks the female one.
        userManager.user?.let {
            val backgroundResId =
                if (it.sex?.equals("m", ignoreCase = true) == true) R.drawable.img_dashboard_background_male
                else R.drawable.img_dashboard_background_female

            view?.ivBackground?.setImageResource(backgroundResId)
        }

        view?.btDone?.setOnClickListener {
            // The navigation item is set first. If the activity is not a MainActivity, the safe
            // cast gives null and nothing else happens.
            setNavigationItem(Enums.NavigationItem.PLANS)
            (activity as? MainActivity)
                ?.onFragmentButtonClickPass(Enums.FragmentButtonClick.BUTTON_CLICK_SELECTPLAN)
        }

        // The same layout shows these in RegionNotSupportedFragment, so they must be hidden here.
        view?.ivImageBubble?.makeGone()
        view?.betaBadge?.makeGone()

        view?.tvTitle?.setText(R.string.checkin_no_credits_title)
        view?.btDone?.setText(R.string.checkin_no_credits_button)
        view?.tvDescription?.setText(R.string.checkin_no_credits_message)
    }

}
