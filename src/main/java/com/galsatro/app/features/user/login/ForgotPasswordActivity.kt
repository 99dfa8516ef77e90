/*
 * Hosts the password-reset screen. It tracks a screen view, passes any email from the launching
 * intent to a ForgotPasswordFragment, and sets up the toolbar with up navigation each time it
 * resumes. Pressing up just finishes the activity.
 */
package com.galsatro.app.features.user.login

import android.os.Bundle
import android.view.MenuItem
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.extensions.addStatusBarOffset
import kotlinx.android.synthetic.main.activity_forgot_password.*
import org.koin.android.ext.android.inject

class ForgotPasswordActivity : GlobalActivity() {

    companion object {
        const val ARG_EMAIL = "ARG_EMAIL"
    }

    private val mTrackingManager: TrackingManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forgot_password)

        coordinatorLayout?.addStatusBarOffset()

        mTrackingManager.trackScreen(AnalyticsScreen.FORGOT_PASSWORD, this)

        // The fragment is added even when the extra is absent, because newInstance builds a
        // non-null arguments bundle for a null email and the fragment requires that bundle.
        intent?.getStringExtra(ARG_EMAIL).also { addFragment(ForgotPasswordFragment.newInstance(it), false) }
    }

    override fun onResume() {
        super.onResume()

        // This runs in onResume rather than onCreate, so the toolbar is set again whenever the
        // screen returns to the foreground.
        setupToolbar(Enums.NavigationItem.FORGOT_PASSWORD)

        displayUpNavigation(true, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                android.R.id.home -> {
                    finish()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
}
