/*
 * Returns Parse's cached user; failing that, it restores one from the stored session token with
 * the blocking ParseUser.become, else null.
 */
package com.galsatro.app.utils.helper

import com.galsatro.app.shared.PreferencesManager
import com.parse.ParseUser

class ParseHelper(val preferencesManager: PreferencesManager) {

    fun getCurrentUser() = if (ParseUser.getCurrentUser()!= null) ParseUser.getCurrentUser() else if (preferencesManager.getSessionToken().isNotBlank()) ParseUser.become(preferencesManager.getSessionToken()) else null

}
