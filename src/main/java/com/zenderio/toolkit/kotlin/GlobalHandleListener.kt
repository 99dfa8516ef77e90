/*
 * A handler that takes possibly null data and must return a non-null value of the same type.
 */
package com.zenderio.toolkit.kotlin

interface GlobalHandleListener<T> {
    fun onHandle(data: T?): T
}
