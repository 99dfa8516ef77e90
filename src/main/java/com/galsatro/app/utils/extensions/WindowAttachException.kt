/*
 * Declares an exception type carrying no message, cause or extra data.
 */
package com.galsatro.app.utils.extensions

class WindowAttachException : Exception()
