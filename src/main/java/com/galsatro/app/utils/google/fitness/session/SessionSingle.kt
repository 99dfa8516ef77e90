/*
 * Base for Fit session Singles. It turns the FitSession's data-type/access pairs into
 * FitnessOptions for the sign-in base class, and it gives subclasses a SessionsClient for
 * onSignInPerformed.
 */
package com.galsatro.app.utils.google.fitness.session

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.SessionsClient
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.utils.google.base.BaseGoogleSignInSingle
import com.galsatro.app.utils.google.fitness.FitSession

abstract class SessionSingle<T>(protected val sessionInterface: FitSession,
                                context: BaseActivity,
                                services: List<Api<out Api.ApiOptions.NotRequiredOptions>>,
                                scopes: List<Scope>) : BaseGoogleSignInSingle<T>(context, services, scopes) {
    /**
     * Built once at construction from listOfFitnessOptions, so later changes to that list are not
     * reflected here.
     */
    override var fitnessOptions: FitnessOptions = FitnessOptions.builder().apply {
        sessionInterface.listOfFitnessOptions.forEach {
            addDataType(it.first, it.second)
        }
    }.build()

    protected
    /**
     * This is a getter, so each access makes a new client from whatever getLastSignIn() returns at
     * that moment.
     */
    val sessionClient: SessionsClient get() = Fitness.getSessionsClient(activity, getLastSignIn())
}
