/*
 * Hosts the check-in tickets screen: getStartIntent stores the requested page under keyPage, and
 * onCreate reads it back and passes it to CheckinTicketsHolderFragment, shown inside the holder
 * view of an empty layout.
 */
package com.galsatro.app.features.checkin.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galsatro.app.R
import com.galsatro.app.features.base.activities.GlobalActivity

import org.jetbrains.anko.intentFor

class CheckInTicketsActivity : GlobalActivity() {
    companion object {
        const val keyPage = "keyPage"
        //#region ::::::::::::::::::::Start Intent:::::::::::::::::::::::
        fun getStartIntent(context: Context, page: Int = 0): Intent {
            return context.intentFor<CheckInTicketsActivity>(
                    keyPage to page
            )
        }
        //#endregion
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extra or a null intent both fall back to page 0, matching the
            // getStartIntent default.
            supportFragmentManager.beginTransaction()
                    .add(R.id.holder, CheckinTicketsHolderFragment.newInstance(intent?.getIntExtra(keyPage, 0) ?: 0))
                    .commit()
        }
    }
}
