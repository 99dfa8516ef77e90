/*
 * Finishes the shared Google sign-in flow by emitting the connected API client as the Single's
 * value, using the fitness options passed in.
 */
package com.galsatro.app.utils.google.fitness

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.FitnessOptions
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.utils.google.base.BaseGoogleSignInSingle
import io.reactivex.SingleEmitter

class GoogleSignInSingle(fitnessOptions: FitnessOptions,
                         context: BaseActivity,
                         services: List<Api<out Api.ApiOptions.NotRequiredOptions>>,
                         scopes: List<Scope>) : BaseGoogleSignInSingle<GoogleApiClient>(context, services, scopes) {

    override var fitnessOptions: FitnessOptions = fitnessOptions

    /**
     * Passes the client on unchanged, so the subscriber receives the live connection.
     */
    override fun onSignInPerformed(apiClient: GoogleApiClient, emitter:
    SingleEmitter<GoogleApiClient>) {

        emitter.onSuccess(apiClient)
    }
}
