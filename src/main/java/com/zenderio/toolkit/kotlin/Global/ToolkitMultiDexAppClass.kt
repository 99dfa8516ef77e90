/*
 * The same startup as the plain Application base, but built on MultiDexApplication. onCreate
 * stores the context and constants in ToolkitApp's companion, then plants DebugTree if
 * forceLogToSystem is true, and otherwise the lazily built tree that forwards each log to
 * externalLog.
 */
package com.zenderio.toolkit.kotlin.Global

import androidx.multidex.MultiDexApplication
import com.zenderio.toolkit.kotlin.Logger.DebugTree
import com.zenderio.toolkit.kotlin.Logger.LoggerTree
import unnamed.Logger

abstract class ToolkitMultiDexAppClass : MultiDexApplication(), ToolkitApp {

    override val externalLogTree: LoggerTree by lazy {
        object : LoggerTree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                externalLog(priority, tag, message, t)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        init()
    }

    override fun init() {
        ToolkitApp.context = applicationContext
        ToolkitApp.constants = constants
        if (!constants.forceLogToSystem)
            Logger.plantLogTree(externalLogTree)
        else
            Logger.plantLogTree(DebugTree())
    }
}
