/*
 * Turns session inserts into Completables, making a new InsertSessionSingle per call with the
 * shared activity, APIs and scopes.
 */
package com.galsatro.app.utils.google.fitness.session

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Scope
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity

import io.reactivex.Completable
import io.reactivex.Single

class SessionRxUtil(private val activity: BaseActivity,
                    private val services: List<Api<out Api.ApiOptions.NotRequiredOptions>>,
                    private val scopes :List<Scope>) {

    /**
     * Nothing runs until subscription, and the Single's Boolean is dropped.
     */
    fun insertIntoSession(insertSession: InsertSession): Completable =
            Completable.fromSingle(Single.create( InsertSessionSingle(insertSession, activity, services, scopes)))
}
