package com.galsatro.app.models.data.user

/**
 * The e-mail address and password the account keeps once Facebook is disconnected.
 */
data class DisconnectFacebook(
    val email: String,
    val password: String
)
