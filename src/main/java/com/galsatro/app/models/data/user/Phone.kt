/*
 * Gson model that maps the JSON key "phone" to one string.
 */
package com.galsatro.app.models.data.user

import com.google.gson.annotations.SerializedName

data class Phone(
        @SerializedName("phone")
        val phone: String
)
