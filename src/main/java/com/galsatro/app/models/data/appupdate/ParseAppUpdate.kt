/*
 * Exposes an app update record stored in Parse as typed properties through ParseDelegate, and
 * getQuery builds queries for it. Unlike the Parcelable model, every property here is declared
 * non-null, including the translation maps and the type.
 */
package com.galsatro.app.models.data.appupdate

import com.galsatro.app.models.data.ParseDelegate
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.HashMap

class ParseAppUpdate : ParseObject() {

    var platform: String by ParseDelegate()
    var client: String by ParseDelegate()
    var build: Int by ParseDelegate()
    var i18nTitle: HashMap<String, String> by ParseDelegate()
    var i18nMessage: HashMap<String, String> by ParseDelegate()
    var type: String by ParseDelegate()

    /**
     * Uses the same rule as AppUpdateModel: only "hard" forces an update.
     */
    private fun shouldForceUpdate(type: String): Boolean {
        return when (type) {
            "hard" -> true
            else -> false
        }
    }

    companion object {
        fun getQuery(): ParseQuery<ParseAppUpdate> {
            val query = ParseQuery.getQuery(ParseAppUpdate::class.java)
            return query
        }
    }
}
