/*
 * Signs a member in through the app's Koin singletons so that tests can open screens that need a
 * user. It needs Koin started and a reachable server.
 */
package com.galsatro.app.features

import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.http.ObjectModelUserInfo
import com.galsatro.app.net.BaseNetworkManager
import com.galsatro.app.shared.PreferencesManager
import com.parse.ParseUser
import org.koin.core.context.GlobalContext

/** Logs the seeded member in as LoginFragment does: REST login, ParseUser.become, session token, UserManager.loadUser. */
fun logInMember(email: String = "member@galsatro.local", password: String = "member123") {
    val koin = GlobalContext.get()
    val userInfo = ObjectModelUserInfo().apply { setEmail(email); setPassword(password.toCharArray()) }
    // toBlocking waits on the calling thread for the REST reply. Only the reply's session token is
    // kept.
    val token = koin.get<BaseNetworkManager>().loginUser(userInfo).toBlocking().first().sessionToken
    val parseUser = ParseUser.become(token)
    koin.get<PreferencesManager>().setSessionToken(parseUser.sessionToken)
    // The session token is stored before the user is loaded.
    koin.get<UserManager>().loadUser(parseUser, false)
}
