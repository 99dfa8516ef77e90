/*
 * Writes one Session to Google Fit as an Rx Single. Once sign-in has finished, it builds a
 * SessionInsertRequest from the InsertSession and emits from the insert task's listeners.
 */
package com.galsatro.app.utils.google.fitness.session

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity

import io.reactivex.SingleEmitter

class InsertSessionSingle(insertSession: InsertSession, context: BaseActivity, services: List<Api<out Api.ApiOptions.NotRequiredOptions>>, scopes: List<Scope>)
    : SessionSingle<Boolean>(insertSession, context, services, scopes) {

    /**
     * The cast holds because the constructor only ever passes an InsertSession up as
     * sessionInterface.
     */
    private val insertSession get() = sessionInterface as InsertSession

    override fun onSignInPerformed(apiClient: GoogleApiClient, emitter: SingleEmitter<Boolean>) {
        val insertRequest = SessionInsertRequest.Builder()
                .setSession(insertSession.session)
                .build()

        // sessionClient is rebuilt from the last sign-in on each access.
        sessionClient.insertSession(insertRequest)
                .addOnSuccessListener{
                    // A successful insert yields a null result, which emits true; any failure goes
                    // to onError.
                    emitter.onSuccess(it == null)
                }
                .addOnFailureListener(emitter::onError)
    }
}
