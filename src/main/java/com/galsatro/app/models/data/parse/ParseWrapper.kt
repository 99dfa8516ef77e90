/*
 * Holds one optional value of type T, named where, which defaults to null.
 */
package com.galsatro.app.models.data.parse

data class ParseWrapper<out T>(val where: T? = null)
