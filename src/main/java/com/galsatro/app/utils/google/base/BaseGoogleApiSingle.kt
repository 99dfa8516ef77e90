/*
 * Adapts a GoogleApiClient connection into an RxJava Single source. On subscribe it builds a
 * client for the given APIs and scopes, connects it and routes the connection callbacks into the
 * emitter. A ready client goes to onGoogleApiClientReady, a suspension becomes an error, and a
 * failure goes to onGoogleApiConnectionFailed. Disposing the Single runs doOnDispose and
 * disconnects the client while it is connected or connecting. Subclasses provide the ready and
 * failed hooks and emit the result themselves.
 */
package com.galsatro.app.utils.google.base

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.galsatro.app.utils.google.GoogleApiConnectionSuspendedException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposables

abstract class BaseGoogleApiSingle<T>(observableContext: ObservableContext,
                                      protected val services: List<Api<out Api.ApiOptions.NotRequiredOptions>>,
                                      protected val scopes: List<Scope>) : SingleOnSubscribe<T> {

    protected val context = observableContext.context
    protected val handler = observableContext.handler

    /**
     * Bridges one client's callbacks to one emitter. The client is attached after construction
     * through setClient, because the builder needs the callbacks first.
     */
    protected inner class ApiClientConnectionCallbacks(private val emitter: SingleEmitter<T>) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

        private var apiClient: GoogleApiClient? = null

        /**
         * Does nothing if setClient was never called. Any exception thrown by the subclass hook is
         * passed to the emitter as an error instead of escaping the callback.
         */
        override fun onConnected(bundle: Bundle?) {
            try {
                apiClient?.let {
                    onGoogleApiClientReady(it, emitter)
                }
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }

        override fun onConnectionSuspended(i: Int) {
            emitter.onError(GoogleApiConnectionSuspendedException(i))
        }

        override fun onConnectionFailed(connectionResult: ConnectionResult) {
            onGoogleApiConnectionFailed(connectionResult, emitter)
        }

        fun setClient(client: GoogleApiClient) {
            apiClient = client
        }
    }

    override fun subscribe(emitter: SingleEmitter<T>) {
        adaptGoogleApiClient(emitter)
    }

    protected fun adaptGoogleApiClient(emitter: SingleEmitter<T>) {
        val client = createApiClient(emitter)
        // A synchronous failure from connect is reported only while the emitter is still live.
        try {
            client.connect()
        } catch (e: Throwable) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
        // This is installed after connect. RxJava's setDisposable disposes any disposable set
        // earlier on this emitter.
        emitter.setDisposable(Disposables.fromAction {
            if (client.isConnected || client.isConnecting) {
                doOnDispose(client)
                client.disconnect()
            }
        })
    }

    protected fun createApiClient(emitter: SingleEmitter<T>): GoogleApiClient {
        val callbacks = ApiClientConnectionCallbacks(emitter)

        var builder = GoogleApiClient.Builder(context)
        for (api in services) {
            builder = builder.addApi(api)
        }

        for (scope in scopes) {
            builder.addScope(scope)
        }

        builder = builder
                .addConnectionCallbacks(callbacks)
                .addOnConnectionFailedListener(callbacks)

        // When a handler is given, the client delivers its callbacks on that handler's thread.
        if (handler != null) {
            builder = builder.setHandler(handler)
        }

        val client = builder.build()
        callbacks.setClient(client)

        return client
    }

    /**
     * Empty by default. It runs before disconnect, so subclasses can release work tied to the
     * still-connected client.
     */
    protected open fun doOnDispose(googleApiClient: GoogleApiClient) {

    }

    protected abstract fun onGoogleApiClientReady(apiClient: GoogleApiClient, emitter: SingleEmitter<T>)

    protected abstract fun onGoogleApiConnectionFailed(connectionResult: ConnectionResult, emitter: SingleEmitter<T>)
}
