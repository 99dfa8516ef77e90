/*
 * Builds Rx wrappers around an activity for Google Fit sign-in, sign-out and session insertion.
 * Sign-in and sign-out each wrap a Single source. Their options come either from the arguments or
 * from getDefaultList, which grants only the workout exercise type. Overloads without services
 * fall back to the history and sessions APIs with the read/write activity scope. insertSession
 * ties these together: it signs in with write access first and inserts the booking's session only
 * after that.
 */
package com.galsatro.app.utils.google.fitness

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.utils.google.GoogleFitBookingWrapper
import com.galsatro.app.utils.google.fitness.session.SessionRxUtil
import io.reactivex.Completable
import io.reactivex.Single

class GoogleFitnessRxUtil {

    /**
     * Uses only the sessions API, while the sign-in overloads also add the history API.
     */
    fun getSessions(activity : BaseActivity) : SessionRxUtil = createSession(listOf(Fitness.SESSIONS_API), listOf(Fitness.SCOPE_ACTIVITY_READ_WRITE), activity)

    fun signIn(fitnessOptions : FitnessOptions,
               services : List<Api<out Api.ApiOptions.NotRequiredOptions>>,
               scopes : List<Scope>,
               activity: BaseActivity) : Single<GoogleApiClient> = Single.create(GoogleSignInSingle(fitnessOptions, activity, services, scopes))

    fun signIn(fitnessOptions : FitnessOptions,
               activity: BaseActivity) : Single<GoogleApiClient> = signIn(fitnessOptions, listOf(Fitness.HISTORY_API, Fitness.SESSIONS_API), listOf(Fitness.SCOPE_ACTIVITY_READ_WRITE), activity)

    fun signOut(fitnessOptions : FitnessOptions,
           services : List<Api<out Api.ApiOptions.NotRequiredOptions>>,
           scopes : List<Scope>,
           activity: BaseActivity) : Single<Boolean> = Single.create(GoogleSignOutSingle(fitnessOptions, activity, services, scopes))

    /**
     * Drops the Boolean that tells whether Fit was disabled, so the caller sees only success or
     * error.
     */
    fun signOut(fitnessOptions : FitnessOptions,
           activity: BaseActivity) : Completable = Completable.fromSingle(signOut(fitnessOptions, listOf(Fitness.HISTORY_API, Fitness.SESSIONS_API), listOf(Fitness.SCOPE_ACTIVITY_READ_WRITE), activity))

    /**
     * Always asks for write access, which matches the options used by insertSession's sign-in.
     */
    fun signOut(activity: BaseActivity) : Completable {
        val fitnessBuilder = FitnessOptions
                .builder()

        getDefaultList(true)
                .forEach { fitnessBuilder.addDataType(it.first, it.second) }

        return signOut(fitnessBuilder.build(), activity)
    }

    /**
     * Get default authorization options from [getDefaultList]
     */
    fun signInDefault(writePermission : Boolean = true,
                      activity: BaseActivity) : Single<GoogleApiClient> {
        val fitnessBuilder = FitnessOptions
                .builder()

        getDefaultList(writePermission)
                .forEach { fitnessBuilder.addDataType(it.first, it.second) }

        return signIn(fitnessBuilder.build(), activity)
    }

    /**
     * Returns default set of permissions
     */
    private fun getDefaultList(write : Boolean) : List<Pair<DataType, Int>> = listOf(Pair(DataType.TYPE_WORKOUT_EXERCISE, if (write) FitnessOptions.ACCESS_WRITE else FitnessOptions.ACCESS_READ))

    private fun createSession(listOfApi : List<Api<out Api.ApiOptions.NotRequiredOptions>>, listOfScope : List<Scope>, activity: BaseActivity) = SessionRxUtil(activity, listOfApi, listOfScope)

    /**
     * concatWith subscribes to the insert only after sign-in succeeds, so a sign-in error ends the
     * chain before any insert. The InsertSession object is built eagerly when this method is
     * called, not on subscribe.
     */
    fun insertSession(booking : Booking, activity: BaseActivity) : Completable = GoogleFitBookingWrapper.getInsertSessionObject(completedWorkout = booking).let {

            Completable.fromSingle(signInDefault(true, activity = activity))
                .concatWith(getSessions(activity).insertIntoSession(it))

    }

    /**
     * Unlike getSessions, this builds no SessionRxUtil here, because GoogleFitFlowable creates one
     * lazily.
     */
    fun createFrom(listOfApi : List<Api<out Api.ApiOptions.NotRequiredOptions>>, listOfScope : List<Scope>, activity: BaseActivity) : GoogleFitFlowable = GoogleFitFlowable(activity, listOfApi, listOfScope)
}
