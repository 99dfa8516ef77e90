// Local replacement for com.laimiux.rxnetwork: an rx 1.x Observable of connectivity changes read from ConnectivityManager.
package com.laimiux.rxnetwork

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import rx.Emitter
import rx.Observable

object RxNetwork {
    /** Emits whether the device is connected now, then again each time that changes. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun stream(context: Context): Observable<Boolean> {
        val appContext = context.applicationContext ?: context
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return Observable.create<Boolean>({ emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    emitter.onNext(manager.activeNetworkInfo?.isConnected == true)
                }
            }
            emitter.onNext(manager.activeNetworkInfo?.isConnected == true)
            appContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            emitter.setCancellation { appContext.unregisterReceiver(receiver) }
        }, Emitter.BackpressureMode.LATEST).distinctUntilChanged()
    }
}
