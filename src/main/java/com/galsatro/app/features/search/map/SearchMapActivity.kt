/*
 * Hosts the map search screen: the companion starter puts the query, or an empty string for null,
 * into the intent extras, and onCreate reads it back and adds a SearchMapFragment built from it to
 * flContent.
 */
package com.galsatro.app.features.search.map

import android.app.Activity
import android.os.Bundle
import com.galsatro.app.R
import com.galsatro.app.features.base.activities.RxBaseActivity
import org.jetbrains.anko.startActivity

class SearchMapActivity : RxBaseActivity() {

    companion object {
        /**
         * The same key carries the query in this activity's intent and in the fragment's
         * arguments.
         */
        const val keyQueryText = "keyQueryText"

        fun startActivity(activity: Activity, queryText: String?) {
            activity.startActivity<SearchMapActivity>(keyQueryText to (queryText ?: ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_map)
        val query = intent.getStringExtra(keyQueryText) ?: ""
        addFragment(SearchMapFragment.newInstance(query), holderIdRes = R.id.flContent)
    }

    override fun onResume() {
        super.onResume()
        displayUpNavigation(true, 0)
    }
}
