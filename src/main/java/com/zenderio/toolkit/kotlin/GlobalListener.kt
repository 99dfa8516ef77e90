package com.zenderio.toolkit.kotlin

/**
 * A fun interface, so a lambda can implement it.
 */
fun interface GlobalListener<T> {
    fun onEvent(data: T?)
}
