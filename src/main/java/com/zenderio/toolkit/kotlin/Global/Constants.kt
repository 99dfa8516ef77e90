/*
 * An abstract config holding a base URL and a system-logging switch; its internal constructor
 * means only this module can subclass it.
 */
package com.zenderio.toolkit.kotlin.Global

abstract class Constants internal constructor() {

    abstract val BASE_URL: String
    abstract val forceLogToSystem: Boolean

}
