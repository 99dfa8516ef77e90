package com.galsatro.app.utils;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.app.data.Enums;
import com.galsatro.app.models.data.membership.MembershipAction;

import java.util.List;

/**
 * Callback interfaces through which views, adapters and fragments report to their hosts.
 */
public interface Listeners {

    /**
     * A generic event carrying one value of type T.
     */
    interface GlobalListener<T> {
        void onEvent(T data);
    }

    interface OnAlertDialogClickListener {
        /**
         * Reports which button of an alert dialog was tapped.
         */
        void onClick(Enums.AlertDialogButton button);
    }

    interface OnActivityItemClickListener {
        /**
         * @param userNameClick true when the tap was on the item itself rather than a part of it
         */
        void onActivityItemClick(int position, boolean userNameClick);

        void onFavoritesChanged();
    }

    interface OnChipStateChangedListener {
        void onChipStateChanged(boolean isActive);
    }

    interface OnDialogListClickListener {
        void onDialogListClick(int position);
    }

    /**
     * Services a host gives its fragments: a loading dialog, setup on resume, and button clicks
     * passed up.
     */
    interface OnFragmentActionListener {
        void showLoadingDialog();

        void hideLoadingDialog();

        /**
         * Two resume forms: one by navigation item, one handing over the fragment's own toolbar.
         */
        void onFragmentResume(Enums.NavigationItem navigationItem);

        void onFragmentResume(Toolbar toolbar);

        void onFragmentButtonClickPass(Enums.FragmentButtonClick buttonClick);
    }

    /**
     * Lets a host hand an activity result on to the fragment that started the request.
     */
    interface OnFragmentPassListener {
        void onActivityResultPass(int position, int requestCode, int resultCode, Intent data);
    }

    interface OnSkipAppUpdateListener {
        void onSkipAppUpdateClicked();
    }

    interface OnProfileClickListener {
        void onProfileButtonClick(int buttonCode);
    }

    interface OnDisconnectAccountClickListener {
        void onDisconnectButtonClick();
    }

    interface OnPhoneVerificationListener {
        void onVerifyOK(String phone);

        void onVerifyNotOK(Throwable t);

        void onProgressUpdate(boolean show);

        /**
         * Default no-ops, so an implementer only overrides the close and flag taps it cares about.
         */
        default void onClosePress() {}

        default void onFlagClick() {}
    }

    interface OnMoreWorkoutsItemClickListener {
        void onMoreWorkoutsItemClick();
    }

    interface OnMembershipManageClickListener {
        /**
         * Passes the actions allowed for the membership that was tapped.
         */
        void onMembershipManageItemClick(List<Enums.MembershipAllowedActions> membershipAllowedActions);

        void onPaymentInfoChangeButtonClick();
    }

    interface OnMembershipActionClickListener {
        void onSelectPlanClicked();

        void onChangeProductStartClicked(MembershipAction membershipAction);

        void onCreatePauseClicked();

        void onCancelPauseClicked();
    }

    interface OnCreatePauseOrChangeProductStartClickListener {
        void onSelectProductClicked();
    }

    interface OnChangePaymentInfoClickListener {
        void onChangePaymentInfoClicked();
    }

    interface OnPrivateProductClickListener {
        void onPrivateProductClicked();
    }

    /**
     * Asks the host to show its product list in the compact form.
     */
    interface OnDenseRepresentation {
        void representDense();
    }

    /**
     * Type of the product-selection callback a MembershipProductFragment can be given.
     */
    interface OnMembershipProductSelectedListener {
    }
}
