/*
 * Hosts the info pages for an activity, a partner or a category. showContent reads the intent
 * extras in a fixed order: an activity (or a booking's activity), then a partner, then a category,
 * then ids that are loaded from the server; with none of these it finishes. The header, favourite
 * state and share sheet live here. The page fragment in flContent is reached through
 * currentFragment, and ActivityInfoFragment drives the booking button, the reservation picker and
 * the share sheet through the public methods. Each favourite or booking change rebuilds the result
 * for the opener in updateResult.
 */
package com.galsatro.app.features.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.databinding.ActivityInfoBinding
import com.galsatro.app.features.base.activities.ActivityViewBindingProperty
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.base.activities.findRootView
import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.feed.FeedManager
import com.galsatro.app.features.info.combined.CategoryInfoFragment
import com.galsatro.app.features.info.elements.ReservationHolder
import com.galsatro.app.features.info.models.InfoDetails
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.page.ActivityListPageFragment
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.activities.ActivityDate
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.ApiDate
import com.galsatro.app.shared.ActivityManager
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.MapInfoType
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.loadImage
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers

import org.koin.android.ext.android.inject

/**
 * Details of an activity, a partner or a category: the header with cover, title, favourite and
 * share buttons, the page's fragment below it, and for activities the booking button, the
 * reservation picker and the share sheet shown after a booking.
 */
class InfoActivity : RxBaseActivity() {

    companion object {
        private const val keyActivity = "keyActivity"
        private const val keyActivityDate = "keyActivityDate"
        private const val keyTime = "keyTime"
        private const val keyBooking = "keyBooking"
        private const val keyPartner = "keyPartner"
        private const val keyCategory = "keyCategory"
        private const val keyActivityId = "keyActivityId"
        private const val keyIsClass = "keyIsClass"
        private const val keyPartnerId = "keyPartnerId"
        private const val keyCategoryId = "keyCategoryId"

        /**
         * The activity's date must not point back to the activity (see prepareParcelation). time
         * is the day the activity was listed under, the default day for a reservation.
         */
        fun getStartIntent(context: Context, activity: Activity, time: ApiDate? = null): Intent =
                Intent(context, InfoActivity::class.java).apply {
                    putExtra(keyActivity, activity)
                    // time is put only when it is non-null.
                    time?.let { putExtra(keyTime, it) }
                }

        /**
         * Opens an activity by id, loaded from the server: a class id names an activity date, any
         * other id an activity.
         */
        fun getStartIntent(context: Context, activityId: String, isClass: Boolean): Intent =
                Intent(context, InfoActivity::class.java).apply {
                    putExtra(keyActivityId, activityId)
                    // isClass picks the type the id is loaded as.
                    putExtra(keyIsClass, isClass)
                }

        fun getStartIntent(context: Context, partner: Partner): Intent =
                Intent(context, InfoActivity::class.java).putExtra(keyPartner, partner)

        fun getStartIntent(context: Context, category: Category): Intent =
                Intent(context, InfoActivity::class.java).putExtra(keyCategory, category)

        /**
         * Opens the booked activity with its booking.
         */
        fun getStartIntent(context: Context, booking: Booking): Intent =
                Intent(context, InfoActivity::class.java).putExtra(keyBooking, booking)

        /**
         * Opens the feed item's activity with its date and booking; prepareParcellation must have
         * run on the item.
         */
        fun getStartIntent(context: Context, feedItem: FeedItem): Intent =
                Intent(context, InfoActivity::class.java).apply {
                    // Each part is added only when present; a feed item with none of them gives an
                    // intent that showContent finishes at once.
                    feedItem.activity?.let { putExtra(keyActivity, it) }
                    feedItem.activityDate?.let { putExtra(keyActivityDate, it) }
                    feedItem.booking?.let { putExtra(keyBooking, it) }
                    feedItem.targetStart?.let { putExtra(keyTime, it) }
                }

        fun getStartIntentPartner(context: Context, partnerId: String): Intent =
                Intent(context, InfoActivity::class.java).putExtra(keyPartnerId, partnerId)

        fun getStartIntentCategory(context: Context, categoryId: String): Intent =
                Intent(context, InfoActivity::class.java).putExtra(keyCategoryId, categoryId)
    }

    private val activityManager: ActivityManager by inject()
    private val partnersManager: PartnersManager by inject()
    private val categoriesManager: CategoriesManager by inject()
    private val favoritesManager: FavoritesManager by inject()
    private val feedManager: FeedManager by inject()
    private val regionManager: RegionManager by inject()
    private val trackingManager: TrackingManager by inject()

    private val viewBinding by ActivityViewBindingProperty { ActivityInfoBinding.bind(findRootView()) }

    /**
     * showContent and the load paths call only one of showActivity and showPartner, so at most one
     * of these is set; they decide what the favourite and share buttons act on.
     */
    private var shownActivity: Activity? = null
    private var shownPartner: Partner? = null
    private var isFavorite = false

    // The result tells the opener what changed: RESULT_OK after a booking or cancellation, the
    // favourites code with the activity id after a favourite toggle.
    private val resultData = Intent()
    /**
     * Once true, it stays true, and RESULT_OK then wins over the favourites code.
     */
    private var bookingChanged = false

    /**
     * Exposed for ActivityInfoFragment, which wires and drives both.
     */
    val reservationHolder: ReservationHolder
        get() = viewBinding.reservationHolder

    val actionButton: View
        get() = viewBinding.actionBtnHolder.btnActionApply

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come first, since initUI binds to the layout's views.
        setContentView(R.layout.activity_info)

        initUI()
        showContent()
    }

    private fun initUI() {
        // Everything stays hidden until a show method decides; a category page never shows the
        // favourite or share buttons.
        viewBinding.actionBtnHolder.root.makeGone()
        viewBinding.participationModeChip.makeGone()
        viewBinding.tvHint.makeGone()
        viewBinding.fabFavorite.makeGone()
        viewBinding.fabShare.makeGone()
        hideShareSheet()

        viewBinding.actionBtnHolder.btnActionApply.setOnClickListener {
            (currentFragment() as? ActivityInfoFragment)?.onActionButtonClicked()
        }
        viewBinding.fabFavorite.setOnClickListener { actionFavorite() }
        viewBinding.fabShare.setOnClickListener { actionShare() }

        viewBinding.bottomSheetBackdrop.setOnClickListener { hideShareSheet() }
        viewBinding.btShareFinish.setOnClickListener { hideShareSheet() }
        viewBinding.btShareNative.setOnClickListener { (currentFragment() as? ActivityInfoFragment)?.actionShare() }
    }

    private fun showContent() {
        val booking = intent.getParcelableExtra<Booking>(keyBooking)
        // A booking opened on its own supplies the activity.
        val activity = intent.getParcelableExtra<Activity>(keyActivity) ?: booking?.activity
        val partner = intent.getParcelableExtra<Partner>(keyPartner)
        val category = intent.getParcelableExtra<Category>(keyCategory)

        when {
            activity != null -> {
                // The date is filled in from the activity's own date, then the extra date, then
                // the booking's date.
                activity.activityDate = activity.activityDate
                        ?: intent.getParcelableExtra<ActivityDate>(keyActivityDate)
                        ?: booking?.activityDate
                // The reservation day is the extra time, else the booking's start.
                showActivity(activity, intent.getParcelableExtra<ApiDate>(keyTime) ?: booking?.start, booking)
            }
            partner != null -> showPartner(partner)
            category != null -> showCategory(category)
            // A null id is passed on as an empty string.
            intent.hasExtra(keyActivityId) -> loadActivity(intent.getStringExtra(keyActivityId) ?: "", intent.getBooleanExtra(keyIsClass, false))
            intent.hasExtra(keyPartnerId) -> loadPartner(intent.getStringExtra(keyPartnerId) ?: "")
            intent.hasExtra(keyCategoryId) -> loadCategory(intent.getStringExtra(keyCategoryId) ?: "")
            else -> finish()
        }
    }

    private fun showActivity(activity: Activity, time: ApiDate?, booking: Booking?) {
        shownActivity = activity
        setInfoDetails(activity)

        viewBinding.participationModeChip.setMode(activity.getParticipationMode())
        if (TextUtils.isEmpty(activity.info)) {
            viewBinding.tvHint.makeGone()
        } else {
            viewBinding.tvHint.text = activity.info
            viewBinding.tvHint.makeVisible()
        }
        viewBinding.fabShare.makeVisible()
        // The favourite is taken from the model's flag or from the favourites manager's list.
        initFavorite(activity.favourite == true || favoritesManager.favoriteActivities.contains(activity.objectId))

        addFragment(ActivityInfoFragment.newInstance(activity, time, booking), false, R.id.flContent)
    }

    private fun showPartner(partner: Partner) {
        shownPartner = partner
        setInfoDetails(partner)

        viewBinding.fabShare.makeVisible()
        initFavorite(partner.favourite == true || favoritesManager.favoritePartners.contains(partner.objectId))

        addFragment(PartnerInfoFragment.newInstance(partner), false, R.id.flContent)
    }

    private fun showCategory(category: Category) {
        setInfoDetails(category)

        // Only the header and the fragment; the favourite and share buttons stay hidden.
        addFragment(CategoryInfoFragment.newInstance(category), false, R.id.flContent)
    }

    private fun setInfoDetails(infoDetails: InfoDetails) {
        val categoryName = infoDetails.categoryName
        viewBinding.collapsingToolbarLayout.title =
                if (categoryName.isNullOrBlank()) infoDetails.categoryNameFallback else categoryName
        viewBinding.ivCoverImage.loadImage(infoDetails.imageUrl, infoDetails.imageUrlFallback)
    }

    /*
     * Loading by id, for deep links
     */

    private fun loadActivity(activityId: String, isClass: Boolean) {
        // If loading is refused, nothing loads; success and failure both release it.
        if (!tryStartLoading(true)) return
        val type = if (isClass) ActivityType.COURSE else ActivityType.INFRASTRUCTURE
        addSubscription(activityManager.get(activityId, type).take(1).subscribeOnDefaultSchedulers({
            releaseLoading()
            // Runs before showActivity, which parcels the activity into the fragment's arguments.
            it.prepareParcelation()
            showActivity(it, null, null)
        }, { onLoadFailed() }))
    }

    private fun loadPartner(partnerId: String) {
        if (!tryStartLoading(true)) return
        addSubscription(partnersManager[partnerId].take(1).subscribeOnDefaultSchedulers({
            releaseLoading()
            showPartner(it)
        }, { onLoadFailed() }))
    }

    /**
     * Links name the category by id or by slug.
     */
    private fun loadCategory(categoryId: String) {
        if (!tryStartLoading(true)) return
        addSubscription(categoriesManager.getCategories().take(1).subscribeOnDefaultSchedulers({ categories ->
            releaseLoading()
            // The first category whose id or slug matches wins.
            val category = categories.firstOrNull { it.objectId == categoryId || it.slug == categoryId }
            if (category != null) showCategory(category) else onLoadFailed()
        }, { onLoadFailed() }))
    }

    private fun onLoadFailed() {
        releaseLoading()
        // Closing the error dialog finishes the screen.
        AlertDialogHolder.show(this, Enums.AlertDialogCode.DIALOG_ERROR_SOMETHING_WENT_WRONG) { finish() }
    }

    /*
     * Header actions
     */

    private fun initFavorite(favorite: Boolean) {
        isFavorite = favorite
        viewBinding.fabFavorite.makeVisible()
        updateFavoriteButton()
    }

    private fun updateFavoriteButton() {
        viewBinding.fabFavorite.setImageResource(
                if (isFavorite) R.drawable.ic_search_menu_favorite_filled_white else R.drawable.ic_search_menu_favorite_white)
    }

    private fun actionFavorite() {
        // A logged-out member gets an alert and the favourite is not toggled.
        if (!mUserManager.isLoggedIn()) {
            AlertDialogHolder.show(this, R.string.favorite_without_user_title, R.string.favorite_without_user_message, false, true, null)
            return
        }
        // The flag is flipped before either block runs, so both the model and the manager get the
        // new value.
        isFavorite = !isFavorite
        val event = if (isFavorite) AnalyticsEvent.FAVORITE else AnalyticsEvent.UNFAVORITE

        shownActivity?.let { activity ->
            activity.favourite = isFavorite
            if (isFavorite) favoritesManager.addFavoriteActivity(activity.objectId) else favoritesManager.removeFavoriteActivity(activity.objectId)
            trackingManager.trackEvent(event, AnalyticsCategory.ACTIVITY)

            // A second toggle undoes the first, so the opener only hears of a real change.
            if (resultData.hasExtra(ActivityListPageFragment.resultKeyFavoritesChangedId)) {
                resultData.removeExtra(ActivityListPageFragment.resultKeyFavoritesChangedId)
            } else {
                resultData.putExtra(ActivityListPageFragment.resultKeyFavoritesChangedId, activity.objectId)
            }
            updateResult()
        }
        shownPartner?.let { partner ->
            partner.favourite = isFavorite
            if (isFavorite) favoritesManager.addFavoritePartner(partner.objectId) else favoritesManager.removeFavoritePartner(partner.objectId)
            trackingManager.trackEvent(event, AnalyticsCategory.PARTNER)
        }
        updateFavoriteButton()
    }

    private fun actionShare() {
        val partner = shownPartner
        if (partner != null) {
            // A partner is shared at once through its own intent; an activity's link is made by
            // its fragment, and a category page shares nothing.
            startActivity(Intent.createChooser(partner.shareIntent(this, regionManager.getUserCountry()?.code), getString(R.string.share_headline)))
            trackingManager.trackEvent(AnalyticsEvent.SHARE, AnalyticsCategory.PARTNER)
        } else {
            (currentFragment() as? ActivityInfoFragment)?.actionShare()
        }
    }

    /**
     * Opens the map for the shown page: an activity or a partner with navigation to the place, a
     * category with its activities.
     */
    fun actionOpenMap() {
        // Pages other than BaseInfoFragment open no map.
        val fragment = currentFragment() as? BaseInfoFragment ?: return
        val type = fragment.getTypeForMap()
        val title = fragment.getNameForMap()

        addSubscription(fragment.getActivitiesForMap().take(1).subscribeOnDefaultSchedulers({ activities ->
            if (activities.isEmpty()) return@subscribeOnDefaultSchedulers
            when (type) {
                // Partner and activity maps get navigation info; other types use the map's
                // default.
                MapType.PARTNER -> PartnersMapActivity.startActivity(this, title, type, activities, MapInfoType.NAVIGATION)
                MapType.ACTIVITY -> ActivitiesMapActivity.startActivity(this, title, type, activities, MapInfoType.NAVIGATION)
                else -> ActivitiesMapActivity.startActivity(this, title, type, activities)
            }
        }))
    }

    fun actionShareLink(shareLink: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareLink)
        }
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_headline)))
        trackingManager.trackEvent(AnalyticsEvent.SHARE, AnalyticsCategory.ACTIVITY)
    }

    /*
     * Booking, set by ActivityInfoFragment
     */

    /**
     * A null text hides the booking button.
     */
    fun setActionButton(text: String?, enabled: Boolean) {
        // Otherwise the button is shown with the given text and enabled state.
        if (text == null) {
            viewBinding.actionBtnHolder.root.makeGone()
        } else {
            viewBinding.actionBtnHolder.root.makeVisible()
            viewBinding.actionBtnHolder.btnActionApply.text = text
            viewBinding.actionBtnHolder.btnActionApply.isEnabled = enabled
        }
    }

    fun setBookingChanged() {
        bookingChanged = true
        updateResult()
    }

    private fun updateResult() {
        // The first match wins: a booking change, then a favourite change, else cancelled.
        val resultCode = when {
            bookingChanged -> RESULT_OK
            resultData.hasExtra(ActivityListPageFragment.resultKeyFavoritesChangedId) -> ActivityListPageFragment.resultCodeFavoritesChanged
            else -> RESULT_CANCELED
        }
        // Set on every change, so the screen returns the latest result whenever it finishes.
        setResult(resultCode, resultData)
    }

    /**
     * Offers to post the booking to the newsfeed or to share its link.
     */
    fun showShareSheet(booking: Booking, isDropIn: Boolean) {
        viewBinding.tvShareTitle.setText(if (isDropIn) R.string.share_dropin_title else R.string.share_booking_title)
        viewBinding.tvShareDescription.setText(if (isDropIn) R.string.share_dropin_message else R.string.share_booking_message)
        // Re-enabled on each show, since an earlier share may have disabled them.
        viewBinding.btShareNative.isEnabled = true
        viewBinding.btShareNewsfeed.isEnabled = true
        // Replaces the listener, so the newsfeed post uses this booking.
        viewBinding.btShareNewsfeed.setOnClickListener { publishToNewsfeed(booking) }

        viewBinding.bottomSheetBackdrop.makeVisible()
        viewBinding.bottomSheetRecommendation.makeVisible()
    }

    private fun publishToNewsfeed(booking: Booking) {
        // Disabled while posting so a second tap cannot post twice; an error enables it again,
        // while success leaves it disabled.
        viewBinding.btShareNewsfeed.isEnabled = false
        addSubscription(feedManager.publishFeed(booking.objectId).subscribeOnDefaultSchedulers({
            trackingManager.trackEvent(AnalyticsEvent.SHARE, AnalyticsCategory.FEED_ITEM)
            setShareFinishDone()
        }, {
            viewBinding.btShareNewsfeed.isEnabled = true
            AlertDialogHolder.showError(this, it)
        }))
    }

    fun setShareFinishDone() {
        viewBinding.btShareFinish.setText(R.string.button_finish)
    }

    fun setShareNativeDone() {
        viewBinding.btShareNative.isEnabled = false
    }

    private fun hideShareSheet() {
        viewBinding.bottomSheetBackdrop.makeGone()
        viewBinding.bottomSheetRecommendation.makeGone()
    }

    /**
     * Null when no fragment sits in flContent.
     */
    private fun currentFragment() = supportFragmentManager.findFragmentById(R.id.flContent)

    /*
     * Navigation
     */

    override fun onResume() {
        super.onResume()
        displayUpNavigation(true, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes at once, unlike back, which first closes an open sheet.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // An open share sheet or reservation picker closes first.
        when {
            viewBinding.bottomSheetRecommendation.visibility == View.VISIBLE -> hideShareSheet()
            viewBinding.reservationHolder.visibility == View.VISIBLE -> viewBinding.reservationHolder.hide()
            else -> super.onBackPressed()
        }
    }

    /**
     * Results, such as the video position from the fullscreen player, go on to the shown page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (currentFragment() as? Listeners.OnFragmentPassListener)?.onActivityResultPass(0, requestCode, resultCode, data)
    }
}
