/*
 * Hosts one check-in result screen in an empty container layout and picks its fragment from the
 * intent extras. The companion functions build the three kinds of launch intent, and onCreate
 * reads the same keys back. The report flag is checked first, then the scan data decides between
 * the workout list and the no-workouts screen.
 */
package com.galsatro.app.features.checkin.workouts

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.zenderio.toolkit.kotlin.Utils.extensions.withArguments
import com.galsatro.app.R
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.checkin.reportproblem.CheckInReportProblemFragment
import com.galsatro.app.models.data.partner.Partner

import org.jetbrains.anko.internals.AnkoInternals

class CheckInWorkoutsActivity : GlobalActivity() {

	companion object {
		const val keyScanData = "keyScanData"
		const val keyReportProblem = "keyReportProblem"
		const val keyReportProblemPartner = "keyReportProblemPartner"
		const val keyNoWorkoutsInfo = "keyNoWorkoutsInfo"

		/**
		 * Carries only the scanned data under keyScanData, with no report flag, partner or info
		 * text.
		 */
		fun getStartIntent(context: Context, data: String? = null): Intent {
			return AnkoInternals.createIntent(context, CheckInWorkoutsActivity::class.java, arrayOf(keyScanData to data))
		}

		/**
		 * Sets the report flag to false and replaces a missing info text with an empty string; no
		 * scan data is added.
		 */
		fun noWorkoutsIntent(context: Context, partner: Partner? = null, info: String? = null): Intent {
			return AnkoInternals.createIntent(context, CheckInWorkoutsActivity::class.java, arrayOf(keyReportProblem to false, keyReportProblemPartner to partner, keyNoWorkoutsInfo to (info ?: "")))
		}

		fun reportProblemIntent(context: Context, partner: Partner? = null): Intent {
			return AnkoInternals.createIntent(context, CheckInWorkoutsActivity::class.java, arrayOf(keyReportProblem to true, keyReportProblemPartner to partner))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val data: String? = intent?.getStringExtra(keyScanData)
		// Missing extras read as null or false, so an intent from getStartIntent counts as not a
		// report.
		val isReportProblem = intent?.getBooleanExtra(keyReportProblem, false) ?: false
		val partner = intent?.getParcelableExtra<Partner>(keyReportProblemPartner)
		val info = intent?.getStringExtra(keyNoWorkoutsInfo)

		setContentView(R.layout.activity_empty)
		val fragment: RxBaseFragment
		if (!isReportProblem) {
			// The scan data is handed on under the same key; CheckInWorkoutsFragment reads it back
			// by the literal string and finishes the activity if it is absent.
			fragment = if (!data.valid()) NoWorkoutsFragment.newInstance(partner, info)
			else CheckInWorkoutsFragment().withArguments(keyScanData to data!!)
		} else {
			fragment = CheckInReportProblemFragment.newInstance(partner)
		}
		addFragment(fragment, holderIdRes = R.id.holder)
	}

}
