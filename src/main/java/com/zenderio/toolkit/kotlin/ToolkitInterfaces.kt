/*
 * A top-level, read-only, nullable handler that takes Any and is initialized to null.
 */
package com.zenderio.toolkit.kotlin

val onEvent: ((Any) -> Unit)? = null
