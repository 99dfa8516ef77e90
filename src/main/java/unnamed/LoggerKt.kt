/*
 * Holds a shared, initially empty mutable list of LoggerTree objects; Java code reads it through
 * LoggerKt.getFOREST().
 */
@file:JvmName("LoggerKt")

package unnamed

import com.zenderio.toolkit.kotlin.Logger.LoggerTree

val FOREST: MutableList<LoggerTree> = mutableListOf()
