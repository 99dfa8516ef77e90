/*
 * Sends finished log lines to the Android system log. When no tag is given, it takes one from the
 * calling frame on the stack. Long messages are split so that each printed piece stays under the
 * line limit.
 */
package com.zenderio.toolkit.kotlin.Logger

import android.util.Log

/**
 * Writes to the system log. Without an explicit tag the calling class's simple name is used;
 * messages longer than the log's line limit are split on line breaks.
 */
open class DebugTree : LoggerTree() {

    /**
     * Frames from these classes, and from unnamed.Logger below, belong to the logging path itself,
     * so the caller search skips them.
     */
    private val ignoredClasses = listOf(
        LoggerTree::class.java.name,
        LoggerImpl::class.java.name,
        DebugTree::class.java.name
    )

    protected open fun createStackElementTag(element: StackTraceElement): String {
        var tag = element.className.substringAfterLast('.')
        // A name such as Foo$bar$1 becomes Foo. A '$' at index 0 is kept. Names over 23 characters
        // are cut to their first 23.
        val anonymous = tag.indexOf('$')
        if (anonymous > 0) tag = tag.substring(0, anonymous)
        return if (tag.length <= MAX_TAG_LENGTH) tag else tag.substring(0, MAX_TAG_LENGTH)
    }

    private fun callerTag(): String {
        val element = Throwable().stackTrace.firstOrNull { element ->
            ignoredClasses.none { element.className.startsWith(it) } &&
                !element.className.startsWith("unnamed.Logger")
        }
        return element?.let { createStackElementTag(it) } ?: "Logger"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val lineTag = tag ?: callerTag()
        if (message.length < MAX_LOG_LENGTH) {
            Log.println(priority, lineTag, message)
            return
        }
        // Take a message of 9000 characters with no line break: it prints as pieces of 4000, 4000
        // and 1000. The i++ then steps over each line break, which is never printed.
        var i = 0
        val length = message.length
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = minOf(newline, i + MAX_LOG_LENGTH)
                Log.println(priority, lineTag, message.substring(i, end))
                i = end
            } while (i < newline)
            i++
        }
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
        private const val MAX_TAG_LENGTH = 23
    }
}
