/*
 * Builds the app's Koin dependency graph and starts it. initKoin passes the application to
 * startKoin, which loads the manager, API, network, utility and view-model modules together with a
 * small inline module that binds the application object itself. The manager and API declarations
 * register each type with single, so an instance is built only on its first lookup and is then
 * shared. Their definitions pull their own dependencies from whatever modules are loaded, so
 * cross-module dependencies resolve at lookup time whatever their order in the list. The Module
 * values at the end wrap those declarations so that initKoin can pass them to Koin.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.MyClubsApplication
import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.coachmarks.CoachmarkManager
import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.feed.FeedManager
import com.galsatro.app.features.info.BookingManager
import com.galsatro.app.features.limits.LimitsManager
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.payment.PaymentManager
import com.galsatro.app.features.products.ProductManager
import com.galsatro.app.features.rating.FeedbackManager
import com.galsatro.app.features.search.SearchManager
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.sharing.LinkSharingManager
import com.galsatro.app.features.sharing.UrlShortenerService
import com.galsatro.app.features.user.HelpManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.workouts.WorkoutsManager
import com.galsatro.app.net.BaseNetworkManager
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
import com.galsatro.app.shared.ActivityManager
import com.galsatro.app.shared.AppUpdateManager
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.DeeplinkManager
import com.galsatro.app.shared.FitnessPlatformManager
import com.galsatro.app.shared.MembershipManager
import com.galsatro.app.shared.OnboardingManager
import com.galsatro.app.shared.ParticipationModeManager
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.SocialManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.messaging.IntercomManager
import com.galsatro.app.shared.messaging.OneSignalManager
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.vimeo.VimeoConfigApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/**
 * Holds the one entry point that starts dependency injection. It keeps no state of its own,
 * because Koin stores the started graph in its global context.
 */
object KoinSetup {
    /**
     * Must run before anything calls get() or inject(), since those read Koin's global context. A
     * second call makes startKoin throw, because that context is already started.
     */
    fun initKoin(app: MyClubsApplication) {
        startKoin {
            // Binds the application as the Android Context, so definitions can call
            // androidContext() to get it.
            androidContext(app)
            // All modules are loaded together here. This only records definitions: no manager or
            // API instance exists until something first requests it.
            modules(listOf(
                managerModule,
                apiModule,
                networkModule,
                utilityModule,
                viewModelModule,
                module {
                    // Binds app under its concrete MyClubsApplication type, which androidContext
                    // does not provide. Definitions that need members of that class can then call
                    // get<MyClubsApplication>().
                    single { app }
                }
            ))
        }
    }
}

/**
 * Runs when managerModule is built and records 33 manager bindings, each of its own type. Because
 * no type appears twice, no binding here replaces another. BaseNetworkManager is registered here
 * alongside the feature managers.
 */
internal val managerModuleDeclaration: ModuleDeclaration =
    {
        // Each definition resolves its constructor arguments by get(); if one of their types is
        // not bound in a loaded module, resolution fails at runtime, not at compile time.
        single<ParticipationModeManager>(definition = ParticipationModeManagerDefinition)
        single<PreferencesManager>(definition = PreferencesManagerDefinition)
        single<UserManager>(definition = UserManagerDefinition)
        single<HelpManager>(definition = HelpManagerDefinition)
        single<FilterManager>(definition = FilterManagerDefinition)
        single<SearchManager>(definition = SearchManagerDefinition)
        single<FeedbackManager>(definition = FeedbackManagerDefinition)
        single<WorkoutsManager>(definition = WorkoutsManagerDefinition)
        single<FavoritesManager>(definition = FavoritesManagerDefinition)
        single<LocationManager>(definition = LocationManagerDefinition)
        single<BookingManager>(definition = BookingManagerDefinition)
        single<ProductManager>(definition = ProductManagerDefinition)
        single<PartnersManager>(definition = PartnersManagerDefinition)
        single<CheckInManager>(definition = CheckInManagerDefinition)
        single<FeedManager>(definition = FeedManagerDefinition)
        single<PaymentManager>(definition = PaymentManagerDefinition)
        single<LinkSharingManager>(definition = LinkSharingManagerDefinition)
        single<BaseNetworkManager>(definition = BaseNetworkManagerDefinition)
        single<ActivityManager>(definition = ActivityManagerDefinition)
        single<CategoriesManager>(definition = CategoriesManagerDefinition)
        single<DeeplinkManager>(definition = DeeplinkManagerDefinition)
        single<FitnessPlatformManager>(definition = FitnessPlatformManagerDefinition)
        single<RegionManager>(definition = RegionManagerDefinition)
        single<OnboardingManager>(definition = OnboardingManagerDefinition)
        single<SocialManager>(definition = SocialManagerDefinition)
        single<StatsManager>(definition = StatsManagerDefinition)
        single<MembershipManager>(definition = MembershipManagerDefinition)
        single<IntercomManager>(definition = IntercomManagerDefinition)
        single<OneSignalManager>(definition = OneSignalManagerDefinition)
        single<TrackingManager>(definition = TrackingManagerDefinition)
        single<LimitsManager>(definition = LimitsManagerDefinition)
        single<AppUpdateManager>(definition = AppUpdateManagerDefinition)
        single<CoachmarkManager>(definition = CoachmarkManagerDefinition)
    }

/**
 * Every API client is registered with single, so Koin builds each one lazily on first request and
 * then shares that one instance; each definition creates it from the named Retrofit (or builder)
 * of networkModule, which carries its base URL.
 */
internal val apiModuleDeclaration: ModuleDeclaration = {
    single<ActivityApi>(definition = ActivityApiDefinition)
    single<AppUpdateApi>(definition = AppUpdateApiDefinition)
    single<BaseApi>(definition = BaseApiProvider)
    single<BookingApi>(definition = BookingApiDefinition)
    single<CategoriesApi>(definition = CategoriesApiProvider)
    single<CheckInApi>(definition = CheckInApiProvider)
    single<DeeplinkApi>(definition = DeeplinkApiDefinition)
    single<DisconnectAccountApi>(definition = DisconnectAccountApiDefinition)
    single<FeedApi>(definition = FeedApiProvider)
    single<FeedbackApi>(definition = FeedbackApiProvider)
    single<LimitsApi>(definition = LimitsApiDefinition)
    single<MembershipApi>(definition = MembershipApiDefinition)
    single<PaymentApi>(definition = PaymentApiDefinition)
    single<ProductApi>(definition = ProductApiDefinition)
    single<ReactionsApi>(definition = ReactionsApiProvider)
    single<RegionsApi>(definition = RegionsApiDefinition)
    single<SettingApi>(definition = SettingApiDefinition)
    single<StatsApi>(definition = StatsApiProvider)
    single<UserApi>(definition = UserApiDefinition)
    single<UrlShortenerService>(definition = UrlShortenerServiceDefinition)
    single<VimeoConfigApi>(definition = VimeoConfigApiDefinition)
}

/**
 * Top-level vals in a file initialise in textual order. Keep these wrappers below the declaration
 * properties they read, so those properties are already set when module() runs.
 */
val managerModule: Module = module(moduleDeclaration = managerModuleDeclaration)
/**
 * Creating the Module runs the declaration at once and records 21 API singletons. No client is
 * built until one is first requested.
 */
val apiModule: Module = module(moduleDeclaration = apiModuleDeclaration)
/**
 * Wraps the network bindings that the API definitions draw on. These top-level vals are created
 * when this file's class first loads, which happens when initKoin reads them.
 */
val networkModule: Module = module(moduleDeclaration = networkModuleDeclaration)
/**
 * Wraps the utility bindings in the same way. Like the other modules, it only records definitions
 * and builds nothing until a lookup.
 */
val utilityModule: Module = module(moduleDeclaration = utilityModuleDeclaration)
