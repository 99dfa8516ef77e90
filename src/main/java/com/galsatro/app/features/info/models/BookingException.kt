package com.galsatro.app.features.info.models

/**
 * A booking the rules refuse, such as one with no visits left; title and message are shown to the
 * member as they are.
 */
class BookingException(val title: String, override val message: String) : Exception(message)
