/*
 * An Application base that, in onCreate, stores its application context and constants in
 * ToolkitApp's companion. It then plants one tree with Logger: DebugTree when forceLogToSystem is
 * true, and otherwise a tree that forwards to externalLog.
 */
package com.zenderio.toolkit.kotlin.Global

import android.app.Application
import com.zenderio.toolkit.kotlin.Logger.DebugTree
import com.zenderio.toolkit.kotlin.Logger.LoggerTree
import unnamed.Logger

abstract class ToolkitAppClass : Application(), ToolkitApp {

    /**
     * Built lazily on first access; every log call it receives is passed straight to this class's
     * externalLog.
     */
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
