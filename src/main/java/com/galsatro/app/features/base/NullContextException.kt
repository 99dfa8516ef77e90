/*
 * Open NullPointerException subtype carrying an optional message, which other classes can extend.
 */
package com.galsatro.app.features.base

open class NullContextException(message: String? = null) : NullPointerException(message)
