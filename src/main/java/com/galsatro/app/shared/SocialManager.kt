/*
 * Wraps Facebook login and builds the app's user record from it. facebookLogin starts a login
 * asking for email permission and registers a callback on the shared CallbackManager, which
 * receives the result only after the host forwards activity results through onActivityResult. A
 * successful login goes to facebookGetUser, which sends an asynchronous Graph "me" request.
 * getFacebookData then fills an ObjectModelUserInfo from the response JSON, the access token and
 * the SDK's current Profile, and reports it back through the caller's FacebookCallback. If no
 * Profile is cached yet, a ProfileTracker kept in a field supplies the names later and stops
 * itself after the first change.
 */
package com.galsatro.app.shared

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.models.data.country.Country
import com.galsatro.app.models.http.ObjectModelUserInfo
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.TimeZone

import org.json.JSONObject

class SocialManager(context: Context) {

    /**
     * The callback registration and onActivityResult share this manager, and the registered
     * FacebookCallback is only reached through it.
     */
    private val mFacebookCallbackManager = CallbackManager.Factory.create()
    /**
     * Set only when no Profile is cached; it is kept in a field so the tracker's own callback can
     * stop it.
     */
    private var mFacebookProfileTracker: ProfileTracker? = null

    /**
     * Clears only the SDK's login state; the profile tracker and callback manager are left as they
     * are.
     */
    fun logoutFacebook() {
        LoginManager.getInstance().logOut()
    }

    /**
     * With getUser true, success goes through facebookGetUser to load the full user; otherwise the
     * caller gets an ObjectModelUserInfo that holds only the Facebook user id. Cancel and error
     * from either stage are logged and passed on unchanged.
     */
    private fun facebookRegisterCallback(
        getUser: Boolean,
        userCountry: Country?,
        callback: FacebookCallback<ObjectModelUserInfo>
    ) {
        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                if (getUser) {
                    facebookGetUser(userCountry, loginResult, object : FacebookCallback<ObjectModelUserInfo> {
                        override fun onSuccess(userInfo: ObjectModelUserInfo) {
                            callback.onSuccess(userInfo)
                        }

                        override fun onCancel() {
                            LoggerMyClubs.log("FACEBOOK", "GET USER Cancel")
                            callback.onCancel()
                        }

                        override fun onError(error: FacebookException) {
                            LoggerMyClubs.log("FACEBOOK", "GET USER ERROR", error)
                            callback.onError(error)
                        }
                    })
                } else {
                    val user = ObjectModelUserInfo()
                    // A failure reading the user id is logged and swallowed, so the caller still
                    // gets onSuccess with facebookID left unset.
                    try {
                        user.facebookID = loginResult.accessToken.userId
                    } catch (e: Exception) {
                        LoggerMyClubs.log("FacebookUserIDFetch", "Error: $e")
                    }
                    callback.onSuccess(user)
                }
            }

            override fun onCancel() {
                LoggerMyClubs.log("FACEBOOK", "Cancel")
                callback.onCancel()
            }

            override fun onError(error: FacebookException) {
                LoggerMyClubs.log("FACEBOOK", "ERROR", error)
                callback.onError(error)
            }
        })
    }

    /**
     * Always asks for the full user (getUser true); NATIVE_WITH_FALLBACK tries the installed
     * Facebook app first and falls back to the web dialog.
     */
    fun facebookLogin(
        fragment: GlobalFragment?,
        userCountry: Country?,
        callback: FacebookCallback<ObjectModelUserInfo>
    ) {
        LoginManager.getInstance().loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("email"))
        facebookRegisterCallback(true, userCountry, callback)
    }

    /**
     * A missing token is reported as an error before any network call. Otherwise the Graph
     * response goes to getFacebookData when the request completes: a null user becomes onError and
     * a non-null one becomes onSuccess.
     */
    internal fun facebookGetUser(
        userCountry: Country?,
        loginResult: LoginResult,
        callback: FacebookCallback<ObjectModelUserInfo>
    ) {
        val accessToken = loginResult.accessToken
        if (accessToken == null) {
            callback.onError(FacebookException("AccessToken is Null"))
            return
        }

        val request = GraphRequest.newMeRequest(accessToken, { jsonObject, _ ->
            getFacebookData(jsonObject, userCountry, accessToken, Listeners.GlobalListener { objectData ->
                if (objectData != null) {
                    callback.onSuccess(objectData)
                } else {
                    callback.onError(FacebookException("Facebook user is null"))
                }
            })
        })
        val parameters = Bundle()
        // Limits the Graph response to these fields. Only email and gender are read from the JSON;
        // first and last names come from Profile.
        parameters.putString("fields", "id,name,first_name,last_name,email,gender")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Null JSON is reported as null. Email and gender are copied only when present, and the
     * country code only when userCountry is given. The token expiry is formatted in UTC with a
     * literal trailing Z.
     */
    private fun getFacebookData(
        jsonobject: JSONObject?,
        userCountry: Country?,
        accessToken: AccessToken,
        listener: Listeners.GlobalListener<ObjectModelUserInfo>
    ) {
        if (jsonobject == null) {
            listener.onEvent(null)
            return
        }

        val user = ObjectModelUserInfo()
        // Any exception in this outer block, for example from getString or from formatting the
        // expiry, drops the partly built user and reports null.
        try {
            if (jsonobject.has("email")) user.email = jsonobject.getString("email")
            if (jsonobject.has("gender")) user.gender = Enums.UserGender.getGender(jsonobject.getString("gender"))
            if (userCountry != null) user.country = userCountry.code

            user.socialToken = accessToken.token
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            format.timeZone = TimeZone.getTimeZone("UTC")
            user.socialTokenExpires = format.format(AccessToken.getCurrentAccessToken().expires)

            // Errors here are logged, but the user is still reported, without names.
            try {
                val facebookUserID = accessToken.userId
                user.facebookID = facebookUserID

                // Without a cached profile, wait for the profile to be loaded before reporting the user
                if(Profile.getCurrentProfile() == null) {
                    // The listener is called from onCurrentProfileChanged, not here, so the result
                    // arrives only after the SDK publishes a profile.
                    mFacebookProfileTracker = object : ProfileTracker() {
                        override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile) {
                            // Stopping first keeps later profile changes from reporting the same
                            // user again.
                            mFacebookProfileTracker?.stopTracking()
                            user.firstName = currentProfile.firstName
                            user.lastName = currentProfile.lastName
                            listener.onEvent(user)
                        }
                    }
                }
                else {
                    val currentProfile = Profile.getCurrentProfile()
                    user.firstName = currentProfile.firstName
                    user.lastName = currentProfile.lastName
                    listener.onEvent(user)
                }
            } catch (e: Exception) {
                LoggerMyClubs.log("FacebookUserIDFetch", "Error: $e")
                listener.onEvent(user)
            }
        } catch (e: Exception) {
            LoggerMyClubs.log("SocialManager", e)
            listener.onEvent(null)
        }

    }

    /**
     * The host must call this with its activity results; otherwise no login callback fires.
     */
    fun onActivityResult(requestCode: Int, responseCode: Int, intent: Intent?) {
        mFacebookCallbackManager.onActivityResult(requestCode, responseCode, intent)
    }
}
