/*
 * Exposes one shared Logger singleton built on the toolkit's LoggerImpl base class.
 */
package unnamed

import com.zenderio.toolkit.kotlin.Logger.LoggerImpl

object Logger: LoggerImpl()
