/*
 * Covers the user feed: listing items, reading one item with its comments and reactions, clapping,
 * commenting, reporting and deleting comments, and sharing. Every item call puts the item id into
 * an itemId path segment, while comment deletion and reports address the comment by its own id.
 * Most writes return a Completable, so only success or failure reaches the caller.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.feed.FeedComment
import com.galsatro.app.models.data.feed.FeedCommentBody
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.models.data.feed.FeedReactions
import com.galsatro.app.models.data.feed.PublishBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import rx.Completable
import rx.Observable

interface FeedApi {
    /**
     * Each map entry becomes one query parameter; the non-null value type means no entry can be
     * sent without a value.
     */
    @GET("feeds/users")
    fun getFeedList(@QueryMap parameters: Map<String, String>): Observable<List<FeedItem>>

    @GET("feeds/items/{itemId}")
    fun getFeedItem(@Path("itemId") itemId: String): Observable<FeedItem>

    /**
     * Clap and unclap share one path and differ only in verb, POST to add and DELETE to remove, so
     * each undoes the other.
     */
    @POST("reactions/feeditem/{itemId}/clap")
    fun clap(@Path("itemId") feedItemUid: String): Completable

    @DELETE("reactions/feeditem/{itemId}/clap")
    fun unclap(@Path("itemId") feedItemUid: String): Completable

    /**
     * Posts a click analytics event for the item, not a reaction, despite the method name.
     */
    @POST("analyticsevents/feeditem/{itemId}/click")
    fun react(@Path("itemId") feedItemUid: String): Completable

    @POST("feeds/items/{itemId}/comment")
    fun submitComment(@Path("itemId") feedItemUid: String, @Body commentBody: FeedCommentBody)
            : Observable<FeedComment>

    @DELETE("comments/{commentId}")
    fun deleteComment(@Path("commentId") commentUid: String): Completable

    @POST("comments/{commentId}/report")
    fun reportComment(@Path("commentId") commentUid: String): Completable

    @GET("feeds/items/{itemId}/comments")
    fun getFeedItemComments(@Path("itemId") feedItemUid: String): Observable<List<FeedComment>>

    @GET("feeds/items/{itemId}/reactions")
    fun getReactions(@Path("itemId") feedItemUid: String): Observable<FeedReactions>

    @POST("feeds/share")
    fun publishFeed(@Body body: PublishBody): Completable

}
