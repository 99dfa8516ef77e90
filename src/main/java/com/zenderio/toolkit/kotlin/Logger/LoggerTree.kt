package com.zenderio.toolkit.kotlin.Logger

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * One destination for log lines. The v/d/i/w/e calls build the message (String.format only when
 * arguments are given, the throwable's stack trace appended) and hand it to log.
 */
abstract class LoggerTree {

    /**
     * A tag set for the next call on this thread only; it is cleared once read.
     */
    internal val explicitTag = ThreadLocal<String>()

    /**
     * Removed once read, so a tag never carries over into later calls on the thread.
     */
    internal open fun takeTag(): String? {
        val tag = explicitTag.get()
        if (tag != null) explicitTag.remove()
        return tag
    }

    fun v(message: String, vararg args: Any?) = prepareLog(Log.VERBOSE, null, message, *args)
    fun v(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.VERBOSE, t, message, *args)
    fun v(t: Throwable?) = prepareLog(Log.VERBOSE, t, null)

    fun d(message: String, vararg args: Any?) = prepareLog(Log.DEBUG, null, message, *args)
    fun d(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.DEBUG, t, message, *args)
    fun d(t: Throwable?) = prepareLog(Log.DEBUG, t, null)

    fun i(message: String, vararg args: Any?) = prepareLog(Log.INFO, null, message, *args)
    fun i(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.INFO, t, message, *args)
    fun i(t: Throwable?) = prepareLog(Log.INFO, t, null)

    fun w(message: String, vararg args: Any?) = prepareLog(Log.WARN, null, message, *args)
    fun w(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.WARN, t, message, *args)
    fun w(t: Throwable?) = prepareLog(Log.WARN, t, null)

    fun e(message: String, vararg args: Any?) = prepareLog(Log.ERROR, null, message, *args)
    fun e(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.ERROR, t, message, *args)
    fun e(t: Throwable?) = prepareLog(Log.ERROR, t, null)

    /**
     * Same as the calls above with the priority given by the caller, one of the Log constants.
     */
    fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) =
        prepareLog(priority, t, message, *args)

    /**
     * Lets a tree drop lines by tag or priority before the message is built.
     */
    protected open fun isLoggable(tag: String?, priority: Int): Boolean = true

    private fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        // The tag is taken before the isLoggable check, so a dropped line still clears it.
        val tag = takeTag()
        if (!isLoggable(tag, priority)) return
        var text = message
        if (text.isNullOrEmpty()) {
            // Nothing to say without a message or a throwable.
            if (t == null) return
            // A throwable alone is logged as its stack trace.
            text = stackTraceString(t)
        } else {
            // Formats only when arguments are given, so a '%' in a plain message is printed as is.
            if (args.isNotEmpty()) text = String.format(text, *args)
            if (t != null) text += "\n" + stackTraceString(t)
        }
        // The tag is null when none was set, which leaves DebugTree to derive it from the caller.
        log(priority, tag, text, t)
    }

    private fun stackTraceString(t: Throwable): String {
        val sw = StringWriter(256)
        // No autoflush, so the writer is flushed before the text is read.
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /**
     * Writes one finished line; tag is null when none was set with Logger.tag.
     */
    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
}
