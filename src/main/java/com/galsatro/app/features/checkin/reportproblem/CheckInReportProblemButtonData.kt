/*
 * Field-less item type that CheckInReportProblemButton takes as its data.
 */
package com.galsatro.app.features.checkin.reportproblem

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

class CheckInReportProblemButtonData : ItemViewType
