/*
 * The contract for an app that supplies constants and an external log sink. The companion's
 * context and constants can be set only inside this module, and reading either before it is
 * assigned throws.
 */
package com.zenderio.toolkit.kotlin.Global

import android.content.Context
import com.zenderio.toolkit.kotlin.Logger.LoggerTree

interface ToolkitApp {
    val externalLogTree: LoggerTree
    val constants: Constants

    companion object {
        lateinit var constants: Constants
            internal set
        lateinit var context: Context
            internal set
    }

    fun init()

    fun externalLog(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    )
}
