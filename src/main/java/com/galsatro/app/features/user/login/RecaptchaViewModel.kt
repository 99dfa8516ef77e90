/*
 * Fetches a reCAPTCHA client for the app's site key, runs a SIGNUP action with it, and publishes
 * the outcome as LoadableData through a state flow. The init block starts the client fetch on
 * viewModelScope. executeRecaptchaAction needs that client and returns without changing state if
 * it is absent. A token becomes Loaded and any failure becomes Failed. retryRecaptcha re-fetches
 * the client and then executes, in that order.
 */
package com.galsatro.app.features.user.login

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdevel.workbench.loadabledata.LoadableData
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.utils.extensions.toInternalException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecaptchaViewModel(
    private val application: Application,
) : ViewModel() {

    /**
     * Stays null until the fetch succeeds and is reset to null when it fails, and
     * executeRecaptchaAction checks it to decide whether it can run.
     */
    private var recaptchaClient: RecaptchaClient? = null

    private val _recaptchaViewState = MutableStateFlow(RecaptchaViewState())
    val recaptchaViewState: StateFlow<RecaptchaViewState> = _recaptchaViewState.asStateFlow()

    init {
        viewModelScope.launch {
            initializeRecaptchaClient()
        }
    }

    private suspend fun initializeRecaptchaClient() {
        try {
            recaptchaClient = Recaptcha.fetchClient(
                application = application,
                siteKey = MyClubsApplication.AuthLoginCredentials.recaptchaKey,
            )
            Log.d("Recaptcha", "Client initialized successfully")
        } catch (e: RecaptchaException) {
            // Clearing the client makes a later executeRecaptchaAction return early, so the Failed
            // state set here stays visible.
            recaptchaClient = null
            _recaptchaViewState.update {
                it.copy(
                    recaptchaData = LoadableData.Failed(e.toInternalException())
                )
            }
            Log.d("Recaptcha Initialization Failure", e.errorMessage ?: "Unknown error")
        }
    }

    suspend fun executeRecaptchaAction() {
        val client = recaptchaClient ?: run {
            Log.d("Recaptcha", "Client is null")
            return
        }
        // Loading is set only once a client exists, so a call with no client leaves the earlier
        // state as it was.
        _recaptchaViewState.update {
            it.copy(
                recaptchaData = LoadableData.Loading()
            )
        }
        try {
            // execute yields a Result, and getOrThrow turns a failed Result into an exception that
            // the catch below handles.
            val token = client.execute(RecaptchaAction.SIGNUP).getOrThrow()

            _recaptchaViewState.update {
                it.copy(
                    recaptchaData = LoadableData.Loaded(token)
                )
            }

            Log.d("Recaptcha Login Success: ", "token received")
        } catch (e: Exception) {
            _recaptchaViewState.update {
                it.copy(
                    recaptchaData = LoadableData.Failed(e.toInternalException())
                )
            }
            Log.d("Recaptcha Login Failure: ", e.message.toString())
        }
    }

    fun retryRecaptcha() {
        viewModelScope.launch {
            // Loading shows while the client is re-fetched, and after a successful fetch
            // executeRecaptchaAction replaces it with Loaded or Failed.
            _recaptchaViewState.value = _recaptchaViewState.value.copy(recaptchaData = LoadableData.Loading())
            initializeRecaptchaClient()
            executeRecaptchaAction()
        }
    }
}
