/*
 * Drives phone verification inside one layout: the user enters a phone number, the holder saves it
 * to the user profile if it changed, asks the server to send an SMS code, then checks the entered
 * code and reports the result to mVerifyListener. Each request is an Rx chain that runs on the io
 * scheduler, delivers on the main thread and is collected in mSubscriptions. mPhoneNumber and
 * mToken are the shared state: requestPin fills both from the SMS response, the phone button
 * compares the field against mPhoneNumber to decide whether a profile update comes first, and the
 * token button checks mToken locally before calling the server.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.galsatro.app.R
import com.galsatro.app.features.shared.elements.TextInput
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.shared.ApiError
import com.galsatro.app.models.data.user.UserUpdate
import com.galsatro.app.net.BaseNetworkManager
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rx.subscriptions.CompositeSubscription

/**
 * View that wraps all of the verification stuff - entering the phone number, requesting and verifying token etc
 */
class PhoneVerificationHolder : GlobalLinearHolder, KoinComponent {

    private val mUserManager: UserManager by inject()
    private val mBaseNetworkManager: BaseNetworkManager by inject()

    var mVerifyListener: Listeners.OnPhoneVerificationListener? = null

    /**
     * Phone number confirmed by the last SMS request or given through setPhoneNumber; the phone
     * button compares the field against it to decide whether the profile must be updated first.
     */
    private var mPhoneNumber: String? = null
    /**
     * Confirmation code returned with the SMS request; while it is set, the token button rejects a
     * mismatching entry locally, ignoring case, without calling the server.
     */
    private var mToken: String? = null

    private var mSubscriptions: CompositeSubscription? = null

    constructor(context: Context) : super(context) {
        setView(R.layout.layout_phone_verification, context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setView(R.layout.layout_phone_verification, context)
        init()
    }


    private fun init() {
        mSubscriptions = CompositeSubscription()

        // Null when no user is loaded, empty string when the loaded user has no phone.
        val userPhone = if (mUserManager.getUser() != null) mUserManager.getUser()?.phone ?: "" else null

        // During construction mPhoneNumber is still null, so the field shows the stored user's
        // phone.
        tiPhone?.text = if (TextUtils.isEmpty(mPhoneNumber)) userPhone else mPhoneNumber

        btPhone?.setOnClickListener {
            val phoneNumberEdited = tiPhone?.text
            if (TextUtils.isEmpty(phoneNumberEdited)) {
                LoggerMyClubs.log(5, "PhoneVerificationHolder", "Phone number is empty")
                return@setOnClickListener
            }

            updateProgress(true)
            // A changed number, including the first press when nothing has been confirmed yet, is
            // saved to the profile first; updateUser then calls requestPin itself.
            if (mPhoneNumber != phoneNumberEdited) {
                updateUser(phoneNumberEdited)
            } else {
                requestPin()
            }
        }


        // verify token
        btToken?.setOnClickListener {
            val token = tiToken?.text
            val tokenNotCorrect = mToken != null && !mToken.equals(token, true)
            // Example: with mToken "AB12", entering "ab12" passes on to the server, while "  " or
            // "AB13" goes to reportWrongPin with no network call.
            if (token == null || TextUtils.isEmpty(token.replace(" ", "")) || tokenNotCorrect) {
                reportWrongPin()
                return@setOnClickListener
            }

            updateProgress(true)
            mSubscriptions?.add(mBaseNetworkManager.verifyPhone(token)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(
                            { _ ->
                                updateProgress(false)
                                // Reports the number confirmed by the last SMS request, not the
                                // field's current text.
                                mVerifyListener?.onVerifyOK(mPhoneNumber)
                            },
                            { error ->
                                updateProgress(false)
                                mVerifyListener?.onVerifyNotOK(error)
                            }
                    ))
        }

        btnClose?.setOnClickListener { mVerifyListener?.onClosePress() }
        textviewFlag.setOnClickListener { mVerifyListener?.onFlagClick() }

        tiToken?.onImeOption = {
            when (it) {
                // Send on the keyboard acts like pressing the verify button; returning true marks
                // the action as handled, other actions fall through.
                android.view.inputmethod.EditorInfo.IME_ACTION_SEND -> {
                    btToken?.performClick()
                    true
                }
                else -> false
            }
        }
    }

    fun activate() {
        tiToken?.requestFocus()
    }

    /**
     * Error code 301 means wrong token.
     */
    private fun reportWrongPin() {
        // Wraps code 301 and the localized wrong-pin title in a RetrofitException without making
        // any request, so the listener gets the same callback as for a failed verification.
        val error = RetrofitException.manualError(
            ApiError(
                301,
                resources.getString(R.string.alert_title_wrong_pin),
                null
            )
        )
        mVerifyListener?.onVerifyNotOK(error)
    }


    private fun requestPin() {
        // Reads the field rather than mPhoneNumber; after updateUser both hold the same value.
        val phoneNumber = tiPhone?.text ?: ""
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }

        mSubscriptions?.add(mBaseNetworkManager.requestVerificationSms(phoneNumber)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe({ response ->
                    updateProgress(false)
                    if (response == null) {
                        mVerifyListener?.onVerifyNotOK(null)
                        return@subscribe
                    }

                    val jsonObject = mBaseNetworkManager.responseBodyToJsonObject(response)
                    // Both values replace the earlier ones, so a new request makes the previous
                    // code fail the local check.
                    mToken = jsonObject["confirmationCode"].asString
                    mPhoneNumber = jsonObject["phone"].asString

                    // Moves focus to the code field so the user can type the SMS code next.
                    tiToken?.getEditText()?.requestFocus()

                }) { error ->
                    updateProgress(false)
                    mVerifyListener?.onVerifyNotOK(error)
                })
    }


    private fun updateUser(editedPhoneNumber: String?) {
        val user = UserUpdate()
        user.phone = editedPhoneNumber

        mSubscriptions?.add(mUserManager.updateUser(user, null, null)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io())
            .subscribe(
                {
                    // Progress stays shown here because requestPin clears it when the SMS request
                    // ends.
                    mPhoneNumber = editedPhoneNumber
                    requestPin()
                }, { error ->

                    updateProgress(false)

                    // Other error types only clear the progress and show nothing to the user.
                    if (error is RetrofitException)
                        AlertDialogHolder.showError(context, error)
                }))
    }


    private fun updateProgress(show: Boolean) {
        mVerifyListener?.onProgressUpdate(show)
    }

    fun setVerifyListener(pVerifyListener: Listeners.OnPhoneVerificationListener?) {
        mVerifyListener = pVerifyListener
    }

    fun setPhoneNumber(phoneNumber: String?) {
        // Setting both means the next phone press skips the profile update, since the field then
        // matches mPhoneNumber.
        mPhoneNumber = phoneNumber
        tiPhone?.text = phoneNumber
    }

    /**
     * Each access repeats the findViewById lookup; none of these view references is cached.
     */
    private val tiToken
        get() = findViewById<TextInput>(R.id.tiToken)

    private val tiPhone
        get() = findViewById<TextInput>(R.id.tiPhone)

    private val btToken
        get() = findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btToken)

    private val btPhone
        get() = findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btPhone)

    private val btnClose
        get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.btnClose)

    /** The edit text of the phone field */
    val editTextPhone: EditText
        get() = tiPhone.getEditText()!!

    val textviewFlag: TextView
        get() = findViewById(R.id.tvFlag)

    val textviewCountry: TextView
        get() = findViewById(R.id.tiCountryCode)

}
