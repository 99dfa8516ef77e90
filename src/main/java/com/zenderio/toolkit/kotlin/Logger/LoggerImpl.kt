package com.zenderio.toolkit.kotlin.Logger

import unnamed.FOREST

/**
 * Hands every line to all trees planted in FOREST; with none planted nothing is logged.
 */
open class LoggerImpl : LoggerTree() {

    fun plantLogTree(tree: LoggerTree) {
        // A logger in its own forest would call itself endlessly from log.
        require(tree !== this) { "Cannot plant the logger into itself." }
        synchronized(FOREST) { FOREST.add(tree) }
    }

    fun uprootLogTree(tree: LoggerTree) {
        synchronized(FOREST) { FOREST.remove(tree) }
    }

    /**
     * Sets the tag for the next logging call made on this thread.
     */
    fun tag(tag: String): LoggerTree {
        // The tag is cleared again by the next takeTag on this thread.
        explicitTag.set(tag)
        return this
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Copied under the lock, so trees run unlocked and planting or uprooting during a log call
        // cannot disturb the loop.
        val trees = synchronized(FOREST) { FOREST.toList() }
        trees.forEach { it.log(priority, tag, message, t) }
    }
}
