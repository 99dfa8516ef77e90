/*
 * Builds the paged activity feed and single feed items from FeedApi, then enriches them in place
 * before emitting. Items pass through a fixed chain: category setup, optional category resolution,
 * then favourite flags for activities and for partners. Each favourite step maps over a stream
 * from FavoritesManager, so a later emission from that stream marks the same item objects again
 * and emits them again. The other methods forward comment, clap, reaction and publish calls to the
 * API, and tag comments with the current user's objectId.
 */
package com.galsatro.app.features.feed

import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.feed.FeedComment
import com.galsatro.app.models.data.feed.FeedCommentBody
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.models.data.feed.FeedReactions
import com.galsatro.app.models.data.feed.PublishBody
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.net.api.FeedApi
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.utils.LoggerMyClubs

import rx.Completable
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FeedManager(
    private val api: FeedApi,
    private val regionManager: RegionManager,
    private val userManager: UserManager,
    private val categoriesManager: CategoriesManager,
    private val favoritesManager: FavoritesManager
) {

    /**
     * Sent as the fixed "limit" on every list request.
     */
    private val pageSize = 20

    /**
     * With the limit of 20, skip=0 asks for the first page and skip=20 for the next; errors are
     * logged and still passed downstream.
     */
    fun getFeedItems(skip: Int = 0): Observable<List<FeedItem>> {
        return switchToQuery(skip, hashMapOf<String, String>())
            .map(::mapFeedActivities)
            .switchMap(::switchToResolveCategories)
            .switchMap(::switchToResolveFavoriteActivities)
            .switchMap(::switchToResolveFavoritePartners)
            .doOnError { LoggerMyClubs.log(TAG, it) }
    }

    /**
     * Fills the caller's map in place: with no user region and a blank country code, only skip and
     * limit are sent.
     */
    private fun switchToQuery(skip: Int, parameters: HashMap<String, String>): Observable<List<FeedItem>> {
        regionManager.userRegion?.let { parameters["region"] = it }
        parameters["skip"] = skip.toString()
        parameters["limit"] = pageSize.toString()
        // A null country or a blank code leaves the "country" key out rather than sending an empty
        // value.
        regionManager.getUserCountry()?.code?.takeIf(String::isNotBlank)?.let {
            parameters["country"] = it
        }
        return api.getFeedList(parameters)
    }

    /**
     * Sets each activity's favourite flag on the existing objects; items without an activity are
     * skipped by the safe call. Because of switchMap upstream, only the newest list stays attached
     * to the favourites stream.
     */
    private fun switchToResolveFavoriteActivities(feedItems: List<FeedItem>): Observable<List<FeedItem>> {
        return favoritesManager.getFavoriteActivitiesSubject().map { favorites ->
            feedItems.map { feedItem ->
                feedItem.activity?.favourite = favorites.contains(feedItem.activity?.objectId)
            }
            feedItems
        }
    }

    /**
     * Same in-place marking as for activities, keyed on the nested partner's objectId.
     */
    private fun switchToResolveFavoritePartners(feedItems: List<FeedItem>): Observable<List<FeedItem>> {
        return favoritesManager.getFavoritePartnersSubject().map { favorites ->
            feedItems.map { it.activity?.partner?.favourite = favorites.contains(it.activity?.partner?.objectId) }
            feedItems
        }
    }

    // Loads categories only when the first item with an activity has none resolved yet
    private fun switchToResolveCategories(feedItems: List<FeedItem>): Observable<List<FeedItem>> {
        if (feedItems.isNotEmpty()) {
            // If no item has an activity, item is null, category is null, and categories are still
            // fetched.
            val item = feedItems.firstOrNull { it.activity != null }
            val category = item?.activity?.firstCategory()
            if (category == null) {
                // Resolves every item against the fetched categories, not only the item that was
                // checked.
                return categoriesManager.getCategories(true)
                    .map { categories ->
                        feedItems.forEach { it.activity?.resolveCategories(categories) }
                        feedItems
                    }
            }
        }
        return Observable.just(feedItems)
    }

    private fun mapFeedActivities(feedItems: List<FeedItem>): List<FeedItem> {
        feedItems.forEach { feedItem -> feedItem.activity?.setupCategories() }
        return feedItems
    }

    /**
     * A null partner keeps whatever partner the API returned; a non-null one replaces it only when
     * the item has an activity.
     */
    private fun mapFeedPartner(feedItem: FeedItem, partner: Partner?): FeedItem {
        if (partner != null) feedItem.activity?.apply { this.partner = partner }
        return feedItem
    }

    /**
     * Wraps the item in a one-element list to reuse the list steps; each step returns that same
     * list, so first() never meets an empty list.
     */
    fun getFeedItem(feedId: String, partner: Partner? = null): Observable<FeedItem> {
        return api.getFeedItem(feedId)
            .map { mapFeedPartner(it, partner) }
            .map { mapFeedActivities(listOf(it)).first() }
            .switchMap { switchToResolveCategories(listOf(it)).map { it.first() } }
            .switchMap { switchToResolveFavoriteActivities(listOf(it)).map { it.first() } }
            .switchMap { switchToResolveFavoritePartners(listOf(it)).map { it.first() } }
    }

    fun submitComment(itemId: String, text: String): Observable<FeedComment> {
        return api.submitComment(itemId, FeedCommentBody(text))
            .map {
                // A null user passes a null objectId to processViewType.
                it.processViewType(userManager.getUser()?.objectId)
                it
            }
    }

    /**
     * isSelf=true deletes the comment; false reports it instead.
     */
    fun reactToComment(commentId: String, isSelf: Boolean): Completable {
        return if (isSelf) api.deleteComment(commentId) else api.reportComment(commentId)
    }

    fun clap(feedId: String): Completable {
        return api.clap(feedId)
    }

    fun unclap(feedId: String): Completable {
        return api.unclap(feedId)
    }

    /**
     * Subscribes by itself and returns nothing, so callers cannot observe the outcome; errors are
     * logged and then dropped by the empty error handler.
     */
    fun react(feedId: String) {
        api.react(feedId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { LoggerMyClubs.log(TAG, it) }
            .subscribe({}, {})
    }

    /**
     * Tags every comment in place with the current user's objectId before emitting the same list.
     */
    fun getFeedItemComments(feedId: String): Observable<List<FeedComment>> {
        return api.getFeedItemComments(feedId)
            .map { comments ->
                comments.forEach { it.processViewType(userManager.getUser()?.objectId) }
                comments
            }
    }

    /**
     * The booking id is sent as the targetId of the publish body.
     */
    fun publishFeed(bookingId: String): Completable {
        return api.publishFeed(PublishBody(targetId = bookingId))
    }

    fun getFeedItemReactions(feedId: String): Observable<FeedReactions> {
        return api.getReactions(feedId)
    }

    companion object {
        private const val TAG = "FeedManager"
    }
}
