/*
 * Holds the files section of a config, or null when absent.
 */
package com.galsatro.app.utils.vimeo

data class VimeoConfigRequest(
    val files: VimeoConfigFiles? = null
)
