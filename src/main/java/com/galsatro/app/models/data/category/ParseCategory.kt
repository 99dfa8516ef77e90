/*
 * Turns a Parse record of class "Category" into the app's Category value. Each field is read
 * through a delegate property. The two image maps, which have "name" and "url" keys, become
 * ApiImage values in getDataClass. The companion object builds queries and looks up a category by
 * slug as an Observable.
 */
package com.galsatro.app.models.data.category

import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.ParseNullableDelegate
import com.galsatro.app.models.data.shared.ApiImage
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import rx.Observable
import rx.parse.ParseObservable

@ParseClassName("Category")
class ParseCategory() : ParseObject() {

    var name by ParseDelegate<String>()
    var i18nName by ParseNullableDelegate<Map<String, String>>()
    var slug by ParseDelegate<String>()
    var description by ParseDelegate<String?>()
    var icon by ParseDelegate<String?>()
    var i18nDescription by ParseNullableDelegate<HashMap<String, String>>()
    var imageFile by ParseNullableDelegate<HashMap<String, String>>()
    var headerImageFile by ParseNullableDelegate<HashMap<String, String>>()

    /**
     * Returns an ApiImage only when both parts are present. For example, name "a" with a null url
     * gives null.
     */
    private fun createApiImage(name: String?, url: String?): ApiImage? {
        return if (name == null) null
                else
                    if (url == null) null
                    else ApiImage(name, url)
    }

    /**
     * A null map, or one missing either the "name" or "url" key, yields null, so no partial image
     * is ever built.
     */
    private fun createApiImage(map: HashMap<String, String>?): ApiImage? {
        return if (map == null) null
               else
                    createApiImage(map["name"], map["url"])
    }

    /**
     * Arguments follow the Category constructor's order, starting with objectId. Only the two
     * image maps are converted; the other fields pass through as read.
     */
    fun getDataClass(): Category = Category(objectId, name, i18nName, slug, description, icon, i18nDescription,
                                            createApiImage(imageFile), createApiImage(headerImageFile))

    companion object {
        // Each access builds a new query, so the filter added in get does not carry over to later
        // uses.
        val query: ParseQuery<ParseCategory>
            get() = ParseQuery.getQuery(ParseCategory::class.java)

        // Filters on the "slug" column. The result is not limited to a single match.
        fun get(slug: String): Observable<ParseCategory> {
            val query = query.whereEqualTo("slug", slug)
            return ParseObservable.find(query)
        }
    }
}
