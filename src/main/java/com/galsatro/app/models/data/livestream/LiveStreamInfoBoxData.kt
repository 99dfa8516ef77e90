/*
 * Carries a single nullable text value and nothing else.
 */
package com.galsatro.app.models.data.livestream

data class LiveStreamInfoBoxData(
        val text: String?
)
