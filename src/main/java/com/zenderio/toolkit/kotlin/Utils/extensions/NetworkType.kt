package com.zenderio.toolkit.kotlin.Utils.extensions

/**
 * Enum representing the types of network connection.
 */
enum class NetworkType {
    /**
     * NONE stands for no connection, distinct from OTHER, which is a connected type that is
     * neither WIFI nor MOBILE.
     */
    WIFI, MOBILE, OTHER, NONE
}
