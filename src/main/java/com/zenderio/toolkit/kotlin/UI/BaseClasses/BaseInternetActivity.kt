package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.CallSuper
import com.zenderio.toolkit.kotlin.Utils.extensions.isOnline

/*
 * Simple activity which allows implementers to know when to start / stop sending queries or listing on data which needs an internet connection to function
 * Listens only between resume / pause
 */
abstract class BaseInternetActivity : BaseActivity() {

    /**
     * The broadcast carries no state that is read; the current connectivity is queried on each
     * receipt instead.
     */
    val onOnlineReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if(applicationContext.isOnline()) {
                doWhenOnline()
            }else {
                doWhenOffline()
            }
        }
    }

    abstract fun doWhenOnline()
    abstract fun doWhenOffline()

    @CallSuper
    override fun onResume() {
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered on resume and unregistered on pause, so online and offline calls arrive only
        // while the activity is in the foreground; the two calls must stay paired or unregister
        // throws.
        registerReceiver(onOnlineReceiver, filter)
        super.onResume()
    }

    @CallSuper
    override fun onPause() {
        unregisterReceiver(onOnlineReceiver)
        super.onPause()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
    }
}
