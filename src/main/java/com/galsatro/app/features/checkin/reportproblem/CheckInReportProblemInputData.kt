package com.galsatro.app.features.checkin.reportproblem

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

// ###############################################################################
// # Daten Datenklasse vom CheckInReportProblemInputItem
// ###############################################################################
data class CheckInReportProblemInputData(
        val content: String = ""
) : ItemViewType
