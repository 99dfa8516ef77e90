/*
 * Lets a screen show and hide a loading indicator.
 */
package com.galsatro.app.utils.extensions

interface LoadingAdapter {
    fun showLoading()
    fun hideLoading()
}
