/*
 * Maps the Parse "Setting" class to key/value properties and looks settings up by key, optionally
 * narrowed to a country code, converting each match into the Setting data class.
 */
package com.galsatro.app.models.data.user

import com.galsatro.app.models.data.ParseDelegate
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import rx.Observable
import rx.parse.ParseObservable

@ParseClassName("Setting")
class ParseSetting: ParseObject() {
    var key: String by ParseDelegate<String>()
    var value: String by ParseDelegate<String>()

    fun getDataClass(): Setting {
        return Setting(key, value)
    }

    companion object {
        fun getQuery(): ParseQuery<ParseSetting> = ParseQuery.getQuery(ParseSetting::class.java)

        fun getSetting(key: String, countryCode: String?): Observable<Setting> {
            val query = ParseQuery.getQuery(ParseSetting::class.java)
            query.whereEqualTo("key", key)
            if (countryCode != null) {
                query.whereEqualTo("country", countryCode)
            }
            // Emits only the first matching Setting, or null when the query finds no rows.
            return ParseObservable.find(query).map { it.getDataClass() }.firstOrDefault(null)
        }
    }

}
