/*
 * Holds the list of progressive file variants, or null when absent.
 */
package com.galsatro.app.utils.vimeo

data class VimeoConfigFiles(
    val progressive: ArrayList<VimeoConfigFileInfo>? = null
)
