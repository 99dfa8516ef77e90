package com.galsatro.app.models.data.user

import com.galsatro.app.data.Enums
import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.ParseIntDelegate
import com.galsatro.app.models.data.ParseNullableDelegate
import com.galsatro.app.models.data.ParseStringDelegate
import com.galsatro.app.models.data.products.ParseProduct
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.ParseErrorManager
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.SocialManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.getValue
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rx.Completable
import rx.Observable
import rx.parse.ParseObservable
import rx.subjects.PublishSubject
import java.util.Date

@ParseClassName("_User")
class User : ParseUser(), KoinComponent {
    var country: String by ParseDelegate()
    var memberId: String by ParseDelegate()
    var firstName: String? by ParseStringDelegate()
    var lastName: String? by ParseStringDelegate()
    var birthDate: Date? by ParseDelegate()
    var sex: String? by ParseStringDelegate()
    var phone: String? by ParseDelegate()
    var street: String? by ParseStringDelegate()
    var streetExtra: String? by ParseStringDelegate()
    var streetNumber: String? by ParseStringDelegate()
    var city: String? by ParseStringDelegate()
    var zipCode: String? by ParseStringDelegate()
    var referalCode: String by ParseDelegate()
    var membershipDay: Int? by ParseIntDelegate()
    var membershipStatus: String by ParseDelegate()
    var company: ParseObject? by ParseDelegate()

    var fbId: String? by ParseDelegate()

    var imageFile: HashMap<String, String>? by ParseDelegate()

    /**
     * Returns the url of the users image
     */
    var userImage: String? = null
        get() = imageFile?.getValue("url", null)

    /** Returns a ParseObjecet with product information */
    var product: ParseProduct? by ParseDelegate()
    /**
     * This is filled only by getProductObservable. It is not persisted through a Parse delegate.
     */
    var apiProduct: Product? = null

    /**
     * The currency code of the user's product, e.g. "EUR": from the loaded product when there is
     * one, else from the product pointer once its data is fetched; null without a product.
     */
    val userCurrencyString: String?
        get() = apiProduct?.currencySafe ?: product?.takeIf { it.containsKey("currency") }?.currency

    // region
    // -----------------------------------------------------------------
    // Manager
    // -----------------------------------------------------------------
    // endregion

    private val statsManager: StatsManager by inject()
    private val favoritesManager: FavoritesManager by inject()
    private val regionManager: RegionManager by inject()
    private val filterManager: FilterManager by inject()
    private val partnersManager: PartnersManager by inject()
    private val categoriesManager: CategoriesManager by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val socialManager: SocialManager by inject()
    private val trackingManager: TrackingManager by inject()

    // region
    // -----------------------------------------------------------------
    // Events
    // -----------------------------------------------------------------
    // endregion

    val refreshSubject = PublishSubject.create<UserChangeEvent>()

    // region
    // -----------------------------------------------------------------
    // Properties
    // -----------------------------------------------------------------
    // endregion

    // Wrapper for concatenating first and lastname
    var fullName: String = ""
        get() {
            // The space is added only when a first name is present. For example, "Anna" and
            // "Meier" give "Anna Meier", a null first name with "Meier" gives "Meier", and "Anna"
            // with a null last name gives "Anna " with a trailing space.
            var fullName = firstName ?: ""
            if (fullName.isNotEmpty()) fullName += " "
            return fullName + (lastName ?: "")
        }

    var emailVerified: Boolean? by ParseNullableDelegate()
    /**
     * A missing (null) flag counts as unverified, the same as false.
     */
    var hasVerifiedEmail: Boolean = false
        get() = emailVerified == true

    var phoneVerified: Boolean? by ParseNullableDelegate()
    /**
     * A missing (null) flag counts as unverified, the same as false.
     */
    var hasVerifiedPhone: Boolean = false
        get() = phoneVerified == true

    // REGION
    // -----------------------------------------------------------------
    // Data Providers
    // -----------------------------------------------------------------
    // endregion

    var stats: Stats? = null

    /**
     * Returns the details object for the users product
     * e.g. title, enddate, logo etc. Emits null
     * if there is no product
     */
    fun getProductObservable(): Observable<Product?> =
        if (product == null) Observable.just(null)
        else ParseObservable.fetchIfNeeded(product)
                .map {
                    // The fetched product is cached in apiProduct as a side effect, so apiProduct
                    // stays null until this observable has been subscribed and has emitted.
                    apiProduct = it?.dataClass
                    apiProduct
                }
                .doOnError { LoggerMyClubs.log("User", it) }
    val productObservable @JvmName("productObservableValue") get() = getProductObservable()

    /**
     * Any linked company object marks the account as a company account. Its contents are not
     * checked.
     */
    fun isCompanyAccount(): Boolean = company != null

    fun hasFavorites(): Boolean {
        // The user has favorites when either the partner list or the activity list is non-empty.
        return !favoritesManager.favoritePartners.isEmpty() ||
                !favoritesManager.favoriteActivities.isEmpty()
    }

    /** Returns the image url by fetching it from products (if necessary) */
    val productLogoUrl: Observable<String> get() = getProductObservable()
            .doOnError { LoggerMyClubs.log("User", it) }
            .switchMap { Observable.just(it?.logo?.url) }

    /** Returns if the user needs to buy a product */
    fun needsProduct(stats: Stats): Boolean {
        // Any remaining credit means no product is needed, whatever the membership status. With
        // zero or negative credits, only an active membership avoids the need.
        if (stats.availableCredits > 0) {
            return false
        } else {
            // Every status other than STATUS_ACTIVE counts as needing a product.
            return membershipStatusEnum != Enums.MembershipStatus.STATUS_ACTIVE
        }
    }

    val membershipStatusEnum: Enums.MembershipStatus
        get() = Enums.MembershipStatus.getTypeForKey(membershipStatus)

    // region
    // -----------------------------------------------------------------
    // Actions
    // -----------------------------------------------------------------
    // endregion

    /** Requests a refresh and loads the Favorites for the user */
    private fun reloadFavorites() {
        favoritesManager.loadFavorites()
    }

    /** Requests a refresh and loads the Stats for the user */
    private fun reloadStats() {
        statsManager.loadStats()
    }

    /**
     * This only delegates to statsManager, so it holds no user-specific state.
     */
    fun trackInstallation() {
        statsManager.trackInstallation()
    }

    /** Once the User is logged in, refresh the managers */
    fun login() {
        // Managers are reset before favorites are reloaded, so the reload is not wiped out by the
        // reset that follows it.
        resetManagers()
        reloadFavorites()
    }

    /** Logs the user out and resets all managers */
    fun logout() {
        preferencesManager.logout()
        socialManager.logoutFacebook()
        // The Parse session is ended after the local preferences and the Facebook login are
        // cleared, and the managers are reset only once the session is gone.
        ParseUser.logOut()
        resetManagers()
    }

    private fun resetManagers() {
        // Reset Stats and Filter
        reloadStats()
        filterManager.reset()
        regionManager.reset()
        favoritesManager.reset()
        partnersManager.reset()
        categoriesManager.reset()
        trackingManager.resetUser()
    }

    /**
     * The user is fetched first and then its product, so the product pointer read by
     * getProductObservable is the fresh one. PRODUCT_CHANGED is emitted only when both fetches
     * succeed.
     */
    fun reload(): Completable = ParseObservable.fetch(this)
            .switchMap { getProductObservable() }
            .toCompletable()
            .doOnError {
                // Only ParseException goes to ParseErrorManager. Other errors reach the subscriber
                // unhandled.
                when(it) {
                    is ParseException -> ParseErrorManager.handleError(it, true)
                }
            }
            .doOnCompleted { refreshSubject.onNext(UserChangeEvent.PRODUCT_CHANGED) }

    /**
     * An empty or whitespace-only fbId does not count as a Facebook account.
     */
    val isFacebookAccount: Boolean get() = !fbId.isNullOrBlank()

    /**
     * Only the Facebook session is ended. The fbId field on this user is left unchanged.
     */
    fun disconnectFacebook() = socialManager.logoutFacebook()

}
