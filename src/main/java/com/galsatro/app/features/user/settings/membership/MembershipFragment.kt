/*
 * Shows a logged-in user's membership details as a list and passes clicks on its manage and
 * payment rows to a listener set from outside. Once the activity is created, the fragment installs
 * an empty delegation adapter, records a screen view and, only for logged-in users, requests
 * membership info through a subscription. On success the info is stored and turned into rows that
 * replace the adapter's items. On failure an error dialog is shown and the error is logged. The
 * click handler reads the stored info, so a manage click before loading finishes passes null
 * actions.
 */
package com.galsatro.app.features.user.settings.membership

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenderio.toolkit.kotlin.GlobalListItemListener
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleBaseListItemHolder
import com.zenderio.toolkit.kotlin.UI.RecyclerView.AbstractAdapterDelegate
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitDelegationAdapter
import com.zenderio.toolkit.kotlin.animation.recyclerview.RvAnimationAdapter
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.membership.MembershipInfo
import com.galsatro.app.models.data.user.User
import com.galsatro.app.shared.MembershipManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.membership.MembershipData
import com.galsatro.app.ui.elements.membership.MembershipItem
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs

import kotlinx.android.synthetic.main.fragment_membership.*

import org.koin.android.ext.android.inject

class MembershipFragment : RxBaseFragment() {

    private val mUserManager: UserManager by inject()

    private val mMembershipManager: MembershipManager by inject()

    private val mTrackingManager: TrackingManager by inject()

    private var mUser: User? = null

    /**
     * Stays null until the request succeeds. The manage click passes its allowed actions, or null
     * before then.
     */
    private var mMembershipInfo: MembershipInfo? = null

    /**
     * Set through setButtonClickListener. While it is null, row clicks do nothing.
     */
    private var clickListener: Listeners.OnMembershipManageClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_membership, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter is installed before any data arrives so that handleMembershipStatusLoaded
        // has one to fill.
        setupRecyclerView()

        mTrackingManager.trackScreen(AnalyticsScreen.MEMBERSHIP, activity)

        // Guests get an empty list and no request, and mUser stays null.
        if (!mUserManager.isLoggedIn) {
            return
        }

        mUser = mUserManager.user

        contentLoadingProgress.show()

        // On success the info is stored before the rows are built, so later clicks see the same
        // data. On error the list stays empty.
        addSubscription(mMembershipManager.getMembershipInfo(),
                success = {
                    contentLoadingProgress?.hide()

                    mMembershipInfo = it

                    handleMembershipStatusLoaded(it)
                },
                error = {
                    contentLoadingProgress?.hide()

                    AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_ERROR_MEMBERSHIP)

                    LoggerMyClubs.log("MembershipFragment::getMembershipInfo()", "Something went wrong", it)
                })
    }

    override fun onResume() {
        // Marks membership as the current navigation item on every resume, before the base class's
        // onResume runs.
        setNavigationItem(Enums.NavigationItem.MEMBERSHIP)

        super.onResume()
    }

    private fun setupRecyclerView() {
        rvMembership.layoutManager = LinearLayoutManager(context)

        // The delegate builds a MembershipItem for each MembershipData element. The listener
        // chooses the callback by row type, and plain info rows trigger nothing.
        val adapter = AbstractAdapterDelegate(
                { context: Context -> return@AbstractAdapterDelegate MembershipItem(context) },
                { item -> item is MembershipData },
                object : GlobalListItemListener<SimpleBaseListItemHolder<MembershipData>> {
                    override fun onListItemClick(listItem: SimpleBaseListItemHolder<MembershipData>?) {
                        if (listItem?.mData?.membershipItemType == Enums.MembershipItemType.MANAGE) {
                            clickListener?.onMembershipManageItemClick(mMembershipInfo?.membershipAllowedActions)

                        } else if (listItem?.mData?.membershipItemType == Enums.MembershipItemType.PAYMENT) {
                            clickListener?.onPaymentInfoChangeButtonClick()
                        }
                    }
                })

        // Starts with an empty list that handleMembershipStatusLoaded later replaces.
        val delegationAdapter = ToolkitDelegationAdapter(ArrayList()).addDelegate(adapter)
        rvMembership?.adapter = delegationAdapter
    }

    fun setButtonClickListener(clickListener: Listeners.OnMembershipManageClickListener?) {
        this.clickListener = clickListener
    }

    private fun handleMembershipStatusLoaded(membershipInfo: MembershipInfo) {
        val membershipDatas = ArrayList<MembershipData>()

        // Rows sent with the info come first and keep their order. A null list adds no rows.
        membershipInfo.membershipInfos
                ?.mapTo(membershipDatas) { MembershipData(title = it.title, info = it.info, color = it.color) }

        // The manage row is always appended after the info rows.
        membershipDatas.add(MembershipData(title = resources.getString(R.string.profile_membership),
                info = resources.getString(R.string.profile_membership_text),
                membershipItemType = Enums.MembershipItemType.MANAGE))

        // The payment row is added only outside MainActivity and only when CHANGE_PAYMENTDATA is
        // allowed. For example, two info rows plus manage plus payment give four rows.
        if (activity !is MainActivity
                && membershipInfo.membershipAllowedActions.contains(Enums.MembershipAllowedActions.CHANGE_PAYMENTDATA)) {
            membershipDatas.add(MembershipData(title = resources.getString(R.string.profile_payment),
                    info = resources.getString(R.string.profile_payment_text),
                    membershipItemType = Enums.MembershipItemType.PAYMENT))
        }

        // The adapter is unwrapped in two ways. An RvAnimationAdapter yields its inner mAdapter if
        // that is a ToolkitDelegationAdapter. Any other adapter becomes null, and then the update
        // is skipped.
        var delegationAdapter = rvMembership?.adapter

        // The delegation adapter may be wrapped in an animation adapter
        if (delegationAdapter is RvAnimationAdapter) {
            val adapter = (delegationAdapter as? RvAnimationAdapter)?.mAdapter
            delegationAdapter = if (adapter is ToolkitDelegationAdapter) {
                adapter
            } else {
                null
            }

        } else if (delegationAdapter !is ToolkitDelegationAdapter) {
            delegationAdapter = null
        }

        (delegationAdapter as? ToolkitDelegationAdapter)?.items = ArrayList(membershipDatas)
    }
}
