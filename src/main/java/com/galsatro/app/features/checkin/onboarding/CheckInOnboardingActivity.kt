package com.galsatro.app.features.checkin.onboarding

import android.os.Bundle

import com.galsatro.app.R
import com.galsatro.app.features.base.activities.GlobalActivity

/**
 * Shows the check-in help pages; the holder fragment closes the screen.
 */
class CheckInOnboardingActivity : GlobalActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // The container is empty on first creation, so adding the holder puts exactly one
            // fragment in it.
            supportFragmentManager.beginTransaction()
                    .add(R.id.content, CheckInOnboardingHolderFragment())
                    .commit()
        }
    }
}
