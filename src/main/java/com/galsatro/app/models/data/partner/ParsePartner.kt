/*
 * Maps the Parse "Partner" class onto Kotlin properties, each read and written through a delegate.
 * It lets callers fetch a partner by object id as an Rx Observable. It also turns a fetched record
 * into the plain Partner data class.
 */
package com.galsatro.app.models.data.partner

import com.google.gson.JsonArray
import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.ParseNullableDelegate
import com.galsatro.app.models.data.ParseStringDelegate
import com.galsatro.app.models.data.shared.ApiImage
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import rx.Observable
import rx.parse.ParseObservable

@ParseClassName("Partner")
class ParsePartner : ParseObject() {
    var name: String by ParseDelegate()
    var i18nName: Map<String, String>? by ParseNullableDelegate()
    var categories: List<String>? by ParseDelegate()
    var offerDescription: String? by ParseDelegate()
    var partnerDescription: String? by ParseDelegate()
    var profileStreet: String? by ParseDelegate()
    var profileZipCode: String? by ParseDelegate()
    var profileCity: String? by ParseDelegate()
    var website: String? by ParseDelegate()
    var region: String? by ParseStringDelegate()
    var coverFile: HashMap<String, String>? by ParseNullableDelegate()
    var logoFile: HashMap<String, String>? by ParseNullableDelegate()
    var videoImageUrl: String? by ParseStringDelegate()
    var videoUrl: String? by ParseStringDelegate()
    var interview: ParseInterview? by ParseDelegate()
    companion object {
        val query: ParseQuery<ParsePartner>
            get() {
                // Each access builds a new query, so filters one caller adds do not carry over to
                // another caller.
                val query = ParseQuery.getQuery(ParsePartner::class.java)
                return query
            }

        operator fun get(partnerId: String): Observable<ParsePartner> {
            // objectId is unique in Parse, so this emits at most one partner for a given id.
            return ParseObservable.find(query.whereEqualTo("objectId", partnerId))
        }
    }


    fun getDataClass(): Partner {
        // The categories are copied into a Gson JsonArray. When categories is null, the array
        // stays empty instead of being null.
        val categoryArray = JsonArray().also { array ->
            categories?.forEach { category ->
                array.add(category)
            }
        }
        // Cover and logo maps go through ApiImage.fromHashMap. The interview is converted only
        // when present; otherwise null is passed.
        return Partner(objectId,
                name,
                i18nName,
                offerDescription,
                partnerDescription,
                profileStreet,
                profileZipCode,
                profileCity,
                website,
                region,
                ApiImage.fromHashMap(coverFile),
                ApiImage.fromHashMap(logoFile),
                videoImageUrl,
                videoUrl,
                interview?.getDataClass()).also {
            // Categories are set on the result after construction instead of being passed to the
            // constructor.
            it.categories = categoryArray
        }
    }
}
