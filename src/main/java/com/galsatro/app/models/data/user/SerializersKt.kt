/*
 * JSON helpers that add a property only when its value is non-null, so missing values produce no
 * key.
 */
@file:JvmName("SerializersKt")

package com.galsatro.app.models.data.user

import com.google.gson.JsonObject

fun JsonObject.addNonNullProperty(property: String, value: String?) {
    value ?: return
    addProperty(property, value)
}

fun JsonObject.addNonNullCharArray(property: String, value: CharArray?) {
    value ?: return
    addProperty(property, value.concatToString())
}
