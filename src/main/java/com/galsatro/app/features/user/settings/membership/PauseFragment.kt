/*
 * Runs one of two membership flows, chosen by an action type passed in the arguments: creating a
 * pause, or changing the start date of the product that follows an existing pause.
 * onActivityCreated reads the arguments. For a new pause it loads stats first and then builds the
 * screen; for a date change it builds the screen straight from the passed MembershipAction. Both
 * flows share state held in MembershipManager: startAfterPauseDate holds the picked date and
 * selectedProduct holds a product chosen on another screen. keepSelectedProduct decides whether
 * onDestroy keeps that selection or clears it. A successful save pops this fragment off the back
 * stack.
 */
package com.galsatro.app.features.user.settings.membership

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.WebViewActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.search.filter.DateAlertFactory
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.membership.ChangeProductStartDateModel
import com.galsatro.app.models.data.membership.MembershipAction
import com.galsatro.app.models.data.membership.PauseRequestModel
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.shared.MembershipManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.apiFormat
import com.galsatro.app.utils.extensions.defaultFormat
import com.galsatro.app.utils.extensions.toIsoDate
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.android.synthetic.main.fragment_pause_fragment.*
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PauseFragment : RxBaseFragment()  {
    private val mStatsManager by inject<StatsManager>()
    private val membershipManager by inject<MembershipManager>()
    private val userManager by inject<UserManager>()

    /**
     * Set from the stats response in the create-pause flow.
     */
    private var stats: Stats? = null
    private var product: Product? = null

    private var membershipAction: MembershipAction? = null

    /**
     * Set by the host through setButtonClickListener; while it is null, tapping the next-product
     * row still sets keepSelectedProduct but goes nowhere.
     */
    private var clickListener: Listeners.OnCreatePauseOrChangeProductStartClickListener? = null

    /**
     * Mirrors the terms checkbox. It starts false and flips on every tap, enabling or disabling
     * the save button.
     */
    private var isCheckBoxSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pause_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        membershipManager.setCurrentProduct()

        // The action type argument is required: if it is missing, the cast of null to the non-null
        // enum throws.
        val action  = arguments?.getSerializable("KEY_MEMBERSHIP_ACTION_TYPE") as Enums.MembershipActionType
        membershipAction = arguments?.getParcelable<MembershipAction>("KEY_MEMBERSHIP_ACTION")

        when(action) {
            Enums.MembershipActionType.CREATE_PAUSE -> {
                // Stats are fetched on the io scheduler and delivered on the main thread. On
                // failure the screen shows an error dialog and pops itself, so the pause form is
                // never shown without stats.
                subscriptions.add(mStatsManager.getStats()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        stats = it

                        setupCreatePauseUi(it)
                    }, {
                        context?.let { ctx ->
                            AlertDialogHolder.show(ctx, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)
                        }
                        fragmentManager?.popBackStack()
                    })
                )
            }

            // No fetch is needed here because the MembershipAction argument already carries the
            // date, date range and product.
            Enums.MembershipActionType.CHANGE_PRODUCT_DATE -> {
                setupChangeProductDateUi()
            }

            else -> { }
        }
    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.MEMBERSHIP_PAUSE)
        // Clearing the flag on every resume means it stays true only while the product-selection
        // screen is open.
        membershipManager.keepSelectedProduct = false
        super.onResume()
    }

    private fun setupCreatePauseUi(stats: Stats) {
        tvTitle?.text = getString(R.string.membership_actions_create_pause)
        tvSubTitle?.text = getString(R.string.membership_actions_create_pause_message)

        // A date already stored in the manager is shown again, for example after returning from
        // product selection.
        if(membershipManager?.startAfterPauseDate != null) {
            setStartAfterPauseDate()
        }

        // A product picked on the selection screen takes precedence over the active product, both
        // here and when saving.
        if (membershipManager.selectedProduct != null) {
            tvNextProductDate?.text = membershipManager.selectedProduct?.name
        } else if (membershipManager.activeProduct != null) {
            tvNextProductDate?.text = membershipManager.activeProduct?.name
        }

        context?.let { ctx ->
            val availableDates = stats?.billingPeriod?.getAvailableDatesForCreatePause(ctx)

            layoutPauseStart?.visibility = View.VISIBLE
            tvPauseStartDate?.text = stats?.billingPeriod?.pauseStart?.defaultFormat(ctx)

            layoutStartAfterPause?.setOnClickListener {
                showSelectDateAlert(availableDates)
            }

            btnSave?.setOnClickListener {
                showLoadingDialog()
                val productId = if (membershipManager.selectedProduct != null) {
                    membershipManager.selectedProduct?.objectId
                } else {
                    membershipManager.activeProduct?.objectId
                }

                // Validation checks the displayed texts and the product id. Any missing value
                // hides the loader, shows the error dialog and aborts the save.
                if (tvPauseStartDate?.text.isNullOrEmpty()
                    || tvStartAfterPauseDate?.text.isNullOrEmpty()
                    || productId.isNullOrEmpty()) {
                    hideLoadingDialog()
                    AlertDialogHolder.show(ctx, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)
                    return@setOnClickListener
                }

                // The pause runs from the billing period's pauseStart to the chosen start-after
                // date; either one falls back to the current time when it is null.
                val cs = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                cs.time = stats.billingPeriod?.pauseStart ?: Date()
                val ce = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                ce.time = membershipManager.startAfterPauseDate ?: Date()

                val requestModel = PauseRequestModel("pause_product", cs.time.apiFormat(), ce.time.apiFormat(), productId)

                // On error the screen stays open so the user can retry; only success pops it.
                addSubscription(membershipManager.createPause(requestModel),
                    {
                        hideLoadingDialog()
                        showSuccessToast()
                        fragmentManager?.popBackStack()
                    },
                    {
                        hideLoadingDialog()
                        AlertDialogHolder.show(ctx, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)
                    }
                )
            }
        }

        setupUi()
    }

    private fun setupChangeProductDateUi() {
        tvTitle?.text = getString(R.string.membership_actions_edit_pause)
        tvSubTitle?.text = getString(R.string.membership_actions_edit_pause_message)

        // This flow edits only the start-after date, so the pause start row is hidden.
        layoutPauseStart?.visibility = View.GONE

        context?.let { ctx ->
            layoutStartAfterPause?.setOnClickListener {
                val iso = membershipAction?.data?.date?.iso
                // The picker opens on the action's current date. Example: if iso is 259,200,000 ms
                // after the first available date, diff is 3 and the fourth entry is preselected.
                // Integer division drops any partial day.
                var dates = membershipAction?.data?.dateRange?.getAvailableDates(ctx)

                if (!dates.isNullOrEmpty() && iso != null) {
                    val firstDate = dates.first().toIsoDate(ctx, "EEEE, MMM d, yyyy")
                    // offset in whole days from the first available date
                    val diff = ((iso.time - firstDate.time) / 86400000).toInt()

                    showSelectDateAlert(dates, diff)
                } else {
                    showSelectDateAlert(dates)
                }
            }

            // The action's existing date is copied into shared state, so saving without picking a
            // new date sends that date.
            membershipManager.startAfterPauseDate = membershipAction?.data?.date?.iso
            setStartAfterPauseDate()

            if (membershipManager.selectedProduct != null) {
                tvNextProductDate?.text = membershipManager.selectedProduct?.name
            } else if (!membershipAction?.info.isNullOrEmpty() && membershipAction?.data?.product != null) {
                tvNextProductDate?.text = membershipAction?.info
            }

            btnSave?.setOnClickListener {
                showLoadingDialog()
                val productId = if (membershipManager.selectedProduct != null) {
                    membershipManager.selectedProduct?.objectId
                } else {
                    membershipAction?.data?.product?.objectId
                }

                // actionId identifies the existing action on the server; an empty or missing id
                // aborts the save.
                val actionId = membershipAction?.actionId

                if (actionId.isNullOrEmpty()
                    || tvStartAfterPauseDate?.text.isNullOrEmpty()
                    || productId.isNullOrEmpty()) {
                    hideLoadingDialog()
                    AlertDialogHolder.show(ctx, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)
                    return@setOnClickListener
                }

                val ce = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                ce.time = membershipManager.startAfterPauseDate ?: Date()

                val requestModel = ChangeProductStartDateModel(
                    ce.time.apiFormat(),
                    productId
                )

                addSubscription(membershipManager.changeProductStartDate(actionId, requestModel),
                    {
                        hideLoadingDialog()
                        showSuccessToast()
                        fragmentManager?.popBackStack()
                    },
                    {
                        hideLoadingDialog()
                        AlertDialogHolder.show(ctx, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)
                    }
                )
            }
        }

        setupUi()
    }

    /**
     * Called at the end of both flows, after their own listeners are wired.
     */
    private fun setupUi() {
        layoutNextProduct?.setOnClickListener {
            // Setting this before handing off stops onDestroy from clearing the product that the
            // selection screen will set.
            membershipManager.keepSelectedProduct = true
            clickListener?.onSelectProductClicked()
        }

        setupTerms()
    }

    private fun setupTerms() {
        val terms = getString(R.string.membership_actions_create_pause_terms)
        // The bold part is the text between the first two "**" markers, so the string needs at
        // least two markers. Example: "Agree to **Terms** now" gives temp "Terms" and the text
        // "Agree to Terms now", which is bolded from index 9 to 14.
        var temp = terms.substring(terms.indexOf("**") + 2)
        temp = temp.substring(0, temp.indexOf("**"))

        val builder = SpannableStringBuilder(terms.replace("**", ""))

        val boldStart = builder.indexOf(temp)
        val boldEnd = boldStart + temp.length

        builder.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvTerms?.text = builder

        tvTerms?.setOnClickListener {
            // Opens the terms in a web view, passing the selected product or else the active one;
            // no product extra is added when both are null.
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("EXTRA_TYPE", Enums.WebViewType.TOS)

            if (membershipManager.selectedProduct != null) {
                intent.putExtra("EXTRA_PRODUCT", membershipManager.selectedProduct)
            } else if (membershipManager.activeProduct != null) {
                intent.putExtra("EXTRA_PRODUCT", membershipManager.activeProduct)
            }

            startActivity(intent)
        }

        ivCheckboxTerms?.setOnClickListener {
            // The icon and the enabled state of the save button are set from the old value, then
            // the flag is flipped.
            if(isCheckBoxSelected) {
                ivCheckboxTerms?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shared_state_unselected))
                btnSave?.isEnabled = false
            } else {
                ivCheckboxTerms?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shared_state_selected))
                btnSave?.isEnabled = true
            }
            isCheckBoxSelected = !isCheckBoxSelected
        }
    }

    private fun showSelectDateAlert(dates: List<String>?, offset: Int = 0) {
        // The picker is skipped when the fragment is detached or no date list exists.
        val ctx = context ?: return
        if (dates == null) { return }

        // The list size minus one is passed as the highest index. The callback returns the chosen
        // index, which is parsed back with the same pattern used to compute the offset.
        DateAlertFactory.showSelectDateAlert(ctx, dates.size - 1, dates, offset) {
            membershipManager.startAfterPauseDate = dates[it].toIsoDate(ctx, "EEEE, MMM d, yyyy")
            setStartAfterPauseDate()

            Log.d("Offset", it.toString())
        }
    }

    private fun setStartAfterPauseDate() {
        // Replaces the large placeholder title with the group that shows the picked date.
        tvStartAfterPauseTitleBig?.visibility = View.GONE
        groupStartAfterPause?.visibility = View.VISIBLE

        context?.let { ctx ->
            tvStartAfterPauseDate?.text = membershipManager.startAfterPauseDate?.defaultFormat(ctx, false)
        }
    }

    fun setButtonClickListener(clickListener: Listeners.OnCreatePauseOrChangeProductStartClickListener?) {
        this.clickListener = clickListener
    }

    override fun onDestroy() {
        // The selection is cleared when the screen is left for good, but kept when it is left only
        // to pick a product.
        if (!membershipManager.keepSelectedProduct) {
            membershipManager.selectedProduct = null
        }

        super.onDestroy()
    }
}
