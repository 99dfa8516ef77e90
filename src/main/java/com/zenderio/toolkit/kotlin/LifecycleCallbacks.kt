package com.zenderio.toolkit.kotlin

import android.content.Intent
import android.view.MenuItem

/**
 * Host events forwarded to a registered callback.
 */
interface LifecycleCallbacks {

     /**
      * Called when the callback should release what it holds.
      */
     fun clearResources()

    fun onWindowFocusChanged(position: Int, hasFocus: Boolean)

    /**
     * @return true if no more work to do and false to marker super back pressed
     */
    fun onBackPressed(data: Int = 0): Boolean

    /**
     * @return true if no more work to do and false to marker super onOptionsItemSelected
     */
    fun onOptionsItemSelected(item: MenuItem): Boolean


    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
