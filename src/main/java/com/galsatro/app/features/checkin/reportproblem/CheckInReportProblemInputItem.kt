/*
 * Shows one editable text field for a reported problem: onDataReady copies data.content into
 * tiInput, and getContent reads the current text back, returning an empty string when the field or
 * its text is absent.
 */
package com.galsatro.app.features.checkin.reportproblem

import android.content.Context
import android.util.AttributeSet
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.galsatro.app.R
import kotlinx.android.synthetic.main.element_checkin_problem_input.view.*

class CheckInReportProblemInputItem(context: Context, attributeSet: AttributeSet? = null)
	: SimpleConstraintListItem<CheckInReportProblemInputData>(context, attributeSet) {

	init {
		setConstraintView(R.layout.element_checkin_problem_input)
	}

	override fun onDataReady(data: CheckInReportProblemInputData) {
		tiInput?.setText(data.content)
	}

	fun getContent() = tiInput?.text?.toString() ?: ""
}
