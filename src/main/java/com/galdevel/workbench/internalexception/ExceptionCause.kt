/*
 * Identifies a failure reason by name; InternalException carries one as its cause.
 */
package com.galdevel.workbench.internalexception

interface ExceptionCause {
    val name: String
}
