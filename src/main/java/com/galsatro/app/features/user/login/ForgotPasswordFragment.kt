/*
 * Lets the user request a password reset by email. newInstance stores the email in the arguments,
 * onCreate reads it back, and onViewCreated fills the field and sends both the keyboard Done
 * action and the reset button to onClickForgotPassword. That method checks the text, shows a
 * loading dialog and calls resetPassword on an IO thread. It then shows the result in an alert on
 * the main thread, and the activity finishes once the success alert is acknowledged.
 */
package com.galsatro.app.features.user.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.models.data.user.ForgotPassword
import com.galsatro.app.net.BaseNetworkManager
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.ui.elements.AlertDialogHolder
import kotlinx.android.synthetic.main.fragment_forgot_password.*
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ForgotPasswordFragment : RxBaseFragment() {

    companion object {
        fun newInstance(email: String?): ForgotPasswordFragment =
                ForgotPasswordFragment().also {
                    it.arguments = Bundle().apply { putString(ForgotPasswordActivity.ARG_EMAIL, email) }
                }
    }

    private val mBaseNetworkManager: BaseNetworkManager by inject()

    private var mEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance always sets a bundle, even for a null email, so only a fragment built some
        // other way fails here.
        if (arguments == null) throw IllegalArgumentException("Please create instances of this fragment only with the newInstance method.")

        setForceBackNavigationEnabled(true)

        mEmail = arguments?.getString(ForgotPasswordActivity.ARG_EMAIL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            setView(R.layout.fragment_forgot_password, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty string when no email was passed.
        forgotPasswordEmail?.text = mEmail ?: ""

        forgotPasswordEmail?.onImeOption = { id ->
            when (id) {
                // Returning true marks the Done action as handled, while other actions return
                // false so their default handling continues.
                EditorInfo.IME_ACTION_DONE -> {
                    onClickForgotPassword()

                    true
                }
                else -> false
            }
        }

        btnResetPassword?.setOnClickListener { onClickForgotPassword() }
    }

    fun onClickForgotPassword() {
        // Only checks for an at sign: "a@b" passes, while "ab" shows the email error dialog and
        // stops here.
        if (!forgotPasswordEmail?.text.orEmpty().contains("@")) {
            AlertDialogHolder.show(activity, Enums.AlertDialogCode.DIALOG_ERROR_EMAIL)

            return
        }

        // Stops repeat taps or Done presses while a request is running. It comes after the email
        // check, so an invalid email still shows its dialog during a request.
        if (isLoading) return

        val forgotPassword = ForgotPassword(forgotPasswordEmail?.text.orEmpty())

        showLoadingDialog()

        isLoading = true

        // subscribeOn moves the request to the IO scheduler wherever it sits in the chain.
        // observeOn delivers both callbacks on the main thread, where the dialogs can be shown.
        mBaseNetworkManager.resetPassword(forgotPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            releaseDialogLoading(true)

                            AlertDialogHolder.show(
                                    context,
                                    Enums.AlertDialogCode.DIALOG_PASSWORD_RESETED) { activity?.finish() }
                        },
                        { throwable ->
                            releaseDialogLoading(true)

                            // A RetrofitException gets a detailed error alert, and any other
                            // throwable gets a generic alert with the same title.
                            if (throwable is RetrofitException)
                                AlertDialogHolder.showError(context, R.string.alert_title_reset_password_failed, throwable)
                            else
                                AlertDialogHolder.show(context, R.string.alert_title_reset_password_failed, -1, false, true, null)
                        }
                )
                .let { addSubscription(it) }
    }
}
