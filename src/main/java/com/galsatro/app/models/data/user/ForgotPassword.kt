/*
 * Pairs an email with a reset URL, and the secondary constructor supplies a fixed default URL.
 */
package com.galsatro.app.models.data.user

data class ForgotPassword(
    val email: String,
    val url: String
) {
    constructor(email: String) : this(email, "https://members.example/#login/password/reset/")
}
