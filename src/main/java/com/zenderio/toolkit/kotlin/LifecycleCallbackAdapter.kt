package com.zenderio.toolkit.kotlin

import android.content.Intent
import android.view.MenuItem

/**
 * Gives no-op defaults so implementers override only the callbacks they need.
 */
interface LifecycleCallbackAdapter : LifecycleCallbacks {

    override fun clearResources() {

    }

    override fun onWindowFocusChanged(position: Int, hasFocus: Boolean) {}

    /**
     * @return true if no more work to do and false to marker super back pressed
     */
    override fun onBackPressed(data: Int): Boolean {
        // Returning false leaves the default back handling to the host.
        return false
    }

    /**
     * @return true if no more work to do and false to marker super onOptionsItemSelected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false lets the host continue its own menu handling.
        return false
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

}
