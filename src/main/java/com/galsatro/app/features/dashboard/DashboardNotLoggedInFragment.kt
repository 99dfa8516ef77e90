/*
 * Shows the welcome dashboard to a user who is not signed in and routes its buttons to
 * registration, login, plan selection or the learn-more page. The screen is tracked once the host
 * activity exists. The layout is inflated into the container, and the click listeners are wired
 * only after the view is created, because the synthetic view references need the inflated view.
 * Login and registration both start LoginActivity for a result on the host activity, with an extra
 * choosing the mode, so the result comes back to the activity and not to this fragment.
 */
package com.galsatro.app.features.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.utils.isSportPass
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.fragment_dashboard_not_logged_in.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class DashboardNotLoggedInFragment : DashboardFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.WELCOME, activity)
    }

    /**
     * Returns null when there is no container, so the fragment then has no view and onViewCreated
     * is not called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.fragment_dashboard_not_logged_in)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        ivLogo.addStatusBarOffset()

        btSignUp.setOnClickListener {
            // In the sport-pass variant, sign-up switches to the plans tab and asks MainActivity
            // to open plan selection. The safe cast skips that request when the host is a
            // different activity.
            if (isSportPass()) {
                setNavigationItem(Enums.NavigationItem.PLANS)
                (activity as? MainActivity)?.onFragmentButtonClickPass(Enums.FragmentButtonClick.BUTTON_CLICK_SELECTPLAN)
            } else {
                activity?.startActivityForResult<LoginActivity>(MainActivity.loginRequestCode, Pair("login_type", Enums.LoginType.TYPE_REGISTER))
            }
        }

        btLogin.setOnClickListener {
            activity?.startActivityForResult<LoginActivity>(MainActivity.loginRequestCode, Pair("login_type", Enums.LoginType.TYPE_LOGIN))
        }

        // The text and the icon open the same page.
        tvLearnMore.setOnClickListener {
            showLearnMoreActivity()
        }

        ivLearnMore.setOnClickListener {
            showLearnMoreActivity()
        }
    }

    private fun showLearnMoreActivity() {
        context?.startActivity<LearnMoreActivity>()
        // Called right after the start, so the slide-in-from-bottom animation applies to this
        // transition.
        activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
    }
}
