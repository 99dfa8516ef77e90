/*
 * An event callback carrying two optional values, both defaulting to null when omitted.
 */
package com.zenderio.toolkit.kotlin

interface GlobalTwoParamsListener<T, U> {
    fun onEvent(data1: T? = null, data2: U? = null)
}
