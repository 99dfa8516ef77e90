package com.galsatro.app.models.eventbus

/**
 * Posted on the EventBus when the server answers 503; GlobalActivity opens the service screen.
 */
class MaintenanceEvent
