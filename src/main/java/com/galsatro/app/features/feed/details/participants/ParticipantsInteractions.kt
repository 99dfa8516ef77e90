/*
 * Callback that reports a participant row tap with its adapter position.
 */
package com.galsatro.app.features.feed.details.participants

interface ParticipantsInteractions {
    fun onParticipantSelected(position: Int)
}
