package com.galsatro.app.models.eventbus

/**
 * Posted on the EventBus when the server no longer accepts the session; GlobalActivity logs out.
 */
class SessionExpiredEvent
