/*
 * Holds one set of Fit services and scopes for an activity and forwards session inserts to a
 * SessionRxUtil built from them.
 */
package com.galsatro.app.utils.google.fitness

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Scope
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.utils.google.fitness.session.InsertSession
import com.galsatro.app.utils.google.fitness.session.SessionRxUtil
import io.reactivex.Completable

class GoogleFitFlowable(private val activity : BaseActivity,
                        private val services : List<Api<out Api.ApiOptions.NotRequiredOptions>>,
                        private val scopes : List<Scope>) {

    /**
     * Built on the first insert and then reused for every later call on this instance.
     */
    private val sessionRxUtil : SessionRxUtil by lazy { SessionRxUtil(activity, services, scopes) }

    fun insertIntoSession(insertSession : InsertSession) : Completable = sessionRxUtil.insertIntoSession(insertSession)
}
