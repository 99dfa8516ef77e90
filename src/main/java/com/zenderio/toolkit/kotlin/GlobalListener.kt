package com.zenderio.toolkit.kotlin

/**
 * A fun interface, so a lambda can implement it; data defaults to null.
 */
fun interface GlobalListener<T> {
    fun onEvent(data: T? = null)
}
