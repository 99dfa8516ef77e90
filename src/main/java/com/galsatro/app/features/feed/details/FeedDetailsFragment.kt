/*
 * Shows one feed item in full: a header with the activity's teaser image, time, name, partner,
 * location and overlapping participant avatars, then a list of comments with an input field for
 * posting new ones. The FeedItem comes from the fragment arguments in onCreate. onViewCreated then
 * draws the header, sets up the list, requests comments, wires the input field and sets the
 * toolbar title and click handlers. Each network call is an Rx subscription kept in its own field,
 * and the old one is unsubscribed before a new one is stored, so repeating a request drops the
 * earlier one. Deleting or reporting a comment goes from a child bottom sheet to a confirmation
 * dialog and then to the feed manager, and on success the local comment count on the feed item is
 * adjusted.
 */
package com.galsatro.app.features.feed.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.feed.FeedManager
import com.galsatro.app.features.feed.details.comments.CommentInteractions
import com.galsatro.app.features.feed.details.comments.CommentReactionBottomSheet
import com.galsatro.app.features.feed.details.comments.CommentsAdapter
import com.galsatro.app.features.feed.details.participants.ParticipantsBottomSheet
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.feed.FeedComment
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.TextViewDelegate
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.animateAppBarPosition
import com.galsatro.app.utils.extensions.getItem
import com.galsatro.app.utils.extensions.statusBarHeight
import com.galsatro.app.utils.extensions.hideLoading
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.loadImage
import com.galsatro.app.utils.extensions.loadImageObservable
import com.galsatro.app.utils.extensions.onEditorAction
import com.galsatro.app.utils.extensions.removeItem
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.scrollToLast
import com.galsatro.app.utils.extensions.setPadding
import com.galsatro.app.utils.extensions.showLoading
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.galsatro.app.utils.extensions.updateItems
import com.galsatro.app.utils.extensions.content
import com.galsatro.app.utils.extensions.isEmpty
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.dimen
import org.koin.android.ext.android.inject
import rx.Subscription

/**
 * Serves as the CommentInteractions callback passed to the comments adapter and as the reaction
 * listener of the comment bottom sheet; that listener is attached in onAttachFragment.
 */
class FeedDetailsFragment : RxBaseFragment(), CommentInteractions, CommentReactionBottomSheet.CommentReactionListener {
    private val categoriesManager: CategoriesManager by inject()
    private val userManager: UserManager by inject()
    private val feedManager: FeedManager by inject()
    //region Properties
    private var commentsSubscription: Subscription? = null
    private var submitCommentSubscription: Subscription? = null
    private var commentReactionSubscription: Subscription? = null
    private var feedItemSubscription: Subscription? = null
    private var subscription: Subscription? = null
    private var feedItem: FeedItem? = null
    /**
     * Each of these delegated properties reads and writes the text of the view with the given id,
     * so assigning one updates the header directly.
     */
    private var activityTime: String? by TextViewDelegate(R.id.tvActivityTime, true)
    private var activityName: String? by TextViewDelegate(R.id.tvActivityName)
    private var partnerName: String? by TextViewDelegate(R.id.tvPartnerName)
    private var activityLocation: String? by TextViewDelegate(R.id.tvActivityLocation)
    /**
     * Resolved once on first access; if there is no context at that moment it stays null, and
     * getParticipantImageView then uses a size of 0.
     */
    private val participantHeaderImageSize by lazy { context?.dimen(R.dimen.feedDetailsAuthorImageSize) }
    //endregion
    private val foo = ArrayList<FeedComment>()

    //region Methods
    private fun setActivityOverview(feedItem: FeedItem) {
        val user = userManager.user
        // Only a sex of "m", compared ignoring case, selects the male placeholder; a null user or
        // a null sex falls through to the female one.
        val placeHolderDrawable = when (user?.sex?.equals("m", true)) {
            true -> R.drawable.img_dashboard_background_male
            else -> R.drawable.img_dashboard_background_female
        }

        feedItem.activity?.let { activity ->
            val category = activity.firstCategory()
            // A category already on the activity loads its image at once; otherwise the first
            // category for the slugs is looked up asynchronously, and a missing category maps to
            // an empty URL so the placeholder is what shows.
            if (category != null) {
                view?.findViewById<AppCompatImageView>(R.id.ivTeaser)
                        ?.loadImage(category.imageUrl,
                                fallbackImageResId = placeHolderDrawable)
            } else {
                activity.categorySlugs?.takeIf { it.isNotEmpty() }?.run {
                    val observable = categoriesManager.getFirstCategoryForSlugs(this)
                            .map { category -> category?.imageUrl ?: "" }
                    view?.findViewById<AppCompatImageView>(R.id.ivTeaser)
                            ?.loadImageObservable(observable, placeHolderDrawable)
                }
            }
        }

        // Without a context the method returns here, so none of the four text fields below is
        // updated.
        activityTime = feedItem.getTime(context ?: return)
        activityName = feedItem.activity?.name ?: ""
        partnerName = feedItem.activity?.partner?.name ?: ""
        activityLocation = feedItem.activity?.fullAddress()
    }

    private fun setParticipantsHeader(feedItem: FeedItem) {
        // Removes the old avatars first, so redrawing after updateFeedItem replaces them instead
        // of stacking new images on top.
        view?.findViewById<FrameLayout>(R.id.participantImageHolder)?.removeAllViews()
        feedItem.firstThreeParticipantImages.forEachIndexed { index, url ->
            val margin = index * (context?.dimen(R.dimen.defaultOffset) ?: 0)
            // A missing context returns from the whole method, which also skips the remaining
            // avatars and the participants text.
            val imageView = getParticipantImageView(context ?: return, margin)
            view?.findViewById<FrameLayout>(R.id.participantImageHolder)?.addView(imageView)
            imageView.loadImage(url, R.drawable.drawable_shared_default_avatar, R.dimen.feedCardParticipantsImageSize)
        }
        view?.findViewById<AppCompatTextView>(R.id.tvParticipants)?.let { tv ->
            tv.text = feedItem.getParticipantsSpannable(context ?: return)
        }
    }

    private fun getParticipantImageView(context: Context, margin: Int) = CircleImageView(context).apply {
        val size = participantHeaderImageSize ?: 0
        layoutParams = FrameLayout.LayoutParams(size, size).apply {
            marginStart = margin
        }
    }

    private fun initRecycler() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@FeedDetailsFragment.context)
            setHasFixedSize(true)
            // The adapter is created only once, so a second call keeps the items already loaded.
            if (adapter == null) adapter = CommentsAdapter(this@FeedDetailsFragment)
        }
    }

    private fun requestComments() {
        // Shows the adapter's loading row, drops any comment request still running and starts a
        // new one for the item's objectId; with no objectId no request is made.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.showLoading()

        commentsSubscription.safeUnsubscribe()
        commentsSubscription = feedManager.getFeedItemComments(feedItem?.objectId ?: return)
                .subscribeOnDefaultSchedulers(this::updateComments, this::handleError, this::completeComments)
    }

    private fun updateComments(comments: List<FeedComment>) {
        // Called once per emitted batch, so comments are appended batch by batch; each batch is
        // also added to foo.
        foo.addAll(comments)
        LoggerMyClubs.log(Log.INFO, TAG, "Got %s comments", comments.size)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.updateItems(comments)
    }

    private fun handleError(throwable: Throwable) {
        LoggerMyClubs.log(TAG, throwable)
    }

    /**
     * Runs when the comment stream finishes: hides the loading row and releases the subscription.
     */
    private fun completeComments() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.hideLoading()
        commentsSubscription.safeUnsubscribe()
    }

    override fun onCommentSelected(isSelf: Boolean, position: Int) {
        // Looks up the tapped row by adapter position; if that position holds no FeedComment
        // nothing happens.
        val comment = view?.findViewById<RecyclerView>(R.id.recyclerView)
                .getItem(position) as? FeedComment ?: return
        val bottomSheet = CommentReactionBottomSheet.newInstance(isSelf, comment.objectId)
        // commitAllowingStateLoss lets the sheet be added even after state was saved, with the
        // risk that the transaction is not restored.
        childFragmentManager.beginTransaction()
                .add(bottomSheet, CommentReactionBottomSheet::class.java.canonicalName)
                .commitAllowingStateLoss()
    }

    override fun onCommentReaction(isSelf: Boolean, objectId: String?) {
        objectId ?: return

        // isSelf picks the dialog: the user's own comment gets the delete dialog, anyone else's
        // gets the report dialog; only the positive button continues.
        val alertCode = when(isSelf) {
            true -> Enums.AlertDialogCode.DIALOG_DELETE_COMMENT
            else -> Enums.AlertDialogCode.DIALOG_REPORT_COMMENT
        }
        context?.let {
            AlertDialogHolder.show(it, alertCode) { button ->
                when (button) {
                    Enums.AlertDialogButton.BUTTON_POSITIVE -> submitCommentReaction(isSelf, objectId)
                    else -> {}
                }
            }
        }
    }

    private fun submitCommentReaction(isSelf: Boolean, objectId: String) {
        // Stops when setDialogLoading(true) returns false; its counterpart
        // releaseDialogLoading(true) is called from the completion handler.
        if (!setDialogLoading(true)) return
        commentReactionSubscription.safeUnsubscribe()
        commentReactionSubscription = feedManager.reactToComment(objectId, isSelf)
                .subscribeOnDefaultSchedulers({ handleCommentReactionSuccess(objectId) },
                        this::handleCommentReactionFailure,
                        this::handleCommentReactionCompletion)
    }

    /**
     * Removes the row whose objectId matches and lowers the local comment count on feedItem, the
     * same object that is later passed to InfoActivity and the participants sheet.
     */
    private fun handleCommentReactionSuccess(objectId: String) {
        view?.findViewById<RecyclerView>(R.id.recyclerView).removeItem(objectId)
        feedItem?.reactionCounts?.let { it.comments -= 1 }
    }

    private fun handleCommentReactionFailure(throwable: Throwable) {
        LoggerMyClubs.log(TAG, throwable)
    }

    private fun handleCommentReactionCompletion() {
        releaseDialogLoading(true)
    }

    private fun setupInputField() {
        // Pressing the keyboard's Done action submits the typed comment.
        view?.findViewById<TextView>(R.id.etComment).onEditorAction(EditorInfo.IME_ACTION_DONE) {
            submitComment()
        }
    }

    private fun submitComment() {
        val comment = view?.findViewById<TextView>(R.id.etComment)
        // Empty input does nothing. The field stays disabled until the completion handler, so
        // pressing Done again cannot send the same text twice; the app bar is fully expanded and
        // the list scrolled to the end, where the new comment is added.
        if (comment.isEmpty()) return
        comment?.isEnabled = false
        view?.findViewById<AppBarLayout>(R.id.appBarLayout)!!.animateAppBarPosition(amount = 1f) {
            view?.findViewById<RecyclerView>(R.id.recyclerView).scrollToLast()
        }
        view?.findViewById<RecyclerView>(R.id.recyclerView).showLoading()

        submitCommentSubscription.safeUnsubscribe()
        submitCommentSubscription = feedManager.submitComment(feedItem?.objectId ?: return, comment.content())
                .subscribeOnDefaultSchedulers(this::handleSubmitCommentSuccess,
                        this::handleSubmitCommentFailure,
                        this::handleSubmitCommentCompletion)
    }

    /**
     * Clears the input, appends the server's comment to the list (the true flag), hides the
     * loading row and raises the local comment count by one.
     */
    private fun handleSubmitCommentSuccess(comment: FeedComment) {
        view?.findViewById<AppCompatEditText>(R.id.etComment)?.setText("")
        view?.findViewById<RecyclerView>(R.id.recyclerView).updateItems(listOf(comment), true)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.hideLoading()

        feedItem?.reactionCounts?.let { it.comments += 1 }
    }

    private fun handleSubmitCommentFailure(throwable: Throwable) {
        LoggerMyClubs.log(TAG, throwable)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.hideLoading()
    }

    /**
     * Runs after success; the field is enabled again here, and the subscription is released.
     */
    private fun handleSubmitCommentCompletion() {
        submitCommentSubscription.safeUnsubscribe()
        view?.findViewById<AppCompatEditText>(R.id.etComment)?.isEnabled = true
    }

    /**
     * Called after InfoActivity returns RESULT_OK; the fresh item goes to updateFeedItem.
     */
    private fun reloadFeedItem() {
        feedItemSubscription.safeUnsubscribe()
        feedItemSubscription = feedManager.getFeedItem(feedItem?.objectId ?: return)
                .subscribeOnDefaultSchedulers(this::updateFeedItem, this::handleError)
    }

    private fun updateFeedItem(feedItem: FeedItem) {
        // The old partner is read before the field is replaced so it can still be copied onto the
        // new item.
        val partner = this.feedItem?.activity?.partner
        this.feedItem = feedItem
        // Carry the previously known partner over if it had a name
        partner?.name?.takeIf { it.isNotBlank() }?.let { feedItem.activity?.partner = partner }
        // Redraws the header from the new item, including a copied partner.
        updateFeedDetails(this.feedItem ?: return)
    }

    /**
     * Redraws the activity overview and participant avatars, and loads the current user's picture
     * next to the comment input.
     */
    private fun updateFeedDetails(feedItem: FeedItem) {
        setActivityOverview(feedItem)
        setParticipantsHeader(feedItem)
        view?.findViewById<CircleImageView>(R.id.ivCommentAuthor)?.loadImage(userManager.user?.userImage,
                fallbackImageResId = R.drawable.drawable_shared_default_avatar)
    }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument throws NewInstanceException, so the fragment has to be created
        // through newInstance.
        feedItem = arguments?.getParcelable(keyFeedItem) ?: throw NewInstanceException()
    }

    /**
     * Inflates without attaching to the container; with a null container no view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            container?.inflate(R.layout.fragment_feed_details, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the status bar height as top padding so the content starts below the status bar.
        view.setPadding(top = context?.statusBarHeight ?: 0)

        // The header is drawn first; initRecycler must run before requestComments, because loading
        // rows and results go to the adapter it creates.
        updateFeedDetails(feedItem ?: return)
        initRecycler()
        requestComments()
        setupInputField()

        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(view.findViewById<Toolbar>(R.id.childToolbar))

        // Navigation closes the whole host activity, not just this fragment.
        view.findViewById<Toolbar>(R.id.childToolbar)?.setNavigationOnClickListener { activity?.finish() }

        feedItem?.activity?.apply {
            // Title rules: a non-blank category name is used as it is; otherwise, if there are
            // slugs, the first matching category's name is loaded asynchronously, and
            // categoryNameFallback is used when that name is blank or the lookup fails. With
            // neither, the title is left as it is.
            when {
                !categoryName.isNullOrBlank() -> view.findViewById<Toolbar>(R.id.childToolbar)?.title = categoryName
                categorySlugs?.isNotEmpty() == true -> categorySlugs?.let { slugs ->
                    val observable = categoriesManager.getFirstCategoryForSlugs(slugs)
                            .map { it?.concreteName(context) }
                    subscription.safeUnsubscribe()
                    subscription = observable.subscribeOnDefaultSchedulers(
                            { categoryName ->
                                val toolbar = this@FeedDetailsFragment.view?.findViewById<Toolbar>(R.id.childToolbar)
                                when {
                                    categoryName.isNullOrBlank() -> toolbar?.title = categoryNameFallback
                                    else -> toolbar?.title = categoryName
                                }
                            },
                            {
                                this@FeedDetailsFragment.view?.findViewById<Toolbar>(R.id.childToolbar)
                                        ?.title = categoryNameFallback
                            },
                            { subscription.safeUnsubscribe() }
                    )
                }
            }
        }

        // A tap on the teaser image or on the details block opens the activity info screen.
        listOf<View?>(view.findViewById(R.id.ivTeaser), view.findViewById(R.id.activityDetails)).forEach {
            it?.setOnClickListener { openInfoActivity() }
        }
        view.findViewById<ConstraintLayout>(R.id.participantInfo)?.setOnClickListener { openParticipants() }
    }

    /**
     * Opens the participants sheet with the current feedItem.
     */
    private fun openParticipants() = ParticipantsBottomSheet.show(childFragmentManager, feedItem)

    /**
     * prepareParcellation is called on the item when its partner has no name, before it goes into
     * the start intent.
     */
    private fun openInfoActivity() {
        context?.let { context ->
            feedItem?.let { feedItem ->
                if (feedItem.activity?.partner?.name == null) feedItem.prepareParcellation()
                // Request code 100 must match the check in onActivityResultPass; the result is
                // routed through activity, so the reload depends on that activity passing
                // results back here.
                activity?.startActivityForResult(InfoActivity.getStartIntent(context, feedItem), 100)
            }
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // Sets the listener each time a comment reaction sheet is attached as a child, which also
        // covers a sheet the fragment manager restores.
        if (childFragment is CommentReactionBottomSheet) {
            childFragment.commentReactionListener = this
        }
    }

    /**
     * Receives results forwarded by the host; only request code 100 with RESULT_OK triggers a
     * reload.
     */
    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(position, requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) reloadFeedItem()
    }

    /**
     * Unsubscribes from the pending requests so their callbacks no longer run against this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        commentsSubscription.safeUnsubscribe()
        submitCommentSubscription.safeUnsubscribe()
        commentReactionSubscription.safeUnsubscribe()
        feedItemSubscription.safeUnsubscribe()
    }
    //endregion

    //region Singleton
    companion object {
        /**
         * Argument key that newInstance writes the FeedItem under and onCreate reads it from.
         */
        const val keyFeedItem = "keyFeedItem"
        fun newInstance(feedItem: FeedItem) = FeedDetailsFragment().apply {
            arguments = bundleOf(keyFeedItem to feedItem)
        }
    }
    //endregion
}
