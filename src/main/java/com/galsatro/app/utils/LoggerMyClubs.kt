package com.galsatro.app.utils

import android.util.Log
import unnamed.Logger

/**
 * The app's logging entry point. Every call goes to the toolkit Logger and from there to the trees
 * the application planted; a message with arguments is formatted with String.format.
 */
object LoggerMyClubs {

    /**
     * Same values as android.util.Log, so priorities pass straight to the trees.
     */
    const val VERBOSE = Log.VERBOSE
    const val DEBUG = Log.DEBUG
    const val INFO = Log.INFO
    const val WARN = Log.WARN
    const val ERROR = Log.ERROR

    fun log(message: String) = log(DEBUG, null, message)

    fun log(priority: Int, message: String?) = log(priority, null, message)

    fun log(tag: String?, message: String?) = log(DEBUG, tag, message)

    /**
     * A throwable raises the priority from DEBUG to ERROR.
     */
    fun log(tag: String?, message: String?, t: Throwable?) =
        write(if (t == null) DEBUG else ERROR, tag, t, message)

    /**
     * An exception without its own message is logged with its stack trace only.
     */
    fun log(logTag: String?, exception: Throwable?) = write(ERROR, logTag, exception, null)

    fun log(priority: Int, tag: String?, message: String?, vararg args: Any?) =
        write(priority, tag, null, message, *args)

    private fun write(priority: Int, tag: String?, t: Throwable?, message: String?, vararg args: Any?) {
        // The tag applies to this one call on this thread only.
        val logger = if (tag != null) Logger.tag(tag) else Logger
        logger.log(priority, t, message, *args)
    }
}
