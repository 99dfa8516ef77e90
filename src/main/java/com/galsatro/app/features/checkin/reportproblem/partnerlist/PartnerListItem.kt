/*
 * A picker row that shows a partner's name and a selected or unselected checkbox icon from
 * PartnerListData, and passes its bound data to onClick when tapped.
 */
package com.galsatro.app.features.checkin.reportproblem.partnerlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.galsatro.app.R
import kotlinx.android.synthetic.main.element_partner_list_item.view.*

class PartnerListItem(context: Context, attributeSet: AttributeSet? = null)
	: SimpleConstraintListItem<PartnerListData>(context, attributeSet) {

	var onClick: ((PartnerListData) -> Unit)? = null

	init {
		setConstraintView(R.layout.element_partner_list_item)
		setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		// Taps that arrive before any data is bound are ignored; mData is the value bound through
		// the inherited base class.
		if (mData != null) {
			onClick?.invoke(mData!!)
		}
	}

	override fun onDataReady(data: PartnerListData) {
		tvName?.text = data.partner.name
		if(data.selected) {
			ivCheckbox?.setImageResource(R.drawable.ic_shared_state_selected)
		} else {
			ivCheckbox?.setImageResource(R.drawable.ic_shared_state_unselected)
		}
	}
}
