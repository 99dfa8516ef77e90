/*
 * Lets the user pick one partner from a list and returns it to the calling activity. onCreate
 * builds the list adapter, then loads partners on the io scheduler and receives them on the main
 * thread, marking the partner preselected in the launch intent. Tapping a row sets RESULT_OK with
 * that partner and finishes, while any other exit leaves RESULT_CANCELED. Being offline at start,
 * or a failed load, ends in an alert dialog instead of a list.
 */
package com.galsatro.app.features.checkin.reportproblem.partnerlist

import android.accounts.NetworkErrorException
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zenderio.toolkit.kotlin.UI.RecyclerView.AbstractAdapterDelegate
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitDelegationAdapter
import com.zenderio.toolkit.kotlin.Utils.extensions.isOnline
import com.zenderio.toolkit.kotlin.animation.recyclerview.RvAnimationAdapter
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.extensions.addStatusBarOffset
import kotlinx.android.synthetic.main.activity_partner_list.*
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.Logger

class PartnerPickerActivity : RxBaseActivity() {

	private val partnersManager: PartnersManager   by inject()

	companion object {
		// Adds the keySelectedPartner extra only when preselectedPartner is non-null; with a null
		// activity nothing is started.
		fun startForResult(context: Activity?, requestCode: Int = PARTNER_PICK_REQUEST_CODE, preselectedPartner: Partner?) {
			context?.startActivityForResult<PartnerPickerActivity>(
					requestCode,
					*(preselectedPartner?.let { arrayOf<Pair<String, Any?>>(keySelectedPartner to it) } ?: emptyArray()))
		}
		const val PARTNER_PICK_REQUEST_CODE = 43212
		const val keySelectedPartner = "keySelectedPartner"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_partner_list)
		// Sets the default result, so leaving through back or up returns RESULT_CANCELED unless
		// pickedPartner replaces it.
		setResult(Activity.RESULT_CANCELED)
		initUI()
		if (!this.isOnline()) {
			errorLoading(NetworkErrorException("No network"))
		} else {
			val subscription = partnersManager.getPartners()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe({ partners ->
						val selectedPartner = intent?.getParcelableExtra<Partner?>(keySelectedPartner)
						// Every row starts unselected, then only the first row whose partner id
						// equals the preselected id is marked; a null partners list leaves the
						// adapter items null.
						val items = partners?.map { PartnerListData(it, selected = false) }
						val preselectedPartnerId = selectedPartner?.id
						if (preselectedPartnerId != null) {
							items?.find { it.partner.id == preselectedPartnerId }?.selected = true
						}
						// The list adapter may be wrapped in an animation adapter
						val adapter = rvPartners?.adapter
						// Unwraps mAdapter when the animation adapter wraps the delegation
						// adapter; with any other adapter type the loaded items are dropped.
						val toolkitAdapter = when (adapter) {
							is RvAnimationAdapter -> adapter.mAdapter as? ToolkitDelegationAdapter
							is ToolkitDelegationAdapter -> adapter
							else -> null
						}
						toolkitAdapter?.items = items?.toMutableList()
					}, {
						errorLoading(it)
					})
			addSubscription(subscription)
		}
	}

	private fun errorLoading(it: Throwable) {
		Logger.e(it, "Error loading partner picker list")
		Logger.tag("PartnerPickerActivity").e(null, "Error loading partner picker list")
		// The dialog depends on connectivity at the time of the error: when online it shows the
		// general error dialog, and when offline the network error dialog.
		when {
			this.isOnline() -> AlertDialogHolder.show(this, Enums.AlertDialogCode.DIALOG_ERROR_GENERAL)
			else -> AlertDialogHolder.showNetworkError(this)
		}
	}

	private fun initUI() {
		rootHolder?.addStatusBarOffset()
		val adapter = ToolkitDelegationAdapter(mutableListOf())
				.addDelegate(AbstractAdapterDelegate(
						{
							PartnerListItem(it).apply {
								// A tap returns that partner immediately, whether or not its row
								// is marked selected.
								onClick = { item -> pickedPartner(item.partner) }
							}
						},
						{ it is PartnerListData }))
		rvPartners?.setHasFixedSize(true)
		rvPartners?.adapter = adapter
	}

	fun pickedPartner(partner: Partner) {
		setResult(Activity.RESULT_OK, Intent().putExtra(keySelectedPartner, partner))
		finish()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
		android.R.id.home -> {
			onBackPressed()
			true
		}
		else -> super.onOptionsItemSelected(item)
	}

	override fun onResume() {
		super.onResume()
		setupToolbar(Enums.NavigationItem.PARTNER_PICKER)
		displayUpNavigation(true, 0)
	}
}
