/*
 * Lets a user detach a Facebook login by entering an email twice and a password. On confirm,
 * validateData checks the input. startDataSave then sends the email and password to the disconnect
 * call. On success the local user is marked disconnected and an email and password update goes
 * through the user manager, ending in a dialog that leaves the screen. The cached user's email
 * fills the field on creation and again after each reload in onResume. The disconnect subscription
 * is kept apart so onDestroyView can cancel it.
 */
package com.galsatro.app.features.user

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.databinding.FragmentDisconnectFacebookBinding
import com.galsatro.app.features.base.fragments.FragmentViewBindingProperty
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.shared.elements.TextInput
import com.galsatro.app.models.data.user.DisconnectFacebook
import com.galsatro.app.models.data.user.PasswordUpdate
import com.galsatro.app.models.data.user.User
import com.galsatro.app.models.data.user.UserUpdate
import com.galsatro.app.net.BaseNetworkManager
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.clearSensitiveInputs
import com.galsatro.app.utils.extensions.inflate
import org.koin.android.ext.android.inject
import rx.CompletableSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class DisconnectFacebookFragment : RxBaseFragment() {

    private val mUserManager: UserManager by inject()
    private val mBaseNetworkManager: BaseNetworkManager by inject()
    /**
     * Set in onSubscribe rather than through addSubscription, so onDestroyView can cancel this one
     * request itself.
     */
    private var disconnectSubscription: Subscription? = null

    /**
     * Built from requireView, so it can only be read while the fragment has a view, which is why
     * the disconnect callback must not outlive the view.
     */
    private val binding: FragmentDisconnectFacebookBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentDisconnectFacebookBinding.bind(fragment.requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_disconnect_facebook)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shows the cached email at once; onResume later reloads the user and fills it again.
        setProfileData()

        binding.btConfirm.setOnClickListener {
            startDataSave()
        }
    }

    /**
     * Use in onResume
     */
    private fun reloadUserData() {
        val user = mUserManager.user ?: return

        // After a reload, the email field is set again from the fresh user, replacing whatever was
        // typed.
        addSubscription(user.reload(), { setProfileData() }, null, null)
    }

    private fun startDataSave() {
        if (!validateData()) return

        // The password is read twice: as a CharArray that is cleared after the profile update, and
        // as a String for the disconnect body.
        val password = binding.tiPassword.chars
        val email = (binding.tiEmail.text ?: "")
        val passwordText = (binding.tiPassword.text ?: "")

        val passwordUpdate = PasswordUpdate()

        if (password.isNotEmpty()) {
            // The same array goes in as both the second and third value, so the update carries one
            // new password entered once.
            passwordUpdate.setValues(null, password, password)

            // The request runs on the io scheduler and its callbacks run on the main thread, where
            // the binding and dialogs are touched.
            mBaseNetworkManager.disconnectFacebook(DisconnectFacebook(email, passwordText))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : CompletableSubscriber {
                        override fun onCompleted() {
                            mUserManager.disconnectFacebook()
                            releaseDialogLoading(true)

                            // Null only when no user is cached; otherwise an update that may hold
                            // no email change.
                            val userDataUpdate = getUserUpdateModel()

                            if (userDataUpdate != null) {
                                // Update user profile
                                doUpdate(userDataUpdate, passwordUpdate, password)
                            } else {
                                // No user loaded, nothing to update
                                showEmailVerificationInfo()
                            }
                        }

                        override fun onError(e: Throwable) {
                            LoggerMyClubs.log("FACEBOOK", "myClubs facebook disconnect FAIL", e)
                            hideLoadingDialog()

                            // API errors show the server's message; any other failure shows a
                            // generic alert with -1 in the message slot.
                            if (e is RetrofitException) {
                                val apiError = e.apiError
                                AlertDialogHolder.showError(context, R.string.alert_title_generic, apiError, null)
                            } else {
                                AlertDialogHolder.show(context, R.string.alert_title_generic, -1, false, true, null)
                            }
                        }

                        override fun onSubscribe(d: Subscription) {
                            disconnectSubscription = d
                        }
                    })
        }
    }

    private fun doUpdate(userUpdate: UserUpdate?, passwordUpdate: PasswordUpdate?, vararg sensitiveInputs: CharArray) {
        showLoadingDialog()

        // The password update is passed only when hasValues() is true; otherwise null is sent.
        val checkedPasswordUpdate = if (passwordUpdate?.hasValues() == true) passwordUpdate else null

        addSubscription(mUserManager.updateUser(userUpdate, null, checkedPasswordUpdate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Action0 {
                    hideLoadingDialog()
                    // Both outcomes clear the password arrays and the update; the error path shows
                    // nothing more.
                    clearSensitiveInputs(*sensitiveInputs)
                    checkedPasswordUpdate?.clear()
                    showEmailVerificationInfo()
                }, Action1<Throwable> {
                    hideLoadingDialog()
                    clearSensitiveInputs(*sensitiveInputs)
                    checkedPasswordUpdate?.clear()
                }))
    }

    private fun showEmailVerificationInfo() {
        AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_SOCIAL_DISCONNECT_EMAIL) {
            // Closing the dialog triggers back navigation, so both success paths leave this
            // screen.
            activity?.onBackPressed()
        }
    }

    private fun validateData(): Boolean {
        val email = (binding.tiEmail.text ?: "")
        val emailConfirm = (binding.tiEmailConfirm.text ?: "")

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() ||
                !Patterns.EMAIL_ADDRESS.matcher(emailConfirm).matches() ||
                !email.contentEquals(emailConfirm)) {

            AlertDialogHolder.show(context, R.string.alert_title_invalid_email,
                    R.string.alert_message_invalid_email, false, true, null)

            return false
        }

        // A fresh array is read only to test for emptiness and is cleared in both branches.
        val password = binding.tiPassword.chars

        return if (password.isEmpty()) {
            AlertDialogHolder.show(context, R.string.alert_title_invalid_password,
                    R.string.alert_message_invalid_password, false, true, null)

            clearSensitiveInputs(password)

            false
        } else {
            clearSensitiveInputs(password)
            true
        }
    }

    /**
     * Method for set profile data.
     */
    private fun setProfileData() {
        val user = mUserManager.user ?: return

        // Profile
        binding.tiEmail.text = user.email
    }

    private fun getUserUpdateModel(): UserUpdate? {
        // With no cached user there is nothing to compare against, so no update is built.
        val user = mUserManager.user ?: return null

        val userUpdate = UserUpdate()

        // Profile
        addField(binding.tiEmail, user, userUpdate, false)

        return userUpdate
    }

    private fun addField(textInput: TextInput?, user: User, userUpdate: UserUpdate, forceUpdate: Boolean) {
        val text = getInputText(textInput, user, forceUpdate)
        if (text != null) {
            // The 0 fallback is not reached, since a non-null text implies a non-null input.
            addToUpdateForField(textInput?.id ?: 0, userUpdate, text)
        }
    }

    private fun getInputText(textInput: TextInput?, user: User, forceUpdate: Boolean): String? {
        return if (textInput == null || !textInput.isNotEmpty()) {
            null
        } else {
            val userValue = getUserValueForField(textInput.id, user)
            if (userValue == null || !userValue.equals((textInput.text), ignoreCase = true) || forceUpdate) textInput.text else null
        }
    }

    private fun getUserValueForField(textInputRes: Int, user: User): String? {
        // Only the email input maps to a user value; any other id gives null, which getInputText
        // treats as changed.
        return when (textInputRes) {
            R.id.tiEmail -> user.email
            else -> null
        }
    }

    private fun addToUpdateForField(textInputRes: Int, userUpdate: UserUpdate, value: String) {
        when (textInputRes) {
            R.id.tiEmail -> {
                userUpdate.email = value
                // An email change also sets emailVerification, so the server is asked to verify
                // the new address.
                userUpdate.emailVerification = "link"
            }
        }
    }

    override fun onDestroyView() {
        // The disconnect request lives until the view goes, as its callback reads the binding.
        disconnectSubscription?.unsubscribe()
        super.onDestroyView()
    }

    override fun onResume() {
        // Set before super.onResume, so the navigation item matches this screen as it resumes.
        setNavigationItem(Enums.NavigationItem.DISCONNECT_FACEBOOK)
        super.onResume()

        reloadUserData()
    }

    companion object {

        /**
         * Lets Java callers use DisconnectFacebookFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): DisconnectFacebookFragment {
            return DisconnectFacebookFragment()
        }
    }
}
