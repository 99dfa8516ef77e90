/*
 * Pairs a Partner with a mutable selected flag that drives the picker row's checkbox icon.
 */
package com.galsatro.app.features.checkin.reportproblem.partnerlist

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.galsatro.app.models.data.partner.Partner

data class PartnerListData(val partner: Partner, var selected: Boolean = false) : ItemViewType
