/*
 * Holds a session token string as an immutable value object.
 */
package com.galsatro.app.models.data.user

data class SessionToken(
        val sessionToken: String
)
