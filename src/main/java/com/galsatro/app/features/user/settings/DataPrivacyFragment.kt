/*
 * Shows the data-privacy settings screen, where a tap opens the privacy policy or starts account
 * deletion. Deletion goes through a confirmation dialog, then a UserManager call wrapped by a
 * loading dialog, then a result dialog; on success, dismissing that dialog logs out and starts
 * MainActivity. The host is cast to ProfileSettingsActivity and GlobalActivity, so it must be
 * both.
 */
package com.galsatro.app.features.user.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.databinding.FragmentDataPrivacyBinding
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.FragmentViewBindingProperty
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.ui.elements.AlertDialogHolder

import org.koin.android.ext.android.getKoin as getKoinScope

class DataPrivacyFragment : RxBaseFragment() {

    private val userManager: UserManager by lazy { getKoinScope().get<UserManager>() }
    /**
     * Binds to the already-inflated view, so it can only be read after onCreateView returns, which
     * is why listeners are set in onViewCreated.
     */
    private val binding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentDataPrivacyBinding.bind(fragment.requireView())
    }

    companion object {
        fun newInstance() = DataPrivacyFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_data_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        binding.aiPrivacyPolicy.setOnClickListener { (activity as ProfileSettingsActivity).openPrivacy() }
        binding.aiDeleteAccount.setOnClickListener { deleteAccountDialog() }
    }

    private fun deleteAccountDialog() {
        AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_DELETE_ACCOUNT) { button ->
            if (button == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                // Only the positive button starts deletion; any other button just closes the
                // dialog.
                apiCallDeleteAccount()
            }
        }
    }

    private fun apiCallDeleteAccount() {
        showLoadingDialog()
        // Success and error handlers both hide the loading dialog first. With no current user, an
        // empty object id is sent.
        addSubscription(
                userManager.deleteAccount(userManager.user?.objectId ?: ""),
                {
                    hideLoadingDialog()
                    // The callback ignores which button was pressed, so any button on the
                    // confirmation dialog leads to logout.
                    AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_DELETE_ACCOUNT_CONFIRM) { logout() }
                },
                {
                    hideLoadingDialog()
                    AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_DELETE_ACCOUNT_FAILED, null)
                })
    }

    private fun logout() {
        // Clears the session first, then finishes the host's task affinity and starts MainActivity
        // from that same activity.
        userManager.logout()
        (activity as ProfileSettingsActivity).finishAffinity()
        startActivity(Intent((activity as ProfileSettingsActivity), MainActivity::class.java))
    }

    override fun onResume() {
        (activity as GlobalActivity).setupToolbar(Enums.NavigationItem.HELP)
        // Reset on every resume so the toolbar matches this screen again after returning from
        // another one.
        setToolbarTitle(getString(R.string.profile_privacy_text))
        super.onResume()
    }
}
