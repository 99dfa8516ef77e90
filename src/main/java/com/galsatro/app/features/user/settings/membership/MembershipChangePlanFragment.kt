/*
 * Runs the screen for starting a membership plan. When the activity is created, it resets the
 * membership manager's current product and reads the action type and action from the arguments.
 * Only for START_PLAN does it fetch stats and build the UI. The UI shows the chosen product and
 * the pause start date, and its save button sends a "start_product" request. MembershipManager is
 * shared state between screens: its selectedProduct is kept while the user goes off to pick a
 * product, and it is cleared when this fragment is destroyed any other way.
 */
package com.galsatro.app.features.user.settings.membership

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.WebViewActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.base.fragments.viewBindings
import com.galsatro.app.databinding.FragmentMembershipChangePlanBinding
import com.galsatro.app.models.data.membership.MembershipAction
import com.galsatro.app.models.data.membership.MembershipActionRequestModel
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.shared.MembershipManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.applyBoldStylingFromMarkers
import com.galsatro.app.utils.extensions.defaultFormat
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MembershipChangePlanFragment : RxBaseFragment() {

    private val binding: FragmentMembershipChangePlanBinding by viewBindings(FragmentMembershipChangePlanBinding::bind)
    private val mStatsManager: StatsManager by inject()
    private val membershipManager: MembershipManager by inject()

    /**
     * Mirrors the checkbox image. It starts false, so the first tap shows the selected state and
     * enables save.
     */
    private var isCheckBoxSelected = false
    private var membershipAction: MembershipAction? = null
    private var stats: Stats? = null

    private var clickListener: Listeners.OnCreatePauseOrChangeProductStartClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_membership_change_plan, container, false)

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        membershipManager.setCurrentProduct()

        // The caller must supply this argument, because the cast is to a non-null type and fails
        // if the argument is missing.
        val selectedMembershipAction = arguments?.getSerializable("KEY_MEMBERSHIP_ACTION_TYPE") as Enums.MembershipActionType
        membershipAction = arguments?.getParcelable("KEY_MEMBERSHIP_ACTION")

        // For any other action type, no stats are fetched and initializeUI never runs, so no
        // listeners are wired.
        if (selectedMembershipAction == Enums.MembershipActionType.START_PLAN) {
            // The work runs on the io scheduler, and results come back on the main thread because
            // initializeUI writes to views.
            val statsObservable = mStatsManager.getStats()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            subscriptions.add(statsObservable.subscribe(
                { s: Stats? ->
                    stats = s
                    initializeUI(stats!!)
                }
            ) { throwable: Throwable -> LoggerMyClubs.log(throwable.message.toString()) })
        }
    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.MEMBERSHIP_PAUSE)
        // Reset on every resume, so the flag is true only during a trip to product selection that
        // starts from this screen.
        membershipManager.keepSelectedProduct = false
        super.onResume()
    }

    private fun initializeUI(stats: Stats) {

        // The selected product takes precedence over the active one; the save and terms handlers
        // use the same order.
        if (membershipManager.selectedProduct != null) {
            binding.tvNextProduct.text = membershipManager.selectedProduct?.name
        } else if (membershipManager.activeProduct != null) {
            binding.tvNextProduct.text = membershipManager.activeProduct?.name
        }

        context?.let { ctx ->
            binding.tvStartDate.text = stats.billingPeriod?.pauseStart?.defaultFormat(ctx)

            binding.btnSave.setOnClickListener {
                val membershipProductId = if (membershipManager.selectedProduct != null) {
                    membershipManager.selectedProduct?.objectId
                } else {
                    membershipManager.activeProduct?.objectId
                }

                // If neither product exists, the id is null and tapping save does nothing: no
                // dialog and no request.
                membershipProductId?.let { productId ->
                    MembershipActionRequestModel(
                        "start_product",
                        productId = productId
                    ).let { membershipActionRequestModel ->
                        showLoadingDialog()
                        // The success callback closes the loading dialog and leaves the screen.
                        // The failure callback logs the message, or the unknown-error string when
                        // there is none, and shows the membership error dialog.
                        addSubscription(membershipManager.createMembershipAction(membershipActionRequestModel),
                            {
                                hideLoadingDialog()
                                showSuccessToast()
                                fragmentManager?.popBackStack()
                            },
                            { throwable ->
                                hideLoadingDialog()
                                (throwable.localizedMessage ?: ctx.getString(R.string.error_message_unknown)).let { message ->
                                    LoggerMyClubs.log(message)
                                }
                                AlertDialogHolder.show(
                                    ctx,
                                    Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP
                                )
                            }
                        )
                    }
                }
            }
        }
        setupUi()
    }

    private fun setupUi() {
        binding.layoutNextProduct.setOnClickListener {
            // Set before the listener is notified, so that onDestroy keeps the current selection
            // if this fragment is torn down while the user picks a product.
            membershipManager.keepSelectedProduct = true
            clickListener?.onSelectProductClicked()
        }

        setupTerms()
    }

    private fun setupTerms() {
        binding.tvTerms.text = getString(R.string.membership_actions_start_plan_terms).applyBoldStylingFromMarkers()
        binding.tvTerms.setOnClickListener {
            val myIntent = Intent(activity, WebViewActivity::class.java)
            myIntent.putExtra("EXTRA_TYPE", Enums.WebViewType.TOS)
            // With neither product present, WebViewActivity gets only the TOS type and no product
            // extra.
            if (membershipManager.selectedProduct != null) {
                myIntent.putExtra("EXTRA_PRODUCT", membershipManager.selectedProduct)
            } else if (membershipManager.activeProduct != null) {
                myIntent.putExtra("EXTRA_PRODUCT", membershipManager.activeProduct)
            }
            startActivity(myIntent)
        }
        // Accepting the terms toggles whether the plan can be saved
        binding.ivCheckboxTerms.setOnClickListener {
            if (isCheckBoxSelected) {
                binding.ivCheckboxTerms.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shared_state_unselected))
                binding.btnSave.isEnabled = false
            } else {
                binding.ivCheckboxTerms.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shared_state_selected))
                binding.btnSave.isEnabled = true
            }
            // Flipped after the branch, so the branch acts on the state from before the tap.
            isCheckBoxSelected = !isCheckBoxSelected
        }
    }

    /**
     * With a null listener, tapping the next-product row only sets keepSelectedProduct.
     */
    fun setButtonClickListener(listener: Listeners.OnCreatePauseOrChangeProductStartClickListener?) {
        clickListener = listener
    }

    override fun onDestroy() {
        // Leaving the screen in any way other than through product selection drops the selection,
        // so a later visit falls back to the active product.
        if (!membershipManager.keepSelectedProduct)
            membershipManager.selectedProduct = null
        super.onDestroy()
    }
}
