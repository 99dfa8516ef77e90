/*
 * Registers one shared instance of each network client with Koin, each created on first request
 * and reused afterwards. Every client gets a base URL, and most also get the Android main-thread
 * scheduler before build() produces the registered object. Most clients point at SERVER_URL. The
 * analytics, sharing, deeplink and management clients each read their own build constant, and the
 * Vimeo client uses a fixed host.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.BuildConfig
import com.galsatro.app.features.sharing.UrlShortenerService
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.net.api.AppUpdateApi
import com.galsatro.app.net.api.BaseApi
import com.galsatro.app.net.api.BookingApi
import com.galsatro.app.net.api.CategoriesApi
import com.galsatro.app.net.api.CheckInApi
import com.galsatro.app.net.api.DeeplinkApi
import com.galsatro.app.net.api.DisconnectAccountApi
import com.galsatro.app.net.api.FeedApi
import com.galsatro.app.net.api.FeedbackApi
import com.galsatro.app.net.api.LimitsApi
import com.galsatro.app.net.api.MembershipApi
import com.galsatro.app.net.api.PaymentApi
import com.galsatro.app.net.api.ProductApi
import com.galsatro.app.net.api.ReactionsApi
import com.galsatro.app.net.api.RegionsApi
import com.galsatro.app.net.api.SettingApi
import com.galsatro.app.net.api.StatsApi
import com.galsatro.app.net.api.UserApi
import com.galsatro.app.utils.vimeo.VimeoConfigApi

import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.dsl.ModuleDeclaration

/**
 * This is a Module receiver lambda, so nothing here runs until a Koin module is built from it.
 * Because every entry uses single, all injection sites share the same client object.
 */
internal val apiModuleDefinition: ModuleDeclaration = {

  single<ActivityApi> {
    ActivityApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<BookingApi> {
    BookingApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<CheckInApi> {
    CheckInApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<FeedApi> {
    FeedApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<FeedbackApi> {
    FeedbackApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<StatsApi> {
    // StatsApi is the only client sent to ANALYTIC_URL, so changing the main server address leaves
    // analytics requests where they are.
    StatsApi().baseURL(BuildConfig.ANALYTIC_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<ReactionsApi> {
    ReactionsApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<CategoriesApi> {
    CategoriesApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<BaseApi> {
    // This is the only definition without a build() call and without a scheduler. The registered
    // value is whatever baseURL returns.
    BaseApi().baseURL(BuildConfig.SERVER_URL)
  }

  single<VimeoConfigApi> {
    // The Vimeo player host is written here rather than read from build configuration. It is
    // passed both to the constructor and to baseURL, and no main-thread scheduler is set.
    VimeoConfigApi("https://player.vimeo.com").baseURL("https://player.vimeo.com").build()
  }

  single<PaymentApi> {
    PaymentApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<ProductApi> {
    ProductApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<RegionsApi> {
    RegionsApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<UserApi> {
    UserApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<UrlShortenerService> {
    // The link shortener follows SHARE_URL, independently of the API server.
    UrlShortenerService().baseURL(BuildConfig.SHARE_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<LimitsApi> {
    LimitsApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<MembershipApi> {
    MembershipApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<DeeplinkApi> {
    // Deeplink requests use their own DEEPLINK_URL constant.
    DeeplinkApi().baseURL(BuildConfig.DEEPLINK_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<SettingApi> {
    SettingApi().baseURL(BuildConfig.SERVER_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<AppUpdateApi> {
    // This client and DisconnectAccountApi below share MANAGEMENT_URL, so that one constant moves
    // both.
    AppUpdateApi().baseURL(BuildConfig.MANAGEMENT_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

  single<DisconnectAccountApi> {
    DisconnectAccountApi().baseURL(BuildConfig.MANAGEMENT_URL).mainScheduler(AndroidSchedulers.mainThread()).build()
  }

}
