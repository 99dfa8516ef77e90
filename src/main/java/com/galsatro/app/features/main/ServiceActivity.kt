/*
 * Tracks the MAINTENANCE analytics screen on creation, inflates activity_service and wires its
 * membership card button to showMembershipCardDialogManually.
 */
package com.galsatro.app.features.main

import android.os.Bundle
import android.widget.Button
import com.galsatro.app.R
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import org.koin.android.ext.android.inject

class ServiceActivity : GlobalActivity() {

    private val trackingManager: TrackingManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingManager.trackScreen(AnalyticsScreen.MAINTENANCE, this)
        setContentView(R.layout.activity_service)
        // findViewById can find the button only after setContentView has run, so this step must
        // stay after it.
        findViewById<Button>(R.id.btnMembershipCard).setOnClickListener {
            showMembershipCardDialogManually()
        }
    }
}
