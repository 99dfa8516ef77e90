/*
 * Base for the dashboard screens: each resume selects the dashboard navigation item and, if the
 * shown variant no longer matches the login state, asks MainActivity to show the dashboard again;
 * activity creation records a screen view.
 */
package com.galsatro.app.features.dashboard

import android.os.Bundle
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RootFragment
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import org.koin.android.ext.android.inject

abstract class DashboardFragment : RxBaseFragment(),
        RootFragment {

    /**
     * Both managers are resolved lazily from Koin on first access.
     */
    val userManager: UserManager by inject()
    val trackingManager: TrackingManager by inject()

    override fun onResume() {

        setNavigationItem(Enums.NavigationItem.DASHBOARD)

        // Switch to the dashboard variant that matches the current login state
        if ((activity is MainActivity && this is DashboardNotLoggedInFragment && userManager.isLoggedIn())
                || (this is DashboardLoggedInFragment && !userManager.isLoggedIn())) {
            (activity as MainActivity).showDashboard()
        }

        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after super so the activity is attached when the view is tracked.
        trackingManager.trackScreen(AnalyticsScreen.DASHBOARD, activity)
    }
}
