/*
 * Reuses the shared sign-in flow to sign out. Once connected, it disconnects the client and
 * disables Fit for the last signed-in account. The Single yields true after Fit is disabled and
 * false when no account is signed in. It yields an error if disabling fails or if any step throws.
 */
package com.galsatro.app.utils.google.fitness

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.utils.google.base.BaseGoogleSignInSingle
import io.reactivex.SingleEmitter

class GoogleSignOutSingle(fitnessOptions: FitnessOptions,
                          context: BaseActivity,
                          services: List<Api<out Api.ApiOptions.NotRequiredOptions>>,
                          scopes: List<Scope>) : BaseGoogleSignInSingle<Boolean>(context, services, scopes) {

    override var fitnessOptions: FitnessOptions = fitnessOptions

    override fun onSignInPerformed(apiClient: GoogleApiClient, emitter:
    SingleEmitter<Boolean>) {

        try {

            apiClient.disconnect()

            // The config call works from the account, not from the disconnected client. Its errors
            // arrive later through the failure listener, outside this try block.
            GoogleSignIn.getLastSignedInAccount(activity)
                    ?.let {

                        Fitness.getConfigClient(activity, it)
                                .disableFit()
                                .addOnSuccessListener { emitter.onSuccess(true) }
                                .addOnFailureListener { emitter.onError(it) }

                    } ?: emitter.onSuccess(false)

        } catch (exception : Exception) {

            emitter.onError(exception)

        }
    }
}
