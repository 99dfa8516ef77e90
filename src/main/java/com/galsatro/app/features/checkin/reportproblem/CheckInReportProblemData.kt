/*
 * List item data with a required title and a subtitle that may be null.
 */
package com.galsatro.app.features.checkin.reportproblem

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

data class CheckInReportProblemData(
    val title: String,
    val subtitle: String?
) : ItemViewType
