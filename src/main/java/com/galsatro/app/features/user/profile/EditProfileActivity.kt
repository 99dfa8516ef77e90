/*
 * Hosts profile editing, starting with EditProfileFragment in the main holder. When the disconnect
 * callback fires, it adds DisconnectFacebookFragment on top. Activity results go to whichever
 * fragment currently sits in fragmentHolderMain, if that fragment implements the pass listener.
 * Back and up close the activity while the profile fragment is showing and otherwise use default
 * back handling.
 */
package com.galsatro.app.features.user.profile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.utils.Listeners

class EditProfileActivity : GlobalActivity(), Listeners.OnDisconnectAccountClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        addFragment(EditProfileFragment.newInstance() as GlobalFragment, true)
    }

    override fun onResume() {
        super.onResume()
        setupToolbar(Enums.NavigationItem.EDIT_PROFILE)
        displayUpNavigation(true, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Falls back to the default handling when the current fragment does not implement the pass
        // listener.
        val currentFragment = mFragmentManager?.findFragmentById(R.id.fragmentHolderMain)
        if (currentFragment is Listeners.OnFragmentPassListener) {
            currentFragment.onActivityResultPass(0, requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routes the toolbar home button through onBackPressed so up and back behave the same.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun handleUpNavigation(): Boolean {
        val currentFragment = mFragmentManager?.findFragmentById(R.id.fragmentHolderMain)
        // Only the profile fragment finishes the activity; any other fragment returns false so
        // super.onBackPressed runs.
        if (currentFragment is EditProfileFragment) {
            finish()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        if (!handleUpNavigation()) {
            super.onBackPressed()
        }
    }

    override fun onDisconnectButtonClick() {
        // Passes true as in onCreate.
        addFragment(DisconnectFacebookFragment() as GlobalFragment,true)
    }

}
