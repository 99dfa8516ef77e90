/*
 * Extends the Google API Single with a Google Sign-In permission step for the fitness options a
 * subclass supplies. Subscribing registers this object for the activity's lifecycle callbacks,
 * then either asks the user for missing OAuth permissions or connects at once. Activity results
 * arrive in onActivityResult. An OK result for the permission or resolution request runs the
 * stored connect action, and any non-OK result errors the Single. Once connected, the subclass
 * does its work in onSignInPerformed.
 */
package com.galsatro.app.utils.google.base

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.FitnessOptions
import com.zenderio.toolkit.kotlin.LifecycleCallbackAdapter
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.utils.google.GoogleApiConnectionException
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposables
import unnamed.Logger

abstract class BaseGoogleSignInSingle<T>(protected val activity: BaseActivity,
                                         services: List<Api<out Api.ApiOptions.NotRequiredOptions>>,
                                         scopes: List<Scope>) : BaseGoogleApiSingle<T>(ObservableContext(activity), services, scopes), LifecycleCallbackAdapter {

    companion object {
        /**
         * These request codes let onActivityResult tell a connection resolution from a permission
         * request.
         */
        private const val REQUEST_CODE_RESOLVE_ERR = 18
        protected const val REQUEST_OAUTH_REQUEST_CODE = 24
    }

    /**
     * Both are set during subscribe. callbackFunction connects the client for the current emitter,
     * and onErrorFunction fails it with a generic login error unless it is already disposed.
     */
    private var callbackFunction: (() -> Unit)? = null
    private var onErrorFunction: (() -> Unit)? = null

    override fun subscribe(emitter: SingleEmitter<T>) {
        activity.registerLifecycleCallback(this)
            onErrorFunction = {
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("Error in login"))
                }
            }
            // Unregisters the lifecycle callback on disposal, including when connecting later
            // replaces this disposable.
            emitter.setDisposable(Disposables.fromAction {
                activity.unregisterLifecycleCallback(this)
                if(!emitter.isDisposed) {
                    callbackFunction = null
                }
            })

            callbackFunction = { adaptGoogleApiClient(emitter) }
            // Without permissions, the connection waits for the permission screen's result, which
            // arrives in onActivityResult with REQUEST_OAUTH_REQUEST_CODE.
            if(!hasOAuthPermission()) {
                GoogleSignIn.requestPermissions(
                        activity,
                        REQUEST_OAUTH_REQUEST_CODE,
                        GoogleSignIn.getLastSignedInAccount(activity),
                        fitnessOptions)
            } else {
                adaptGoogleApiClient(emitter)
            }
    }

    override fun onGoogleApiConnectionFailed(connectionResult: ConnectionResult, emitter: SingleEmitter<T>) {
        // A resolvable failure opens the resolution screen and leaves the Single pending until the
        // activity result arrives. Connecting replaced the disposable that unregistered this
        // callback, so it is registered again to receive that result.
        if (connectionResult.hasResolution()) {
            activity.registerLifecycleCallback(this)
            connectionResult.startResolutionForResult(activity, REQUEST_CODE_RESOLVE_ERR)
        } else {
            emitter.onError(GoogleApiConnectionException("Error connecting to GoogleApiClient.", connectionResult))
        }
    }

    override fun onGoogleApiClientReady(apiClient: GoogleApiClient, emitter: SingleEmitter<T>) {
        onSignInPerformed(apiClient, emitter)
    }

    protected fun hasOAuthPermission(): Boolean {
        // Checks the last signed-in account, read through the context, against fitnessOptions.
        return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context),
                fitnessOptions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Any non-OK result triggers onErrorFunction whatever its request code. OK results
            // with other request codes are ignored.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE_RESOLVE_ERR || requestCode == REQUEST_OAUTH_REQUEST_CODE) {
                    callbackFunction?.invoke()
                }
            } else {
                onErrorFunction?.invoke()
                Logger.e("Error login into fit")
            }
    }

    /**
     * Throws when no account is signed in. Inside onSignInPerformed this reaches the emitter as an
     * error, because onConnected catches it.
     */
    protected fun getLastSignIn(): GoogleSignInAccount {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account == null) {
            throw Exception("Google account is null")
        }
        return account
    }

    protected abstract fun onSignInPerformed(apiClient: GoogleApiClient, emitter: SingleEmitter<T>)
    /**
     * Supplied by subclasses and used both for the permission check and for the permission
     * request.
     */
    protected abstract var fitnessOptions: FitnessOptions

}
