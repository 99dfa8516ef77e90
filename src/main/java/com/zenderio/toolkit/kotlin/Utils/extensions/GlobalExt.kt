package com.zenderio.toolkit.kotlin.Utils.extensions

import android.content.Context
import android.os.Environment
import android.os.Handler
import com.zenderio.toolkit.kotlin.Global.Constants
import com.zenderio.toolkit.kotlin.Global.ToolkitApp
import java.io.File

/**
 * Read once when this file is first used, so ToolkitApp must be set up before then.
 */
val applicationContext: Context = ToolkitApp.context

val applicationConstants: Constants = ToolkitApp.constants

/**
 * Measured once, so it is not updated after a rotation or a display change.
 */
val screenWidthPixels: Int = applicationContext.getScreenWidthInPixel()

val screenHeightPixels: Int = applicationContext.getScreenHeightInPixel()

/**
 * Only "mounted" counts as available; a read-only mount returns false.
 */
fun sdCardAvailable() = "mounted" == Environment.getExternalStorageState()

/**
 * run a callback after a number of delay in millis
 *
 * ```
 * @sample
 * onComplete: () -> Unit {
 *  // TODO call back after time paste here
 * }
 * ```
 */
fun wait(millis: Int, callback: () -> Unit) {
    // Handler() binds to the looper of the calling thread, so this must be called from a thread
    // that has one, such as the main thread.
    Handler().postDelayed(callback, millis.toLong())
}

/**
 * get a file in the public cache directory of the application
 *
 * @param name of the file
 * @sample file like a pdf or image
 *
 * @return File, the file with name in public cache directory of the app
 */
fun publicCacheFile(name: String): File {
    // This is the app's internal cache directory; the file is only named here, not created.
    val cacheDir = ToolkitApp.context.cacheDir
    return File(cacheDir, name)
}
