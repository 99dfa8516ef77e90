/*
 * Holds one progressive file's quality label and its stream URL.
 */
package com.galsatro.app.utils.vimeo

data class VimeoConfigFileInfo(
    val quality: String? = null,
    val url: String? = null
)
