/*
 * Lets a user detach Facebook sign-in by entering their email twice and a password. validateData
 * must pass before anything is sent. The disconnect request must then succeed before the local
 * Facebook link is cleared and the email and password update is sent through UserManager. The
 * cached user from UserManager is shared by every step: it pre-fills the email field, is reloaded
 * on each resume, and is the baseline that decides whether the email counts as changed.
 */
package com.galsatro.app.features.user.profile

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes

import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.shared.elements.TextInput
import com.galsatro.app.features.user.UserManager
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

import kotlinx.android.synthetic.main.fragment_disconnect_facebook.*

import org.koin.android.ext.android.inject

import rx.CompletableSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class DisconnectFacebookFragment : RxBaseFragment() {

    private val mUserManager: UserManager by inject()
    private val mBaseNetworkManager : BaseNetworkManager by inject()

    companion object {
        @JvmStatic
        fun newInstance(): DisconnectFacebookFragment {
            return DisconnectFacebookFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container returns a null view, so no layout is inflated in that case.
        return container?.inflate(R.layout.fragment_disconnect_facebook)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Pre-fills the email from the cached user before the confirm button is wired.
        setProfileData()

        val onClickListener = View.OnClickListener {
            startDataSave()
        }

        btConfirm?.setOnClickListener(onClickListener)
    }

    private fun reloadUserData() {
        // With no cached user there is nothing to reload. After a reload, setProfileData writes
        // the stored email over whatever is currently typed in the field.
        val user = mUserManager.getUser() ?: return

        addSubscription(
                user.reload(),
                {
                    setProfileData()
                }, null, null)
    }

    private fun startDataSave() {
        val passwordUpdate: PasswordUpdate
        var vararg : CharArray
        val state = true

        // validateData shows its own alert on failure, so this returns silently.
        if (!validateData()) {
            return
        }

        val password = tiPassword?.getChars() ?: CharArray(0)

        val email = tiEmail?.text ?: ""
        val passwordText = tiPassword?.text ?: ""

        passwordUpdate = PasswordUpdate()

        // validateData already rejected an empty password, so this guard only changes the outcome
        // if the field changed in between; an empty array sends no request and shows no dialog.
        if(password.isNotEmpty()) {
            // The entered password is also used for the password update after disconnecting
            passwordUpdate.setValues(null, password, password)
            // Keeps a reference to the same array so doUpdate can wipe it once the update
            // finishes.
            vararg = password

            // The request runs on the IO scheduler and its callbacks arrive on the main thread.
            // The body carries the email and the password as plain strings.
            mBaseNetworkManager.disconnectFacebook(DisconnectFacebook(email, passwordText)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object: CompletableSubscriber{
                override fun onCompleted() {
                    // The local Facebook link is cleared only after the server confirms the
                    // disconnect.
                    mUserManager.disconnectFacebook()
                    releaseDialogLoading(state)
                    val userUpdate = getUserUpdateModel()

                    // A null update means there is no cached user, so the password update is
                    // dropped and only the dialog is shown.
                    if (userUpdate != null) {
                        doUpdate(userUpdate, passwordUpdate, vararg)
                    } else {
                        showEmailVerificationInfo()
                    }
                }

                override fun onSubscribe(d: Subscription) {}

                override fun onError(e: Throwable) {
                    LoggerMyClubs.log("FACEBOOK", "myClubs facebook disconnect FAIL", e)
                    hideLoadingDialog()
                    // API failures show the server's error; any other throwable shows the generic
                    // alert.
                    if (e is RetrofitException) {
                        val apiError = e.apiError
                        AlertDialogHolder.showError(context, R.string.alert_title_generic, apiError, null)
                    } else {
                        AlertDialogHolder.show(context, R.string.alert_title_generic, -1, false, state, null)
                    }
                }

            })

        }
    }

    /**
     * Success and failure both hide the loader and wipe the password arrays and the password
     * update. Only success shows the verification dialog, which then navigates back.
     */
    private fun doUpdate(userUpdate: UserUpdate, passwordUpdate: PasswordUpdate?, vararg sensitiveInputs: CharArray) {
        showLoadingDialog()

        // A password update without values is turned into null, so updateUser receives no password
        // change.
        val passwordUpdateToSend = if (passwordUpdate != null && passwordUpdate.hasValues()) passwordUpdate else null

        val subscription = mUserManager.
                updateUser(userUpdate, null, passwordUpdateToSend).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(Action0 {
                    hideLoadingDialog()
                    clearSensitiveInputs(*sensitiveInputs)
                    passwordUpdateToSend?.clear()
                    showEmailVerificationInfo()
                }, Action1 { _ ->
                    hideLoadingDialog()
                    clearSensitiveInputs(*sensitiveInputs)
                    passwordUpdateToSend?.clear()
                })

        addSubscription(subscription)
    }

    private fun showEmailVerificationInfo() {
        // When hosted in EditProfileActivity, the current fragment here is not
        // EditProfileFragment, so back falls through to the default handling.
        AlertDialogHolder.show(context, Enums.AlertDialogCode.DIALOG_SOCIAL_DISCONNECT_EMAIL) {
            activity?.onBackPressed()
        }
    }

    private fun validateData(): Boolean {
        val state = true
        val email = tiEmail?.text ?: ""
        val emailConfirm = tiEmailConfirm?.text ?: ""
        if (!(Patterns.EMAIL_ADDRESS.matcher(email).matches() && Patterns.EMAIL_ADDRESS.matcher(emailConfirm).matches() && email.contentEquals(emailConfirm))) {
            AlertDialogHolder.show(context, R.string.alert_title_invalid_email, R.string.alert_message_invalid_email, false, state, null)
            return false
        }

        val password = tiPassword?.getChars() ?: CharArray(0)

        if (password.isEmpty()) {
            AlertDialogHolder.show(context, R.string.alert_title_invalid_password, R.string.alert_message_invalid_password, false, state, null)
            // The copied characters are wiped on both the failure and the success path.
            clearSensitiveInputs(password)
            return false
        }


        // all fields are valid
        clearSensitiveInputs(password)
        return true
    }

    private fun setProfileData() {
        val user = mUserManager.getUser() ?: return
        tiEmail?.text = user.getEmail()
    }

    /**
     * Returns an empty, non-null update when the email is unchanged, so doUpdate still runs and
     * sends only the password change.
     */
    private fun getUserUpdateModel(): UserUpdate? {
        val user = mUserManager.getUser() ?: return null
        val userUpdate = UserUpdate()

        for (textInput in arrayOf<TextInput>(tiEmail)) {
            addField(textInput, user, userUpdate, false)
        }

        return userUpdate
    }

    private fun addField(textInput: TextInput?, user: User, userUpdate: UserUpdate, forceUpdate: Boolean) {
        val value = getInputText(textInput, user, forceUpdate)
        if (value != null) {
            // The fallback id 0 matches no branch in addToUpdateForField, so nothing is added.
            addToUpdateForField(textInput?.id ?: 0, userUpdate, value)
        }
    }

    private fun getInputText(textInput: TextInput?, user: User, forceUpdate: Boolean): String? {
        if (textInput != null && textInput.isNotEmpty()) {
            val value = getUserValueForField(textInput.id, user)

            return if (value == null || !value.equals(textInput.text, true) || forceUpdate) {
                textInput.text
            } else null

        } else {
            return null
        }
    }

    /**
     * Unknown ids return null, which getInputText treats as a changed value.
     */
    private fun getUserValueForField(@IdRes textInputRes: Int, user: User): String? {
        when(textInputRes){

            R.id.tiEmail -> return user.getEmail()
            else -> return null
        }
    }

    private fun addToUpdateForField(@IdRes textInputRes: Int, userUpdate: UserUpdate, value: String) {
        when(textInputRes){

            R.id.tiEmail -> {
                // An email change is always paired with the verification value "link".
                userUpdate.setEmail(value)
                userUpdate.setEmailVerification("link")
            }
        }
    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.DISCONNECT_FACEBOOK)
        super.onResume()
        // Runs after super.onResume, so each resume refreshes the email field from the server.
        reloadUserData()
    }
}
