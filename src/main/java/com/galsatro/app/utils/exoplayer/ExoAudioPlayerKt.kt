/*
 * Returns true only for a non-null collection that has at least one element.
 */
package com.galsatro.app.utils.exoplayer

fun <T> Collection<T>?.valid() = this != null && !this.isEmpty()
