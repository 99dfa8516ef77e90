/*
 * A splash screen that asks the update manager for pending app updates each time it resumes, then
 * routes the user onward. An empty result or a failed check goes straight to onboarding or the
 * main screen. Otherwise an update fragment is shown in the content frame. Skipping that update
 * calls back into this activity, which then follows the same routing. The activity finishes itself
 * once it has routed away.
 */
package com.galsatro.app.features

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.galsatro.app.R
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.onboarding.OnboardingActivity
import com.galsatro.app.shared.AppUpdateManager
import com.galsatro.app.shared.OnboardingManager
import com.galsatro.app.ui.fragments.AppUpdateFragment
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.inject

class SplashActivity : RxBaseActivity(), Listeners.OnSkipAppUpdateListener {

    private val appUpdateManager by inject<AppUpdateManager>()
    private val onboardingManager by inject<OnboardingManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()

        // Running the check in onResume repeats it whenever the screen returns to the foreground,
        // not only when it is first created.
        checkAppUpdateAvailable()
    }

    private fun checkAppUpdateAvailable() {
        subscriptions.add(
            appUpdateManager.checkForAppUpdates()
                .subscribeOnDefaultSchedulers(
                    { testParse ->
                        Log.d("appupdate", "test")
                        when {
                            testParse.isEmpty() -> checkOnboarding()
                            else -> {
                                findViewById<FrameLayout>(R.id.flContent)?.visibility = View.VISIBLE

                                val bundle = Bundle()
                                // Only the first entry of a non-empty result is handed to the
                                // fragment, under the key testParse.
                                bundle.putParcelable("testParse", testParse.first())

                                AppUpdateFragment().apply {
                                    // Registering the activity as the listener lets the fragment's
                                    // skip action reach onSkipAppUpdateClicked.
                                    this@SplashActivity.let { setListener(it) }
                                    arguments = bundle
                                }.let { fragment ->
                                    addFragment(fragment, false)
                                }
                            }
                        }
                    },
                    {
                        // A failed check is logged and treated like no update, so startup still
                        // continues.
                        Log.d("appupdate", it.toString())
                        checkOnboarding()
                    }
                )
        )
    }

    private fun checkOnboarding() {
        onboardingManager.eligibleOnboardingScreens.let { screens ->
            when {
                screens.isNotEmpty() -> OnboardingActivity.show(this, screens)
                else -> startActivity<MainActivity>()
            }
        }

        finish()
    }

    override fun onSkipAppUpdateClicked() {
        findViewById<FrameLayout>(R.id.flContent)?.visibility = View.GONE

        checkOnboarding()
    }
}
