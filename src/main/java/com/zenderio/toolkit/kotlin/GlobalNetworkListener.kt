/*
 * Success and failure callbacks, each taking optional data that defaults to null when omitted.
 */
package com.zenderio.toolkit.kotlin

interface GlobalNetworkListener<T, U> {
    fun onSuccess(data: T? = null)
    fun onFailure(data: U? = null)
}
