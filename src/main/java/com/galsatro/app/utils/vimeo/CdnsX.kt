/*
 * Immutable wrapper around a single non-null AkfireInterconnectQuic, with value equality.
 */
package com.galsatro.app.utils.vimeo

data class CdnsX(
    val akfire_interconnect_quic: AkfireInterconnectQuic
)
