/*
 * Turns a video page URL into a stream URL. It takes the id from the path, fetches the config
 * through VimeoConfigApi and maps it to the URL of the preferred quality, emitting null when there
 * is none.
 */
package com.galsatro.app.utils.vimeo

import rx.Observable

class VimeoExtractor(private val api: VimeoConfigApi) {

    private val qualities: ArrayList<String> = arrayListOf(
        FULL_HD_1080,
        HD_720,
        SD_540,
        SD_360
    )

    private fun extract(vimeoId: String): Observable<String?> {
        return api
                .getConfig(vimeoId)
                .map { vimeoConfig -> vimeoConfig.bestQuality(qualities)?.url }
    }

    fun extractFromUrl(vimeoVideoUrl: String): Observable<String?> {
        val substring = vimeoVideoUrl.substring(vimeoVideoUrl.indexOf("vimeo", ignoreCase = true))
        var indexBeginning = substring.indexOf("/") + 1
        var indexEnd = substring.indexOf("/", indexBeginning)

        // When the first slash after "vimeo" is also the last one, the id runs to the end, so
        // "vimeo.com/12345" yields "12345". The URL must contain "vimeo", or substring throws.
        if (substring.lastIndexOf("/") + 1 == indexBeginning) {
            indexBeginning = substring.lastIndexOf("/") + 1
            indexEnd = substring.length
        }

        val videoId = substring.substring(indexBeginning, indexEnd)

        return extract(videoId)
    }

    companion object {
        private const val FULL_HD_1080 = "1080p"
        private const val HD_720 = "720p"
        private const val SD_540 = "540p"
        private const val SD_360 = "360p"
    }

}
