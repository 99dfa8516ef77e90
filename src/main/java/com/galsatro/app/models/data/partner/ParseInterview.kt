/*
 * Parse object stored under the class name "Interview". Property delegates map its fields to the
 * stored columns. getDataClass copies them into the plain Parcelable Interview. get queries by
 * objectId and emits the matches through an RxJava Observable.
 */
package com.galsatro.app.models.data.partner

import com.galsatro.app.models.data.ParseNullableDelegate
import com.galsatro.app.models.data.ParseStringDelegate
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import rx.Observable
import rx.parse.ParseObservable

@ParseClassName("Interview")
class ParseInterview : ParseObject() {

    var name by ParseStringDelegate()
    var jobTitle by ParseStringDelegate()
    var i18nText by ParseNullableDelegate<Map<String, String>>()
    var i18nQuote by ParseNullableDelegate<Map<String, String>>()
    var imageUrl by ParseStringDelegate()

    /**
     * Copies the delegated values as they are at call time, so later changes to this object do not
     * reach the returned Interview.
     */
    fun getDataClass() = Interview(
            objectId = objectId,
            name = name,
            jobTitle = jobTitle,
            i18nText = i18nText,
            i18nQuote = i18nQuote,
            imageUrl = imageUrl)

    companion object {

        private fun query(): ParseQuery<ParseInterview> = ParseQuery.getQuery(ParseInterview::class.java)

        // Filters on the objectId column, so at most one stored interview can match a given id.
        fun get(interviewId: String): Observable<ParseInterview> =
                ParseObservable.find(query().whereEqualTo("objectId", interviewId))

    }
}
