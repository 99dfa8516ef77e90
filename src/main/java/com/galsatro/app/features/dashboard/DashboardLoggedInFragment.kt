/*
 * Shows the logged-in dashboard: a header with the user's name, avatar, membership id, credits or
 * usage progress, visit limits and company logo, above a paged feed list. Feed pages are fetched
 * by offset through requestFeed. updateFeed appends each page and advances unfilteredLength, and
 * InfiniteScrollListener asks for more pages while itemsAvailable holds. Swipe-to-refresh resets
 * all three through resetPaging. Card callbacks from FeedAdapter (claps, reactions, video,
 * details, referral sharing) land in the interaction overrides, which look items up by adapter
 * position or object id. onViewCreated builds the list and its listeners, onStart fills user data
 * and watches product changes, onResume reloads stats, limits and the verification check, and
 * onStop cancels the pending feed page; the app bar height is cut in pixels as header rows are
 * hidden, so each row must be subtracted only once.
 */
package com.galsatro.app.features.dashboard

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zenderio.toolkit.kotlin.Utils.extensions.*
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.WebViewActivity
import com.galsatro.app.features.coachmarks.CoachmarkManager
import com.galsatro.app.features.coachmarks.CoachmarkTypes
import com.galsatro.app.features.feed.FeedManager
import com.galsatro.app.features.feed.adapter.FeedAdapter
import com.galsatro.app.features.feed.community.FeedCommunityCardInteractions
import com.galsatro.app.features.feed.details.FeedDetailsActivity
import com.galsatro.app.features.feed.details.participants.ParticipantsBottomSheet
import com.galsatro.app.features.feed.news.FeedNewsCardInteractions
import com.galsatro.app.features.feed.referral.FeedReferralCardInteractions
import com.galsatro.app.features.feed.referral.ReferralInfo
import com.galsatro.app.features.feed.survey.FeedSurveyCardInteractions
import com.galsatro.app.features.feed.video.VideoPlayerActivity
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.limits.LimitsManager
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.products.ProductManager
import com.galsatro.app.features.shared.elements.CreditCounter
import com.galsatro.app.features.user.profile.EditProfileActivity
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.models.data.feed.FeedReactions
import com.galsatro.app.models.data.limits.LimitsResponse
import com.galsatro.app.models.data.user.Stats
import com.galsatro.app.models.data.user.UserChangeEvent
import com.galsatro.app.shared.DeeplinkManager
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.ContentLoadingProgress
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.InfiniteScrollListener
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.ReferralHelper
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.extensions.*
import com.galsatro.app.utils.extensions.inflate
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements all four card interaction interfaces so the fragment itself can be handed to
 * FeedAdapter as every listener, and receives activity results forwarded through
 * onActivityResultPass.
 */
class DashboardLoggedInFragment : DashboardFragment(), Listeners.OnFragmentPassListener,
    FeedNewsCardInteractions, FeedCommunityCardInteractions, FeedSurveyCardInteractions, FeedReferralCardInteractions {

    /**
     * Koin's inject delegates are lazy, so each manager is resolved on first access rather than at
     * construction.
     */
    private val feedManager by inject<FeedManager>()
    private val statsManager by inject<StatsManager>()
    private val deeplinkManager by inject<DeeplinkManager>()
    private val preferencesManager by inject<PreferencesManager>()
    private val productManager by inject<ProductManager>()
    private val regionManager by inject<RegionManager>()
    private val limitsManager by inject<LimitsManager>()
    private val coachmarkManager by inject<CoachmarkManager>()

    /**
     * Count of feed items received since the last reset, sent as the offset of the next page. For
     * example, after pages of 20 and 20 items the next request asks from offset 40; resetPaging
     * sets it back to 0.
     */
    private var unfilteredLength: Int = 0
    /**
     * Becomes false once a page comes back empty, which stops the scroll listener from requesting
     * more until resetPaging sets it true again.
     */
    private var itemsAvailable = true
    /**
     * Holds the single feed page request in flight; requestFeed cancels it before starting
     * another, so two pages never race to append.
     */
    private var feedSubscription: Subscription? = null
    /**
     * Set once the product logo has been resolved, so later stats loads on each resume do not
     * subtract the logo row from the app bar again.
     */
    private var loadedLogo = false
    /**
     * Makes the feed item id from the arguments open its details at most once per fragment
     * instance, even though the list is empty again after every refresh.
     */
    private var handledInitialFeedItem = false

    private lateinit var infiniteScrollListener: InfiniteScrollListener

    private var cropImageUri: Uri? = null

    /**
     * Current verification dialog, kept so checkAccountVerification can show it again or dismiss
     * it.
     */
    internal var verificationDialog: AlertDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        trackingManager.trackScreen(AnalyticsScreen.FEED, activity)
    }

    /**
     * Loads one feed item by id and opens its details screen. A null id or a second call returns
     * early, and a failed load is only logged.
     */
    private fun handleInitialFeedItemId(feedItemId: String?) {
        if (feedItemId == null) return
        if (handledInitialFeedItem) return
        // The flag is set before the request starts, so an empty page arriving while this load is
        // pending cannot start a second one.
        handledInitialFeedItem = true

        showLoadingDialog()
        addSubscription(feedManager.getFeedItem(feedItemId), { result ->
            result.prepareParcellation()
            openFeedDetails(result)
        }, { error ->
            LoggerMyClubs.log("Was not able to load details for feed item with id: $feedItemId", error)
        }, {
            hideLoadingDialog()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Returns null when there is no container, because the inflate extension is only reached
        // through a safe call.
        return container?.inflate(R.layout.fragment_dashboard)
    }

    override fun onStart() {
        super.onStart()
        setUserData()

        // The subject is nullable. When present, a PRODUCT_CHANGED event redraws the referral
        // cards so their benefit text follows the new product.
        userManager.refreshSubject?.let {
            addSubscription(it, {
                if (it == UserChangeEvent.PRODUCT_CHANGED) refreshReferralInfo()
            })
        }
    }

    override fun onStop() {
        super.onStop()
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.onPause()
        // Cancelling here keeps a late page from touching the view after stop. unfilteredLength
        // was not advanced, so the same offset is requested again later.
        feedSubscription.safeUnsubscribe()
    }

    /**
     * Any earlier dialog is dismissed first, so only one verification dialog is on screen.
     * Positive sends a verification email, neutral opens profile editing, negative re-checks the
     * product, and a plain dismiss is only logged.
     */
    private fun createVerificationDialog() {
        verificationDialog?.dismiss()
        verificationDialog = null

        verificationDialog = AlertDialogHolder.build(activity, Enums.AlertDialogCode.DIALOG_VERIFICATION_REQUIRED) {
            when (it) {
                Enums.AlertDialogButton.BUTTON_POSITIVE -> {
                    showLoadingDialog()
                    addSubscription(userManager.requestVerificationEmail(),
                        error = { handleError(it) },
                        complete = { hideLoadingDialog() })
                }
                Enums.AlertDialogButton.BUTTON_NEUTRAL -> openEditProfile()
                // Re-checks the product rather than closing outright: the dialog comes back while
                // verification is still required and not stored as done.
                Enums.AlertDialogButton.BUTTON_NEGATIVE -> checkAccountVerification()
                else -> LoggerMyClubs.log(TAG, "Dialog Dismiss")
            }
        }.create()

        verificationDialog?.show()
    }

    /**
     * Shows the content progress while the product list loads. isLoading and the progress are
     * reset only in the success callback, so they stay set if the load fails.
     */
    private fun checkAccountVerification() {
        isLoading = true
        view?.findViewById<ContentLoadingProgress>(R.id.contentLoadingProgress)?.show()
        addSubscription(productManager.productList, {
            // The stored flag wins over the product. Once the account is marked verified locally,
            // the dialog is dismissed even if the product still requires verification.
            if (it.verificationRequired && !preferencesManager.isAccountVerified()) {
                verificationDialog?.show()
            } else {
                preferencesManager.setAccountVerification(true)
                verificationDialog?.dismiss()
            }
            isLoading = false
            view?.findViewById<ContentLoadingProgress>(R.id.contentLoadingProgress)?.hide()
        })
    }

    private fun openEditProfile() {
        startActivity(Intent(activity, EditProfileActivity::class.java))
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Make room for the status bar above the app bar
        view?.findViewById<AppBarLayout>(R.id.appBarLayoutDashboard)?.run {
            // The padding set below pushes the bar's content down by the status bar height.
            // Growing the height by the same amount keeps the visible content area unchanged.
            layoutParams?.apply { height += this@DashboardLoggedInFragment.context?.statusBarHeight ?: 0 }
        }

        view?.findViewById<AppBarLayout>(R.id.appBarLayoutDashboard)?.setPadding(top = context?.statusBarHeight ?: 0)

        // The toolbar content fades in when the bar collapses and fades out when it expands.
        view?.findViewById<AppBarLayout>(R.id.appBarLayoutDashboard)?.onCollapseExpand(view?.findViewById(R.id.collapsingToolbarLayout)) { collapsed ->
            if (collapsed) collapseToolbar() else expandToolbar()
        }

        view?.findViewById<AppBarLayout>(R.id.appBarLayoutDashboard)?.handleSwipeRefreshLayoutState(view?.findViewById(R.id.swipeRefreshLayout))
        // initRecycler must run before initSwipeRefreshLayout: the refresh handler calls
        // resetPaging, which reads the lateinit infiniteScrollListener that initRecycler assigns.
        initRecycler()
        initSwipeRefreshLayout()

        view?.findViewById<RelativeLayout>(R.id.imageHolder)?.setOnClickListener {
            Helper.startActivityByDeeplink(activity, DeeplinkManager.deeplinkProfile)
        }

        showCoachmark()
    }

    /**
     * Cancels any pending page, optionally shows the list's loading footer, and fetches from the
     * current offset. Results go to updateFeed, handleError and handleQueryCompletion. Swipe
     * refresh passes false because its own spinner already shows progress.
     */
    private fun requestFeed(
        showLoading: Boolean = true
    ) {
        feedSubscription.safeUnsubscribe()

        // Posting defers the adapter change, since requestFeed can run from inside a scroll
        // callback, where RecyclerView does not allow adapter updates.
        if (showLoading) view?.findViewById<RecyclerView>(R.id.recyclerView)?.post {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.showLoading()
        }

        LoggerMyClubs.log(TAG, "Requesting feed with offset $unfilteredLength")
        feedSubscription = feedManager.getFeedItems(
            unfilteredLength
        ).subscribeOnDefaultSchedulers(
            ::updateFeed,
            ::handleError,
            ::handleQueryCompletion
        )
    }

    /**
     * Appends one page. While the list holds no feed cards yet, it checks the arguments for an
     * item id to open. An empty page clears itemsAvailable. For example, offset 0 plus a page of
     * 20 gives offset 20, and a following empty page leaves the offset at 20 and stops paging.
     */
    private fun updateFeed(
        feedItems: List<FeedItem>
    ) {
        LoggerMyClubs.log(Log.INFO, fragmentName, "Got %s feed items", feedItems.size)
        // Only entries of the FEED_NEWS and FEED view types count here, so other adapter entries
        // do not make the list look non-empty.
        val currentItems = view?.findViewById<RecyclerView>(R.id.recyclerView)
            .getItems(AdapterConstants.FEED_NEWS, AdapterConstants.FEED)
        if (currentItems.isEmpty()) {
            arguments?.let {
                if (it.containsKey(keyFeedItemId)) {
                    val feedItemId = it.getString(keyFeedItemId)
                    handleInitialFeedItemId(feedItemId)
                }
            }
        }

        itemsAvailable = feedItems.isNotEmpty()

        unfilteredLength += feedItems.size
        (view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? FeedAdapter)?.updateItems(feedItems)
    }

    /**
     * Clears the finished subscription and stops the swipe refresh spinner after the last page
     * callback.
     */
    private fun handleQueryCompletion() {
        feedSubscription.safeUnsubscribe()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.also { it.isRefreshing = false }
    }

    /**
     * Reloads one item after a booking. The partner comes from the copy already in the list and is
     * null when that id is not found. The request goes into subscriptions rather than
     * feedSubscription, so paging neither cancels it nor is cancelled by it.
     */
    private fun requestFeedItem(feedId: String) {
        val newsFeedItem = (view?.findViewById<RecyclerView>(R.id.recyclerView).getItem(feedId) as? FeedItem)
        val partner = newsFeedItem?.activity?.partner

        subscriptions.add(feedManager.getFeedItem(feedId, partner)
            .subscribeOnDefaultSchedulers(
                ::updateFeedItem,
                ::handleError
            )
        )
    }

    private fun shouldLoadData(): Boolean {
        return itemsAvailable
    }

    private fun updateFeedItem(feedItem: FeedItem) {
        // An item with no participants left is removed from the list by id; otherwise the list
        // entry is replaced with the fresh copy.
        if (!feedItem.hasParticipants()) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.removeItem(feedItem.objectId)
        } else {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.updateItem(feedItem)
        }
    }

    /**
     * Shared by paging, item reloads, reactions and the verification email. It releases the dialog
     * loading, stops the refresh spinner and hides the loading footer. The offset is not advanced,
     * so the next scroll retries the same page.
     */
    private fun handleError(
        error: Throwable
    ) {
        releaseDialogLoading(true)
        LoggerMyClubs.log(fragmentName, error)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.also { it.isRefreshing = false }
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.post {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.hideLoading()
        }
    }

    private fun handleReactionSuccess() {
        LoggerMyClubs.log(Log.INFO, "Successfully react to feed item")
    }

    /**
     * onClap flips the clap state before the request. On failure this flips it back and redraws
     * the row at the position captured when the clap was made.
     */
    private fun handleClapError(
        error: Throwable,
        position: Int
    ) {
        handleError(error)
        getFeedItem(position)?.also {
            it.toggleClap()
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.updateItem(position, it)
        }
    }

    /**
     * Scroll listeners are cleared before the new one is added, so calling this again never stacks
     * several page loaders. The listener only requests a page while shouldLoadData allows it.
     */
    private fun initRecycler() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.also {
            val layoutManager = LinearLayoutManager(context)

            it.layoutManager = layoutManager
            it.setHasFixedSize(true)

            if (it.adapter == null) {
                it.adapter = FeedAdapter(
                    this,
                    this,
                    this,
                    this
                )
            }

            // Called after the adapter is set, because refreshReferralInfo casts the adapter to
            // FeedAdapter.
            refreshReferralInfo()

            it.clearOnScrollListeners()
            infiniteScrollListener = InfiniteScrollListener({
                if (shouldLoadData()) {
                    requestFeed()
                    LoggerMyClubs.log(TAG, "LOADING NEXT PAGE")
                }
            }, layoutManager)

            it.addOnScrollListener(infiniteScrollListener)
        }
    }

    /**
     * Takes the current product once and gives the adapter the referral code and link, plus the
     * referrer and redeemer benefits when a product exists. RxJava's toSingle signals an error if
     * the source emits no item or more than one, and that error is only logged.
     */
    private fun refreshReferralInfo() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            subscriptions.add(userManager.productObservable.toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // With no context the fragment is detached, and the adapter is left unchanged.
                    this@DashboardLoggedInFragment.context?.run {
                        val referralCode = ReferralHelper.getReferralCode(userManager)
                        val referralLink = ReferralHelper.getReferralLink(this, userManager, regionManager)

                        (adapter as FeedAdapter).apply {
                            if (it == null) setReferralInfo(
                                ReferralInfo(
                                    null, null,
                                    code = referralCode,
                                    link = referralLink
                                )
                            ) else setReferralInfo(
                                ReferralInfo(
                                    it.getReferrerBenefits(false),
                                    it.getRedeemerBenefits(false),
                                    referralCode,
                                    referralLink
                                ))

                            // Redraw the referral cards with the new info
                            if (itemCount > 0) {
                                (0 until itemCount).forEach { index ->
                                    val feedItem = getItem(index) as? FeedItem
                                    // Only rows holding referral items are redrawn, one index at a
                                    // time, instead of the whole list.
                                    if (feedItem != null && feedItem.isReferral) notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }, {
                    LoggerMyClubs.log(TAG, it)
                }))
        }
    }

    override fun onMoreClicked(position: Int) {
        getFeedItem(position)?.apply {
            // The deeplink manager gets the URL first. If it handles it, nothing else happens;
            // otherwise the URL opens in the news web view, with an empty string when it is null.
            if (deeplinkManager.handlePush(this@DashboardLoggedInFragment.activity as MainActivity, url, true)) return

            this@DashboardLoggedInFragment.context?.startActivity<WebViewActivity>(
                "EXTRA_TYPE" to Enums.WebViewType.NEWS,
                "EXTRA_URL" to (url ?: "")
            )
        }
    }

    /**
     * Nothing happens without a video URL. The inline playback position, 0 when unknown, is passed
     * on so the full-screen player starts there. The position comes back through
     * onActivityResultPass and handleVideoActivityResult.
     */
    override fun onFullscreen(position: Int) {
        getFeedItem(position)?.apply {
            videoPlayerState?.url?.let {
                val position = this.videoPlayerState?.currentPosition ?: 0

                VideoPlayerActivity.start(
                    this@DashboardLoggedInFragment.activity,
                    objectId,
                    it,
                    position
                )
            }
        }
    }

    override fun onReacted(position: Int) {
        getFeedItem(position)?.objectId?.let {
            // Sends the reaction for the item's id and changes nothing in the list.
            feedManager.react(feedId = it)
        }
    }

    /**
     * The state is flipped and redrawn before the server call, then clap or unclap is chosen from
     * the new state. For example, an item that was not clapped is toggled to clapped, sends clap
     * and tracks CLAP. Tracking uses the new state whatever the request's outcome.
     */
    override fun onClap(position: Int) {
        val feedItem = getFeedItem(position) ?: return

        feedItem.toggleClap()

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.updateItem(feedItem)

        val observable = if (feedItem.hasClapped())
            feedManager.clap(feedItem.objectId) else feedManager.unclap(feedItem.objectId)

        subscriptions.add(observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleReactionSuccess) {
                handleClapError(it, position)
            })

        if (feedItem.hasClapped())
            trackingManager.trackEvent(AnalyticsEvent.CLAP, AnalyticsCategory.FEED_ITEM, feedItem.objectId)
        else
            trackingManager.trackEvent(AnalyticsEvent.UNCLAP, AnalyticsCategory.FEED_ITEM, feedItem.objectId)
    }

    /**
     * Commenting and tapping a card's details both open the same details screen.
     */
    override fun onComment(position: Int) {
        openFeedDetails(position)
    }

    override fun onParticipate(position: Int) {
        // Opens the item's info screen rather than its details.
        openActivityFromFeed(position)
    }

    override fun onDetails(position: Int) {
        openFeedDetails(position)
    }

    /**
     * Unlike onMoreClicked, this goes straight to the web view without offering the URL to the
     * deeplink manager.
     */
    override fun onParticipateClicked(position: Int) {
        getFeedItem(position)?.apply {
            this@DashboardLoggedInFragment.context?.startActivity<WebViewActivity>(
                "EXTRA_TYPE" to Enums.WebViewType.NEWS,
                "EXTRA_URL" to (url ?: "")
            )
        }
    }

    private fun openFeedDetails(position: Int) {
        getFeedItem(position)?.apply {
            openFeedDetails(this)
        }
    }

    /**
     * The `context ?: return` inside the argument returns from this whole method, so no activity
     * is started without a context.
     */
    private fun openActivityFromFeed(position: Int) {
        val feedItem = getFeedItem(position) ?: return
        feedItem.prepareParcellation()

        activity?.also { activity ->
            activity.startActivity(
                InfoActivity.getStartIntent(
                    context ?: return,
                    feedItem
                )
            )
        }
    }

    /**
     * The item is prepared for parcelling before it goes into the details intent. Without an
     * activity the method returns silently.
     */
    private fun openFeedDetails(feedItem: FeedItem) {
        feedItem.prepareParcellation()
        FeedDetailsActivity.start(activity ?: return, feedItem)
    }

    /**
     * Loads who clapped for the item and shows them in a bottom sheet. The dialog loading set here
     * is released by completedReactionsQuery on success or by handleError on failure.
     */
    override fun onClapLongPress(position: Int) {
        getFeedItem(position)?.objectId?.let {
            setDialogLoading(true)

            addSubscription(feedManager.getFeedItemReactions(it)
                .subscribeOnDefaultSchedulers(
                    ::loadedReactions,
                    ::handleError,
                    ::completedReactionsQuery
                ))
        }
    }

    private fun loadedReactions(reactions: FeedReactions) {
        ParticipantsBottomSheet.show(childFragmentManager, reactions.claps)
    }

    private fun completedReactionsQuery() {
        releaseDialogLoading(true)
    }

    /**
     * Null when the view is gone or the entry at that position is not a FeedItem.
     */
    private fun getFeedItem(position: Int): FeedItem? {
        return view?.findViewById<RecyclerView>(R.id.recyclerView)?.getItem(position) as? FeedItem
    }

    /**
     * Lookup by object id, used where positions may have shifted, such as video results.
     */
    private fun getFeedItem(objectId: String): FeedItem? {
        return view?.findViewById<RecyclerView>(R.id.recyclerView)?.getItem(objectId) as? FeedItem
    }

    private fun initSwipeRefreshLayout() {
        // A refresh reloads from offset 0 without the list footer, since the refresh spinner is
        // already showing.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            resetPaging()
            requestFeed(false)
        }
    }

    /**
     * Empties the list, resets the offset and paging flag, and resets the scroll listener's own
     * state so it starts counting from the top again. The emptied list lets updateFeed check the
     * arguments again, but handledInitialFeedItem keeps the item from reopening.
     */
    private fun resetPaging() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.clear()
        unfilteredLength = 0
        itemsAvailable = true
        infiniteScrollListener.resetState()
    }

    /**
     * Does nothing without a user. An empty or null first name shows the new_user text. Without an
     * image both avatars get their default drawables. The background is male only for "m" in any
     * letter case; any other value gets the female image.
     */
    private fun setUserData() {
        userManager.getUser()?.also {
            view?.findViewById<AppCompatTextView>(R.id.tvUserName)?.also { tvUserName ->
                val firstName = it.firstName
                tvUserName.text = if (firstName == null || firstName.isEmpty()) {
                    getString(R.string.new_user)
                } else {
                    firstName
                }
            }

            view?.findViewById<AppCompatTextView>(R.id.tvMembershipID)?.text = it.memberId

            view?.findViewById<AppCompatTextView>(R.id.tvToolbarUserName)?.text = it.fullName
            view?.findViewById<AppCompatTextView>(R.id.tvToolbarMembershipID)?.text = it.memberId

            if (!it.userImage.isNullOrEmpty()) {
                view?.findViewById<CircleImageView>(R.id.civUserImage)?.loadImage(
                    it.userImage,
                    R.drawable.drawable_shared_default_avatar_add
                )
                view?.findViewById<CircleImageView>(R.id.civToolbarUserImage)?.loadImage(
                    it.userImage,
                    R.drawable.drawable_shared_default_avatar_large
                )
            } else {
                view?.findViewById<CircleImageView>(R.id.civUserImage)?.setImageResource(R.drawable.drawable_shared_default_avatar_add)
                view?.findViewById<CircleImageView>(R.id.civToolbarUserImage)?.setImageResource(
                    R.drawable.drawable_shared_default_avatar_large
                )
            }

            val background = when {
                it.sex.equals("m", true) -> R.drawable.img_dashboard_background_male
                else -> R.drawable.img_dashboard_background_female
            }

            view?.findViewById<AppCompatImageView>(R.id.ivBackground)?.setImageResource(background)
        }
    }

    /**
     * Stats and limits load independently on the IO scheduler, with results delivered on the main
     * thread. Since onResume calls this, every resume reloads both.
     */
    private fun setUserAccountData() {
        subscriptions.add(statsManager.getStats()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                ::handleStatsLoaded,
                ::handleStatsLoadError
            ))

        subscriptions.add(limitsManager.loadLimits()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                ::handleVisitsLoaded,
                ::handleVisitsLoadError
            ))
    }

    override fun onResume() {
        super.onResume()

        setUserAccountData()

        // The check runs only while the account is not stored as verified. The stored flag becomes
        // true once the product does not require verification. If it does, the dialog is created
        // and the flag stays false (false or false). Errors are ignored.
        if (!preferencesManager.isAccountVerified())
            addSubscription(productManager.productList, {
                if (it.verificationRequired) createVerificationDialog()
                preferencesManager.setAccountVerification(!it.verificationRequired || preferencesManager.isAccountVerified())
            }, {})

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.also {
            // An empty adapter shows the list's loading state while the first page is awaited.
            if (it.isEmpty()) view?.findViewById<RecyclerView>(R.id.recyclerView)?.showLoading()
        }
    }

    private fun showCoachmark() {
        // The profile coachmark is anchored on the user info holder, and the manager decides when
        // it is ready to appear.
        coachmarkManager.showCoachmarkWhenReady(
            this.view?.findViewById(R.id.llUserInfoHolder),
            activity,
            listOf(
                this.view?.findViewById<View>(R.id.llUserInfoHolder) to CoachmarkTypes.Feed.Profile
            )
        )
    }

    private fun handleStatsLoaded(stats: Stats) {
        // Pooled accounts get the usage progress row instead of the credit counter. For example, a
        // ratio of 0.07 gives 7 and the red tint because 7 is at most 10, while 0.5 gives 50 with
        // the green tint and creme text.
        if (stats.isPool) {
            view?.findViewById<RelativeLayout>(R.id.progressHolder)?.visibility = View.VISIBLE

            // The 12 is subtracted only while the counter is still showing, so repeated loads on
            // resume do not shrink the bar twice.
            if (view?.findViewById<CreditCounter>(R.id.creditHolder)?.visibility != View.GONE)
                view?.findViewById<AppBarLayout>(R.id.appBarLayoutDashboard)?.layoutParams?.apply { height -= getPx(12) }

            view?.findViewById<CreditCounter>(R.id.creditHolder)?.visibility = View.GONE

            val currentValue = (stats.creditsUsedRatio * 100).toInt()

            view?.findViewById<ProgressBar>(R.id.progressBar)?.max = 100
            view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = currentValue

            if (currentValue <= 10) {
                view?.findViewById<AppCompatTextView>(R.id.tvCreditsLeft)?.setTextColor(getColor(R.color.orange_red, Color.RED))
                view?.findViewById<ProgressBar>(R.id.progressBar)?.progressTintList = ColorStateList.valueOf(getColor(R.color.orange_red, Color.RED))
            } else {
                view?.findViewById<AppCompatTextView>(R.id.tvCreditsLeft)?.setTextColor(getColor(R.color.creme, Color.WHITE))
                view?.findViewById<ProgressBar>(R.id.progressBar)?.progressTintList = ColorStateList.valueOf(getColor(R.color.progress_green, Color.GREEN))
            }

            view?.findViewById<AppCompatTextView>(R.id.tvCreditsLeft)?.text = stats.availableCredits.toString()
            // With no context this returns from the whole handler, skipping the billing period,
            // the layout bias and the logo step.
            view?.findViewById<AppCompatTextView>(R.id.tvCreditsTotal)?.text = "/ ${stats.totalCreditsText(context ?: return)}"

            stats.billingPeriod?.apply {
                val start = this.start.shortDayFormat(applicationContext)
                val end = this.end.shortDayFormat(applicationContext)
                view?.findViewById<AppCompatTextView>(R.id.tvBillingPeriod)?.text = String.format(getString(R.string.billing_period_format), start, end)
            }

            view?.findViewById<LinearLayout>(R.id.holderInfo)?.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // A bias of 0 pins the info holder to the top of its constraints. Assigning
                    // layoutParams back applies the changed bias.
                    verticalBias = 0f
                    layoutParams = this
                }
            }
        } else {
            // Unlimited products hide the counter, and other products show the number of available
            // credits in it.
            if (stats.productIsUnlimited) view?.findViewById<View>(R.id.creditHolder)?.makeGone()
            else view?.findViewById<View>(R.id.creditHolder)?.makeVisible()?.also {
                view?.findViewById<CreditCounter>(R.id.creditHolder)?.showCredits(stats.availableCredits())
            }


            // The progress row is subtracted from the bar only if it was not already gone, which
            // keeps this branch idempotent across reloads.
            if (view?.findViewById<RelativeLayout>(R.id.progressHolder)?.visibility != View.GONE)
                view?.findViewById<AppBarLayout>(R.id.appBarLayoutDashboard)?.layoutParams?.apply { height -= getPx(45) }
            view?.findViewById<RelativeLayout>(R.id.progressHolder)?.visibility = View.GONE
        }

        // The logo observable is subscribed once per fragment. A null logo hides its holder and
        // removes 38 from the bar; otherwise the holder shows the loaded image.
        if (!loadedLogo)
            userManager.getUser()?.productLogoUrl?.subscribeOnDefaultSchedulers({
                if (it == null) {
                    view?.findViewById<View>(R.id.companyLogoHolder)?.visibility = View.GONE
                    if (view?.findViewById<View>(R.id.companyLogoHolder)?.visibility != View.VISIBLE)
                        view?.findViewById<AppBarLayout>(R.id.appBarLayoutDashboard)?.layoutParams?.apply { height -= getPx(38) }
                    loadedLogo = true
                } else {
                    view?.findViewById<View>(R.id.companyLogoHolder)?.visibility = View.VISIBLE
                    loadedLogo = true
                    view?.findViewById<AppCompatImageView>(R.id.companyLogo)?.loadImage(it)
                }
            })
    }

    private fun handleStatsLoadError(error: Throwable) {
        LoggerMyClubs.log(TAG, error)
        // The amounts are summed before any holder is hidden, because each check needs the
        // visibility from before this handler. For example, with the counter and logo showing and
        // the progress row gone, the bar shrinks by getPx(12) plus getPx(38).
        var reduction = 0
        if (view?.findViewById<CreditCounter>(R.id.creditHolder)?.visibility != View.GONE) reduction += getPx(12)
        if (view?.findViewById<RelativeLayout>(R.id.progressHolder)?.visibility != View.GONE) reduction += getPx(45)
        if (view?.findViewById<View>(R.id.companyLogoHolder)?.visibility != View.GONE) reduction += getPx(38)
        view?.findViewById<CreditCounter>(R.id.creditHolder)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.progressHolder)?.visibility = View.GONE
        view?.findViewById<View>(R.id.companyLogoHolder)?.visibility = View.GONE
        // The three amounts match the reductions in handleStatsLoaded for the progress row (45dp),
        // the company logo (38dp) and the credit counter (12dp), and only holders still showing
        // are counted, so a failed stats load shrinks the app bar as hiding those holders would.
        view?.findViewById<AppBarLayout>(R.id.appBarLayoutDashboard)?.layoutParams?.apply { height -= reduction }
    }

    /**
     * The limits holder shows, and opens the limits screen on tap, only when the response has a
     * non-empty limit list.
     */
    private fun handleVisitsLoaded(response: LimitsResponse) {
        val limits = response.limits
        view?.findViewById<LinearLayout>(R.id.membershipLimitsHolder)?.apply {
            if (limits == null || limits.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener { Helper.startActivityByDeeplink(activity, DeeplinkManager.deeplinkLimits) }
            }
        }

        // Any visits left give the alert icon; zero or fewer give the exceeded icon.
        if (response.visit.visitsAvailable > 0) {
            view?.findViewById<ImageView>(R.id.membershipLimitsIv)?.setImageResource(R.drawable.ic_alert_white)
        } else {

            view?.findViewById<ImageView>(R.id.membershipLimitsIv)?.setImageResource(R.drawable.ic_membership_limit_exceeded)
        }
    }

    private fun handleVisitsLoadError(error: Throwable) {
        LoggerMyClubs.log(TAG, error)
        // A failed limits load hides the holder rather than showing stale or empty limits.
        view?.findViewById<LinearLayout>(R.id.membershipLimitsHolder)?.visibility = View.GONE
    }

    /**
     * The fade runs 100 ms shorter than the collapsing layout's scrim animation, so it finishes
     * first; a 600 ms scrim gives a 500 ms fade.
     */
    private fun collapseToolbar() {
        view?.findViewById<RelativeLayout>(R.id.toolbarContent)?.animate()
                ?.alpha(1f)
                ?.setDuration(view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)!!.scrimAnimationDuration - 100)
    }

    private fun expandToolbar() {
        view?.findViewById<RelativeLayout>(R.id.toolbarContent)?.animate()
                ?.alpha(0f)
                ?.setDuration(view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)!!.scrimAnimationDuration - 100)
    }

    /**
     * The player returns the id and a Long position, which is narrowed to Int and stored in the
     * item's player state before the row is redrawn. A missing id or an item no longer in the list
     * ends the method.
     */
    private fun handleVideoActivityResult(data: Intent) {
        val objectId = data.getStringExtra("keyVideoId")
        val position = data.getLongExtra("keyVideoPosition", 0)

        objectId ?: return
        val feedItem = getFeedItem(objectId) ?: return

        feedItem.videoPlayerState?.currentPosition = position.toInt()
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.updateItem(feedItem)
    }

    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(position, requestCode, resultCode, data)
        // Only the first matching branch runs. Booking results reload a single item, video results
        // restore playback, and returning from the profile requests another page at the current
        // offset without resetting the list.
        when {
            requestCode == bookingRequestCode && data?.hasExtra("keyFeedId") == true -> {
                if (resultCode == Activity.RESULT_OK) {
                    val feedId = data.getStringExtra("keyFeedId")
                    // A null id becomes an empty string, so the item is still requested and is
                    // looked up in the list with that empty id.
                    requestFeedItem(feedId ?: "")
                }
            }
            requestCode == VideoPlayerActivity.videoPlayerRequestCode && resultCode == Activity.RESULT_OK && data?.hasExtra("keyVideoPosition") == true && data.hasExtra("keyVideoId") -> {
                handleVideoActivityResult(data)
            }
            requestCode == MainActivity.openProfileRequestCode -> {
                requestFeed()
            }
        }
    }

    override fun onCopyButtonClicked(code: String) {
        // Copies the referral code along with the copied confirmation text.
        context?.copyTextToClipboard(code, getString(R.string.recommend_status_copied))
    }

    override fun onReferralItemClicked(link: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // The link is shared as plain text through the system chooser. SHARE is tracked when the
        // chooser opens, whether or not anything is sent.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_headline)))
        trackingManager.trackEvent(AnalyticsEvent.SHARE, AnalyticsCategory.REFERRAL)
    }

    companion object {

        /**
         * The id is stored in the arguments and read by updateFeed when the first page arrives,
         * after which handleInitialFeedItemId opens it.
         */
        fun newInstance(feedItemId: String) = DashboardLoggedInFragment().also {
            it.arguments = bundleOf(Pair(keyFeedItemId, feedItemId))
        }

        private const val keyFeedItemId = "keyFeedItemId"

        /**
         * Results with this code that carry keyFeedId and RESULT_OK reload that one feed item.
         */
        const val bookingRequestCode = 100
    }
}
