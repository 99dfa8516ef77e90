/*
 * List item view that inflates a report-problem button and passes each click to onClick along with
 * this view. Bound data is ignored.
 */
package com.galsatro.app.features.checkin.reportproblem

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.galsatro.app.R

class CheckInReportProblemButton(context: Context, attributeSet: AttributeSet? = null) : SimpleConstraintListItem<CheckInReportProblemButtonData>(context, attributeSet) {
    /**
     * Read at click time, so it can be set after construction. While null, clicks do nothing.
     */
    var onClick: ((CheckInReportProblemButton) -> Unit)? = null

    init {
        setConstraintView(R.layout.element_checkin_problem_button)
        findViewById<AppCompatButton>(R.id.btReportProblem)?.setOnClickListener { onClick?.invoke(this) }
    }

    override fun onDataReady(data: CheckInReportProblemButtonData) {

    }

}
