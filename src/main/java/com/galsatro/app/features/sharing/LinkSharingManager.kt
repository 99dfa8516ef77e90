/*
 * Builds a web link for an activity and, when isMyClubs() holds, tries to shorten it through the
 * shortener service. If shortening fails, the long link is returned instead.
 */
package com.galsatro.app.features.sharing

import android.content.Context
import com.zenderio.toolkit.kotlin.Utils.extensions.sha1
import com.galsatro.app.BuildConfig
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.utils.isMyClubs
import java.util.Locale
import rx.Single

class LinkSharingManager(val urlShortenerService: UrlShortenerService) {

  fun shareLink(context: Context, activity: Activity, country: String?, region: String?): Single<String> {
    val builder = StringBuilder(GlobalParams.BASE_URL_WITHOUT_API)

    // A null country falls back to "at". The code is lowercased with the device locale.
    val regionCode = country?.toLowerCase(Locale.getDefault()) ?: "at"

    // The language segment is always "de", for example base + "at/de/activity/42".
    builder.append("$regionCode/de/activity/${activity.objectId}")

    // The date id is appended only when present, giving ".../activity/42/7".
    activity.activityDate?.objectId?.let { builder.append("/$it") }

    val longUrl = builder.append("?$utmQueryDevice&$utmQueryShareApp").toString()

    // Because of onErrorReturn, the returned Single never fails in either branch.
    return if (isMyClubs()) {
      shortenUrl(longUrl)
        .onErrorReturn { longUrl }
    } else {
      Single.just(longUrl)
    }
  }

  /**
   * Shortens the given url via the url shortener service
   * @param longUrl
   * @return shorten deep link url
   */
  private fun shortenUrl(longUrl: String): Single<String> {
    // The network call blocks inside create, so it ties up whichever thread subscribes.
    return Single.create<String> { emitter ->
      val hash = ("5" + longUrl + BuildConfig.UTL_API_KEY).sha1().toLowerCase(Locale.ROOT)
      // An empty response stream yields a blank url. The check below turns that into an error,
      // which shareLink replaces with the long url.
      val url =
        urlShortenerService
          .shortenUrl(hash, longUrl)
          .toBlocking()
          .firstOrDefault(UrlShortenerResponse(""))

      if (url.url.isNotBlank()) {
        emitter.onSuccess(url.url)
      } else {
        emitter.onError(Throwable("error: could not get shortened url"))
      }
    }

  }

  companion object {
    const val utmQueryDevice = "utm_source=Android"
    const val utmBaseQueryShare = "utm_share="
    const val utmQueryShareApp = "utm_share=app"
  }
}
