/*
 * Runs a screen that either logs an existing user in or creates an account, depending on the
 * mActionLogin flag, which setActionLogin sets before the view's activity is created.
 * onActivityCreated reshapes one shared layout for the chosen mode and wires the main button, the
 * keyboard Done action, Facebook sign-in and forgot-password. Email sign-in and sign-up send the
 * form through BaseNetworkManager. Facebook goes through SocialManager and then the same network
 * manager. Each successful request hands the returned session token to Parse, whose callback runs
 * gotUser to store the session, reload the user, notify the host, and send tracking and the push
 * token. Password characters are kept as a CharArray and cleared on every exit path of the email
 * flows.
 */
package com.galsatro.app.features.user.login

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.WebViewActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.shared.elements.TextInput
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.user.SessionToken
import com.galsatro.app.models.http.ObjectModelUserInfo
import com.galsatro.app.net.BaseNetworkManager
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.shared.DeeplinkManager
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.SocialManager
import com.galsatro.app.shared.messaging.IntercomManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.Listeners.OnAlertDialogClickListener
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.clearSensitiveInputs
import com.galsatro.app.utils.isMyClubs
import com.galsatro.app.utils.isSportPass
import com.parse.LogInCallback
import com.parse.ParseUser
import java.util.Locale
import org.koin.android.ext.android.inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoginFragment : RxBaseFragment() {

    /**
     * True selects login mode and false selects registration. It is read in onActivityCreated and
     * setupCheckboxes to build the screen, so it must be set before those run; if it is never set,
     * the screen stays in registration mode.
     */
    private var mActionLogin: Boolean = false

    /**
     * Each manager is resolved from Koin on first access, not when the fragment is constructed.
     */
    private val mRegionManager: RegionManager by inject()
    private val mUserManager: UserManager by inject()
    private val mPreferencesManager: PreferencesManager by inject()
    private val mBaseNetworkManager: BaseNetworkManager by inject()
    private val mSocialManager: SocialManager by inject()
    private val mTrackingManager: TrackingManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setView(R.layout.fragment_login, inflater, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Sport pass builds hide the whole Facebook login block, so onFacebookLogin cannot be
        // reached from this screen in them.
        val sportPass = isSportPass()
        if (sportPass) {
            view?.findViewById<View>(R.id.fbLoginLayout)?.visibility = View.GONE
        }

        // Login mode hides the confirm-email field and the privacy row and shows forgot-password.
        // Registration mode does the reverse. In both modes the password keyboard shows a Done
        // action.
        if (mActionLogin) {
            view?.findViewById<AppCompatTextView>(R.id.login_one_title)?.setText(R.string.login_section_email)
            view?.findViewById<TextInput>(R.id.tiConfirmEmail)?.visibility = View.GONE
            view?.findViewById<AppCompatTextView>(R.id.tvActionForgotPassword)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatButton>(R.id.btn_login)?.setText(R.string.button_login)
            view?.findViewById<TextInput>(R.id.tiPassword)?.imeOptions = EditorInfo.IME_ACTION_DONE
            view?.findViewById<View>(R.id.holderPrivacy)?.visibility = View.GONE
            mTrackingManager.trackScreen(AnalyticsScreen.LOGIN, activity)
        } else {
            view?.findViewById<AppCompatTextView>(R.id.login_one_title)?.setText(R.string.registration_section_email)
            view?.findViewById<TextInput>(R.id.tiConfirmEmail)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.tvActionForgotPassword)?.visibility = View.GONE
            view?.findViewById<AppCompatButton>(R.id.btn_login)?.setText(R.string.button_create_account)
            view?.findViewById<TextInput>(R.id.tiPassword)?.imeOptions = EditorInfo.IME_ACTION_DONE

            mTrackingManager.trackScreen(AnalyticsScreen.REGISTRATION, activity)
        }

        // Done in the password field clicks the main button, so a keyboard submit goes through the
        // same privacy check and dispatch as a tap. Any other action returns false, which reports
        // it as not handled here.
        view?.findViewById<TextInput>(R.id.tiPassword)?.onImeOption = setOnImeOption@{ actionId ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view?.findViewById<AppCompatButton>(R.id.btn_login)?.performClick()
                return@setOnImeOption true
            }

            return@setOnImeOption false
        }

        view?.findViewById<AppCompatButton>(R.id.btn_login)?.setOnClickListener {
            Helper.hideKeyboard(activity)

            // Registration needs the privacy switch to be on before anything is sent. In login
            // mode this check is skipped entirely.
            if (!mActionLogin && !requireView().findViewById<SwitchCompat>(R.id.switchPrivacy).isChecked) {
                AlertDialogHolder.show(
                    activity,
                    if (mActionLogin) Enums.AlertDialogCode.DIALOG_PRIVACY_MISSING_LOGIN else Enums.AlertDialogCode.DIALOG_PRIVACY_MISSING,
                    null as OnAlertDialogClickListener?
                )
                return@setOnClickListener
            }

            // The mode chooses the path: onLoginButtonClick for login, onCreateAccountClick for
            // registration.
            if (mActionLogin) {
                onLoginButtonClick()
            } else {
                onCreateAccountClick()
            }
        }

        view?.findViewById<AppCompatButton>(R.id.fbLogin)?.setOnClickListener { onFacebookLogin() }

        view?.findViewById<AppCompatTextView>(R.id.tvActionForgotPassword)?.setOnClickListener {
            onClickForgotPassword()
        }

        setupCheckboxes()
    }

    /**
     * Lets a tap on the privacy row open the policy page and bolds the marked part of the privacy
     * text. In registration mode only, it also lets a tap anywhere on the newsletter row toggle
     * the newsletter switch.
     */
    private fun setupCheckboxes() {
        view?.findViewById<View>(R.id.holderPrivacy)?.setOnClickListener { openPrivacy() }

        // the part between the "**" markers is shown in bold
        val privacyTextStart = "**"
        val privacyText = getString(R.string.agreement_privacy_age)
        var privacyLinkText = privacyText.substring(privacyText.indexOf(privacyTextStart) + privacyTextStart.length)
        privacyLinkText = privacyLinkText.substring(0, privacyLinkText.indexOf(privacyTextStart))
        val finalText = privacyText.replace(privacyTextStart, "")
        val spannableString = SpannableStringBuilder(finalText)
        val linkTextStartIndex = finalText.indexOf(privacyLinkText)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), linkTextStartIndex, linkTextStartIndex + privacyLinkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view?.findViewById<AppCompatTextView>(R.id.tvPrivacy)?.text = spannableString

        // In login mode the newsletter row is hidden and its click listener removed, so the switch
        // keeps its default value there.
        if (mActionLogin) {
            view?.findViewById<View>(R.id.holderNewsletter)?.visibility = View.GONE
            view?.findViewById<View>(R.id.holderNewsletter)?.setOnClickListener(null)
        } else {
            view?.findViewById<View>(R.id.holderNewsletter)?.visibility = View.VISIBLE
            // The whole row serves as the switch's touch target. A tap flips the current checked
            // state.
            view?.findViewById<View>(R.id.holderNewsletter)?.setOnClickListener {
                view?.findViewById<SwitchCompat>(R.id.switchNewsletter)?.isChecked =
                        view?.findViewById<SwitchCompat>(R.id.switchNewsletter)?.let { !it.isChecked } ?: false
            }
        }
    }

    /**
     * Builds the privacy page address from the user's country code, lowercased, or a fixed default
     * when no country or code is known, plus the device language. One of two hosts is chosen by
     * isMyClubs(). The page opens in WebViewActivity with the PRIVACY type.
     */
    private fun openPrivacy() {
        val userCountry = mRegionManager.getUserCountry()
        val countryIso = userCountry?.code?.lowercase(Locale.getDefault()) ?: "at"
        val locale = Locale.getDefault().language
        val url = if (isMyClubs()) {
            String.format("https://www.fitness-one.example/%s/%s/privacy-api?mobile=1", countryIso, locale)
        } else {
            String.format("https://www.fitness-two.example/%s/%s/privacy-api?mobile=1", countryIso, locale)
        }

        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("EXTRA_TYPE", Enums.WebViewType.PRIVACY)
        intent.putExtra("EXTRA_URL", url)
        startActivity(intent)
    }

    /**
     * Validates the registration form, then posts it with BaseNetworkManager.registerUser. The
     * password is read as characters so it can be cleared; every return below clears it first.
     */
    private fun onCreateAccountClick() {
        val email = view?.findViewById<TextInput>(R.id.tiEmail)?.text ?: ""
        val confirmEmail = view?.findViewById<TextInput>(R.id.tiConfirmEmail)?.text ?: ""
        val password = view?.findViewById<TextInput>(R.id.tiPassword)?.getChars() ?: CharArray(0)

        if (!email.matches(Patterns.EMAIL_ADDRESS.pattern().toRegex())
            || !confirmEmail.matches(Patterns.EMAIL_ADDRESS.pattern().toRegex())
            || !email.contentEquals(confirmEmail)
        ) {
            AlertDialogHolder.show(
                activity,
                Enums.AlertDialogCode.DIALOG_ERROR_EMAIL,
                null as OnAlertDialogClickListener?
            )
            clearSensitiveInputs(password)
            return
        }

        // An empty password is the only password rule checked here; any other rules come from the
        // server's error response.
        if (password.isEmpty()) {
            AlertDialogHolder.show(
                activity,
                Enums.AlertDialogCode.DIALOG_ERROR_PASSWORD,
                null as OnAlertDialogClickListener?
            )
            clearSensitiveInputs(password)
            return
        }

        // The loading dialog stays visible until one of the subscribe callbacks below hides it.
        showLoadingDialog()

        val userInfo = ObjectModelUserInfo()
        userInfo.setEmail(email)
        userInfo.setPassword(password)
        // The same characters are sent as the confirmation because this form has a single password
        // field.
        userInfo.setConfirmPassword(password)
        // The newsletter choice defaults to false when the switch is not found, for example in
        // login mode's layout state.
        userInfo.setNewsletter(view?.findViewById<SwitchCompat>(R.id.switchNewsletter)?.isChecked ?: false)
        val userCountry = mRegionManager.getUserCountry()
        // The country is attached only when both the country and its code are known; otherwise the
        // request goes without it.
        if (userCountry != null && userCountry.code != null) {
            userInfo.setCountry(userCountry.code)
        }

        // The request result is delivered on the main thread, and the subscription is handed to
        // addSubscription along with the others in this fragment.
        mBaseNetworkManager.registerUser(userInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ sessionToken ->
                hideLoadingDialog()
                // The token is passed on before the credentials are cleared. The clearing happens
                // on both the success path and the error path.
                processUser(sessionToken.sessionToken)
                clearSensitiveInputs(password)
                userInfo.clearSensitiveInput()
            }) { throwable ->
                hideLoadingDialog()
                // A RetrofitException is passed whole to showError. Any other failure shows a
                // dialog with only the registration-failed title.
                if (throwable is RetrofitException) {
                    AlertDialogHolder.showError(
                        context,
                        R.string.alert_title_registration_failed,
                        throwable
                    )
                } else {
                    AlertDialogHolder.show(
                        context,
                        R.string.alert_title_registration_failed,
                        -1,
                        false,
                        true,
                        null as OnAlertDialogClickListener?,
                    )
                }
                clearSensitiveInputs(password)
                userInfo.clearSensitiveInput()
            }.let(::addSubscription)
    }

    /**
     * Login validation is looser than registration: the email only needs an "@", so "x@" passes,
     * and the password must not be empty. Both failures clear the password before returning.
     */
    fun onLoginButtonClick() {
        val email = view?.findViewById<TextInput>(R.id.tiEmail)?.text ?: ""
        val password = view?.findViewById<TextInput>(R.id.tiPassword)?.getChars() ?: CharArray(0)

        if (!email.contains("@")) {
            AlertDialogHolder.show(
                activity,
                Enums.AlertDialogCode.DIALOG_ERROR_EMAIL,
                null as OnAlertDialogClickListener?
            )
            clearSensitiveInputs(password)
            return
        }

        if (password.isEmpty()) {
            AlertDialogHolder.show(
                activity,
                Enums.AlertDialogCode.DIALOG_ERROR_PASSWORD,
                null as OnAlertDialogClickListener?
            )
            clearSensitiveInputs(password)
            return
        }

        showLoadingDialog()

        // No confirmation or country is set for login; only the email and password are sent.
        val userInfo = ObjectModelUserInfo()
        userInfo.setEmail(email)
        userInfo.setPassword(password)

        mBaseNetworkManager.loginUser(userInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ sessionToken ->
                hideLoadingDialog()
                processUser(sessionToken.sessionToken)
                clearSensitiveInputs(password)
                userInfo.clearSensitiveInput()
            }) { throwable ->
                hideLoadingDialog()

                // A 422 response gets a fixed wrong-credentials message. Any other HTTP error is
                // passed to showError, and non-HTTP failures get the generic login-failed title.
                if (throwable is RetrofitException) {
                    // 422: wrong username or password
                    if (throwable.response?.code() == 422) {
                        AlertDialogHolder.show(
                            context,
                            R.string.alert_title_login_failed,
                            R.string.alert_message_login_failed,
                            false,
                            true,
                            null as OnAlertDialogClickListener?,
                        )
                    } else {
                        AlertDialogHolder.showError(
                            context,
                            R.string.alert_title_login_failed,
                            throwable
                        )
                    }
                } else {
                    AlertDialogHolder.show(
                        context,
                        R.string.alert_title_login_failed,
                        -1,
                        false,
                        true,
                        null as OnAlertDialogClickListener?,
                    )
                }
                clearSensitiveInputs(password)
                userInfo.clearSensitiveInput()
            }.let(::addSubscription)
    }

    /**
     * Parse adopts the session token in the background and passes the user it resolves to gotUser.
     * A null user is shown as a failure there. The flag true records the method as email.
     */
    private fun processUser(sessionToken: String) {
        ParseUser.becomeInBackground(sessionToken, LogInCallback { parseUser, _ -> gotUser(parseUser, true) })
    }

    /**
     * Uses the same privacy gate as the main button in registration mode. SocialManager then runs
     * the Facebook sign-in with the user's country and reports back through this callback object.
     */
    private fun onFacebookLogin() {
        if (!mActionLogin && !(view?.findViewById<SwitchCompat>(R.id.switchPrivacy)?.isChecked ?: false)) {
            AlertDialogHolder.show(
                activity,
                Enums.AlertDialogCode.DIALOG_PRIVACY_MISSING,
                null as OnAlertDialogClickListener?
            )
            return
        }

        mSocialManager.facebookLogin(this, mRegionManager.getUserCountry(), object : FacebookCallback<ObjectModelUserInfo> {
            override fun onSuccess(objectModelUserInfo: ObjectModelUserInfo) {
                LoggerMyClubs.log("FACEBOOK", "login ok")
                // The loading dialog appears only after Facebook reports success, just before the
                // server request.
                showLoadingDialog()

                objectModelUserInfo.setNewsletter(
                    view?.findViewById<SwitchCompat>(R.id.switchNewsletter)?.isChecked ?: false
                )

                (if (mActionLogin) {
                    mBaseNetworkManager.loginFacebook(objectModelUserInfo)
                } else {
                    mBaseNetworkManager.registerFacebook(objectModelUserInfo)
                }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { sessionToken: SessionToken? ->
                            if (sessionToken == null) {
                                hideLoadingDialog()
                                AlertDialogHolder.show(
                                    context,
                                    R.string.alert_title_facebook_login_failed,
                                    -1,
                                    false,
                                    true,
                                    null as OnAlertDialogClickListener?,
                                )
                                return@subscribe
                            }

                            LoggerMyClubs.log("FACEBOOK", "Fitly facebook connect OK")
                            // The flag false makes gotUser record the method as facebook. The
                            // loading dialog stays up until gotUser's reload finishes.
                            ParseUser.becomeInBackground(sessionToken.sessionToken) { user, _ ->
                                gotUser(
                                    user,
                                    false
                                )
                            }
                            // The profile data is cleared as soon as the Parse call has started,
                            // without waiting for its callback.
                            objectModelUserInfo.clearSensitiveInput()
                        }) { throwable ->
                        LoggerMyClubs.log("FACEBOOK", "Fitly facebook connect FAIL", throwable)
                        hideLoadingDialog()

                        if (throwable is RetrofitException) {
                            // apiError may be null. showError receives it as it is, and a listener
                            // is attached only for the register-first code.
                            val apiError = throwable.apiError
                            var listener: OnAlertDialogClickListener? = null
                            var title = R.string.alert_title_facebook_login_failed

                            if (apiError != null && apiError.code == 2069) { //users need to register first before being able to use the facebook login
                                title = R.string.alert_title_login_failed
                                listener =
                                    OnAlertDialogClickListener { button -> //start register page when user is not registerec yet
                                        if (button == Enums.AlertDialogButton.BUTTON_POSITIVE) {
                                            Log.d("LoginFragment", "confirmed facebook login error")
                                            Helper.startActivityByDeeplink(
                                                activity,
                                                DeeplinkManager.deepLinkRegister
                                            )
                                        }
                                    }
                            }

                            AlertDialogHolder.showError(context, title, apiError, listener)
                        } else {
                            AlertDialogHolder.show(
                                context,
                                R.string.alert_title_facebook_login_failed,
                                -1,
                                false,
                                true,
                                null as OnAlertDialogClickListener?,
                            )
                        }

                        objectModelUserInfo.clearSensitiveInput()
                    }.let(::addSubscription)
            }

            // Runs when the user backs out of the Facebook sign-in. A dedicated cancelled title
            // and message are shown.
            override fun onCancel() {
                hideLoadingDialog()
                AlertDialogHolder.show(
                    context,
                    R.string.alert_title_facebook_login_cancelled,
                    R.string.alert_message_facebook_login_cancelled,
                    false,
                    true,
                    null as OnAlertDialogClickListener?,
                )
            }

            // A Facebook SDK error is logged and shown with the generic Facebook failure title.
            override fun onError(error: FacebookException) {
                LoggerMyClubs.log("FACEBOOK", "login error", error)
                hideLoadingDialog()
                AlertDialogHolder.show(
                    context,
                    R.string.alert_title_facebook_login_failed,
                    -1,
                    false,
                    true,
                    null as OnAlertDialogClickListener?,
                )
            }

        })
    }

    /**
     * Activity results are forwarded to SocialManager, which was given this fragment when the
     * Facebook flow started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        mSocialManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Finishes every sign-in once Parse returns. A non-null user has its session token stored and
     * is loaded into UserManager and reloaded. The tracking, app event and push-token steps then
     * start without waiting for the reload.
     */
    private fun gotUser(parseUser: ParseUser?, email: Boolean) {
        if (parseUser != null) {
            val sessionToken = parseUser.sessionToken
            mPreferencesManager.setSessionToken(sessionToken)

            mUserManager.loadUser(parseUser, true)

            // The host listener is told only after the reload succeeds. A reload error just hides
            // the dialog and leaves the user on this screen.
            if (mUserManager.getUser() != null) {
                mUserManager.getUser()!!.reload()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        hideLoadingDialog()

                        // The token is written again from the reloaded user, replacing the value
                        // stored from the Parse user above.
                        mPreferencesManager.setSessionToken(mUserManager.getUser()!!.sessionToken)

                        mFragmentActionListener?.onFragmentButtonClickPass(
                            if (mActionLogin) Enums.FragmentButtonClick.BUTTON_CLICK_LOGGED else Enums.FragmentButtonClick.BUTTON_CLICK_REGISTERED
                        )
                    }
                        ) {
                        hideLoadingDialog()
                    }.let(::addSubscription)
            }

            // This completed-registration app event is sent in both modes, with the method taken
            // from the email flag.
            activity?.run {
                val parameters = Bundle()
                if (email)
                    parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "email")
                else
                    parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "facebook")

                AppEventsLogger.newLogger(this).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters)
            }

            logAnalytics(if (email) "email" else "facebook")

            // The push token is fetched asynchronously. When the task succeeds and returns a
            // token, it is saved and registered with IntercomManager. The catch only covers errors
            // thrown while the request is being started.
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token = task.result
                        LoggerMyClubs.log("PUSHTOKEN", token)

                        if (token != null) {
                            mPreferencesManager.setPushToken(token)

                            IntercomManager.registerPushToken(activity?.application, token)
                        }
                    }
                }
            } catch (e: Exception) {
                LoggerMyClubs.log(LoginFragment::class.java.simpleName, e)
            }

            Log.d("AUTHENTIFICATION", "SUCCESS")
        } else {
            hideLoadingDialog()
            AlertDialogHolder.show(
                context,
                if (mActionLogin) R.string.alert_title_login_failed else R.string.alert_title_registration_failed,
                R.string.alert_message_login_failed,
                false,
                true,
                null as OnAlertDialogClickListener?,
            )

            Log.d("AUTHENTIFICATION", "FAILURE")
        }
    }

    /**
     * Registration mode sends a registration-category event, a sign-up event and a
     * completed-registration app event. Login mode sends a login-category event and a login event.
     * value is "email" or "facebook" as chosen in gotUser.
     */
    private fun logAnalytics(value: String) {
        if (!mActionLogin) {
            mTrackingManager.trackEvent(value, AnalyticsCategory.REGISTRATION, null, null)
            mTrackingManager.trackSignUp(value)

            val parameters = Bundle()
            parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, value)
            AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
        } else {
            mTrackingManager.trackEvent(value, AnalyticsCategory.LOGIN, null, null)
            mTrackingManager.trackLogin(value)
        }
    }

    /**
     * Must be called before onActivityCreated, because the layout and the newsletter row are
     * configured once from this value. A later change affects only the branches read at click
     * time.
     */
    fun setActionLogin(actionLogin: Boolean) {
        mActionLogin = actionLogin
    }

    /**
     * Opens ForgotPasswordActivity with the current email prefilled under ARG_EMAIL. The email is
     * an empty string when the field is missing.
     */
    fun onClickForgotPassword() {
        val intent = Intent(activity, ForgotPasswordActivity::class.java)
        intent.putExtra(
            "ARG_EMAIL",
            view?.findViewById<TextInput>(R.id.tiEmail)?.text ?: ""
        )
        activity?.startActivity(intent)
    }

    override fun onResume() {
        // Forced back navigation is enabled through the base class before the base resume logic
        // runs.
        setForceBackNavigationEnabled(true)
        super.onResume()
    }
}
