/*
 * A tappable list row for a check-in problem: it inflates its layout, registers itself as its own
 * click listener and forwards each tap to the onClick callback, while onDataReady fills in the
 * title and, when present, the subtitle.
 */
package com.galsatro.app.features.checkin.reportproblem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.R
import kotlinx.android.synthetic.main.element_checkin_problem_list_item.view.*

class CheckInReportProblemListItem(context: Context, attributeSet: AttributeSet? = null)
	: SimpleConstraintListItem<CheckInReportProblemData>(context, attributeSet) {

	var onClick: ((CheckInReportProblemListItem) -> Unit)? = null

	init {
		setConstraintView(R.layout.element_checkin_problem_list_item)
		setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		onClick?.invoke(this)
	}

	override fun onDataReady(data: CheckInReportProblemData) {
		tvTitle?.text = data.title
		// The location icon and the subtitle are shown or hidden together, depending only on
		// whether subtitle passes valid().
		if (data.subtitle.valid()) {
			ivLocation?.makeVisible()
			tvSubtitle?.makeVisible()
			tvSubtitle?.text = data.subtitle
		} else {
			ivLocation?.makeGone()
			tvSubtitle?.makeGone()
		}
	}
}
