/*
 * Shows a member's membership actions in a list, with a card holding two buttons for creating a
 * pause and choosing a product. Allowed actions first come from the fragment arguments. Each
 * resume then reloads membership info, which resets the buttons, and the action list, which fills
 * the recycler view or shows the empty layout. Row clicks either confirm and delete a pause, then
 * reload both, or pass the matching MembershipAction to the host. Button and row clicks reach the
 * host only after setButtonClickListener has been called.
 */
package com.galsatro.app.features.user.settings.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenderio.toolkit.kotlin.UI.RecyclerView.AbstractAdapterDelegate
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitDelegationAdapter
import com.zenderio.toolkit.kotlin.animation.recyclerview.RvAnimationAdapter
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.models.data.membership.MembershipAction
import com.galsatro.app.models.data.membership.MembershipActionsResponse
import com.galsatro.app.shared.MembershipManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.membership.MembershipActionData
import com.galsatro.app.ui.elements.membership.MembershipActionItem
import com.galsatro.app.ui.elements.membership.OnActionButtonClickListener
import com.galsatro.app.utils.Listeners.OnMembershipActionClickListener
import com.galsatro.app.utils.LoggerMyClubs

import kotlinx.android.synthetic.main.fragment_membership_action.*

import org.koin.android.ext.android.inject

class MembershipActionFragment : RxBaseFragment() {

    /**
     * These three flags come from the fragment arguments only; the server response in
     * loadMembershipInfo never updates them. changeProduct and createPause choose the empty-list
     * message, and canDeletePause is copied into every row.
     */
    private var changeProduct: Boolean = false
    private var createPause: Boolean = false
    private var canDeletePause: Boolean = false
    private var clickListener: OnMembershipActionClickListener? = null
    /**
     * Replaced only when a response has at least one action, so an empty response leaves the
     * earlier list in place; onChangeProductDateClicked searches this list by actionId.
     */
    private var membershipActions: List<MembershipAction>? = emptyList()
    private val mMembershipManager : MembershipManager by inject<MembershipManager>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_membership_action, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupRecyclerView()
        val allowedActions = arrayListOf<Enums.MembershipAllowedActions>()
        // valueOf throws IllegalArgumentException for any string that is not an exact enum
        // constant name; a missing key or array leaves the list empty, so all three flags become
        // false.
        arguments?.getStringArray("KEY_MEMBERSHIP_ACTIONS")?.toList()?.forEach {
            allowedActions.add(Enums.MembershipAllowedActions.valueOf(it))
        }

        changeProduct = allowedActions.contains(Enums.MembershipAllowedActions.CHANGE_PRODUCT)
        createPause = allowedActions.contains(Enums.MembershipAllowedActions.CREATE_PAUSE)
        canDeletePause = allowedActions.contains(Enums.MembershipAllowedActions.DELETE_PAUSE)
        // First visibility pass, before any network data arrives; loadMembershipInfo later
        // replaces it with the server's allowed actions.
        handleButtonVisibility(changeProduct, createPause)
    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.MEMBERSHIP_ACTION)
        // The progress indicator is hidden only by the callbacks of loadMembershipActions, not by
        // loadMembershipInfo.
        contentLoadingProgress.show()
        // Both requests start on every resume, so returning to the screen refreshes it; their
        // results may arrive in either order.
        loadMembershipInfo()
        loadMembershipActions()
        super.onResume()
    }

    private fun loadMembershipInfo() {
        addSubscription(mMembershipManager.getMembershipInfo(),
            {
                // Only button visibility follows the server here; the argument flags used for the
                // empty message stay as they were.
                handleButtonVisibility(it.membershipAllowedActions.contains(Enums.MembershipAllowedActions.CHANGE_PRODUCT),
                    it.membershipAllowedActions.contains(Enums.MembershipAllowedActions.CREATE_PAUSE))

            },
            {
                AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)
            })
    }

    private fun loadMembershipActions() {
        addSubscription(mMembershipManager.getMembershipActions(),
            {
                // A null list and an empty list both take the else branch.
                if (it.membershipActions?.isNotEmpty() == true) {
                    layoutEmpty?.visibility = View.GONE
                    membershipActions = it.membershipActions
                    handleMembershipActions(it)
                } else {
                    layoutEmpty?.visibility = View.VISIBLE
                    // Still called on empty so the adapter is reset to an empty list and old rows
                    // disappear.
                    handleMembershipActions(it)
                    // With no button shown, for example both flags false, the message about
                    // actions is used; otherwise the general empty message.
                    if (!changeProduct && !createPause) {
                        tvEmptyMessage?.text =
                            resources.getString(R.string.membership_actions_empty_message_actions)
                    } else {
                        tvEmptyMessage?.text =
                            resources.getString(R.string.membership_actions_empty_message)
                    }
                }
                contentLoadingProgress.hide()
            },
            {
                contentLoadingProgress.hide()
                AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)
                LoggerMyClubs.log(
                    "MembershipFragment::getMembershipActions()", "Something went wrong", it
                )
            })
    }

    /**
     * Four cases: both true shows both buttons and the divider; change product alone hides the
     * pause button and divider; pause alone hides the product button and divider; neither hides
     * the whole card and leaves its children untouched.
     */
    private fun handleButtonVisibility(changeProduct: Boolean, createPause: Boolean) {
        when {
            changeProduct && createPause -> {
                cardViewMembershipActions?.visibility = View.VISIBLE
                btnCreatePause?.visibility = View.VISIBLE
                groupDivider?.visibility = View.VISIBLE
                btnChooseProduct?.visibility = View.VISIBLE
            }
            changeProduct && !createPause -> {
                cardViewMembershipActions?.visibility = View.VISIBLE
                btnCreatePause?.visibility = View.GONE
                groupDivider?.visibility = View.GONE
                btnChooseProduct?.visibility = View.VISIBLE
            }
            !changeProduct && createPause -> {
                cardViewMembershipActions?.visibility = View.VISIBLE
                btnCreatePause?.visibility = View.VISIBLE
                groupDivider?.visibility = View.GONE
                btnChooseProduct?.visibility = View.GONE
            }
            else -> {
                cardViewMembershipActions?.visibility = View.GONE
            }
        }
        // Listeners are rebound on every call; clicks do nothing while clickListener is null.
        btnCreatePause?.setOnClickListener {
            clickListener?.onCreatePauseClicked()
        }

        btnChooseProduct?.setOnClickListener {
            clickListener?.onSelectPlanClicked()
        }
    }

    private fun setupRecyclerView() {
        rvMembershipActions?.layoutManager = LinearLayoutManager(context)
        // Starts with no items; handleMembershipActions later finds this adapter, directly or
        // inside an RvAnimationAdapter, and replaces its items.
        rvMembershipActions?.adapter = ToolkitDelegationAdapter(ArrayList())
            .addDelegate(
                AbstractAdapterDelegate(
                    { MembershipActionItem(it) },
                    { it is MembershipActionData },
                    object : OnActionButtonClickListener {
                        override fun onDeletePauseClicked(actionId: String?) {
                            // Needs an attached context; only the positive button goes on to
                            // delete, and any other button just closes the dialog.
                            context?.let {
                                AlertDialogHolder.show(
                                    it,
                                    Enums.AlertDialogCode.DIALOG_CANCEL_PAUSE
                                ) { button ->
                                    when (button) {
                                        Enums.AlertDialogButton.BUTTON_POSITIVE -> deletePause(actionId)
                                        else -> {}
                                    }
                                }
                            }
                        }

                        override fun onChangeProductDateClicked(actionId: String?) {
                            clickListener?.let {
                                // No match yields null, which is still passed to the host.
                                val action = membershipActions?.firstOrNull { it.actionId == actionId }
                                it.onChangeProductStartClicked(action)
                            }
                        }
                    }
                )
            )
    }

    /**
     * Builds one row per action. The date is formatted with context!!, which throws if the
     * fragment is detached when a response arrives.
     */
    private fun handleMembershipActions(response: MembershipActionsResponse) {
        val items = arrayListOf<MembershipActionData>()

        response.membershipActions?.forEach { membershipAction ->
            items.add(
                MembershipActionData(membershipAction.actionId,
                    membershipAction.title,
                    membershipAction.data?.date?.defaultFormat(this.context!!),
                    membershipAction.info,
                    membershipAction.data?.action,
                    canDeletePause)
            )
        }
        // Unwraps the delegation adapter whether it is set directly or wrapped; any other adapter
        // type gives null and the items are dropped.
        val adapter =
            when (val adapter = rvMembershipActions?.adapter) {
                is RvAnimationAdapter -> {
                    if (adapter.mAdapter is ToolkitDelegationAdapter) {
                        adapter.mAdapter
                    } else {
                        null
                    }
                }
                is ToolkitDelegationAdapter -> adapter
                else -> null
            }
        // Assigns a fresh copy so the adapter does not share the local list.
        adapter?.items = ArrayList(items)
    }

    /**
     * Called by the host; passing null turns the button and change-date clicks into no-ops.
     */
    fun setButtonClickListener(clickListener: OnMembershipActionClickListener?) {
        this.clickListener = clickListener
    }

    private fun deletePause(actionId: String?) {
        showLoadingDialog()
        actionId?.let {
            // On success, both loads rerun so the buttons and rows show the state after the pause
            // is removed; on failure an error dialog is shown and the error is logged.
            addSubscription(mMembershipManager.deletePause(it),
                {
                    hideLoadingDialog()
                    showSuccessToast()
                    loadMembershipInfo()
                    loadMembershipActions()
                },
                {
                    hideLoadingDialog()
                    AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)
                    LoggerMyClubs.log(
                        "MembershipFragment::deletePause()", "Something went wrong", it
                    )
                })
        }
    }
}
