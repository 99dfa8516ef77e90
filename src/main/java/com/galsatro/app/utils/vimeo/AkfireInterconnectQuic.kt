/*
 * Immutable holder of three strings, avc_url, origin and url, with value equality.
 */
package com.galsatro.app.utils.vimeo

data class AkfireInterconnectQuic(
    val avc_url: String,
    val origin: String,
    val url: String
)
