package com.galsatro.app.injection.koin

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
import com.galsatro.app.features.user.HelpManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.workouts.WorkoutsManager
import com.galsatro.app.net.BaseNetworkManager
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
import org.koin.dsl.module

/**
 * Registers every manager as a Koin singleton, so each type is built once, on first request, and
 * that same instance is shared by all who inject it.
 */
internal val managerModule =
    module {
        // Each factory takes two arguments resolved by get(), whose types are inferred from the
        // factory's parameter list; if either type is not bound in a loaded module, resolution
        // fails at runtime, not at compile time.
        single<ParticipationModeManager> { participationModeManager(get(), get()) }
        single<PreferencesManager> { preferencesManager(get(), get()) }
        // Lines may be reordered freely, since Koin builds each singleton only when it is first
        // requested; a cycle between two managers' get() calls still fails at that moment.
        single<UserManager> { userManager(get(), get()) }
        single<HelpManager> { helpManager(get(), get()) }
        single<FilterManager> { filterManager(get(), get()) }
        single<SearchManager> { searchManager(get(), get()) }
        single<FeedbackManager> { feedbackManager(get(), get()) }
        single<WorkoutsManager> { workoutsManager(get(), get()) }
        single<FavoritesManager> { favoritesManager(get(), get()) }
        single<LocationManager> { locationManager(get(), get()) }
        single<BookingManager> { bookingManager(get(), get()) }
        single<ProductManager> { productManager(get(), get()) }
        single<PartnersManager> { partnersManager(get(), get()) }
        single<CheckInManager> { checkInManager(get(), get()) }
        single<FeedManager> { feedManager(get(), get()) }
        single<PaymentManager> { paymentManager(get(), get()) }
        single<LinkSharingManager> { linkSharingManager(get(), get()) }
        // Every binding in this module is keyed only by its interface type, so a second single for
        // the same type would replace this one or be rejected, depending on whether Koin's
        // override setting allows it.
        single<BaseNetworkManager> { baseNetworkManager(get(), get()) }
        single<ActivityManager> { activityManager(get(), get()) }
        single<CategoriesManager> { categoriesManager(get(), get()) }
        single<DeeplinkManager> { deeplinkManager(get(), get()) }
        single<FitnessPlatformManager> { fitnessPlatformManager(get(), get()) }
        single<RegionManager> { regionManager(get(), get()) }
        single<OnboardingManager> { onboardingManager(get(), get()) }
        single<SocialManager> { socialManager(get(), get()) }
        single<StatsManager> { statsManager(get(), get()) }
        single<MembershipManager> { membershipManager(get(), get()) }
        single<IntercomManager> { intercomManager(get(), get()) }
        single<OneSignalManager> { oneSignalManager(get(), get()) }
        single<TrackingManager> { trackingManager(get(), get()) }
        single<LimitsManager> { limitsManager(get(), get()) }
        single<AppUpdateManager> { appUpdateManager(get(), get()) }
        single<CoachmarkManager> { coachmarkManager(get(), get()) }
    }
