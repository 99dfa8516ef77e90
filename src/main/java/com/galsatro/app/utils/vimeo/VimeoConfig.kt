/*
 * Holds the parsed player config and picks one progressive file from it by quality preference.
 */
package com.galsatro.app.utils.vimeo

data class VimeoConfig(
    private val request: VimeoConfigRequest? = null
) {

    /**
     * Returns the first preferred quality that is present, else the first variant, and null only
     * when progressive is missing or empty.
     */
    fun bestQuality(qualities: ArrayList<String>): VimeoConfigFileInfo? {
        val qualityVariants = request?.files?.progressive

        if (qualityVariants == null || qualityVariants.isEmpty()) {
            return null
        }

        for (quality in qualities) {
            val config = qualityVariants.firstOrNull { it.quality == quality }

            if (config != null) {
                return config
            }
        }

        return qualityVariants[0]
    }
}
