/*
 * Registered with Retrofit as a call adapter factory. The stock RxJava factory builds each
 * adapter, and this factory then wraps it so that any error the stream emits is mapped to a
 * RetrofitException. HTTP errors that carry a response become the HTTP kind, IOExceptions become
 * the network kind, and everything else becomes the unexpected kind.
 */
package com.galsatro.app.net

import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.Completable
import rx.Observable
import rx.Single

/**
 * Wraps RxJavaCallAdapterFactory so that every Observable, Single and Completable of the APIs
 * fails with a RetrofitException.
 */
class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    private val original: RxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // When the stock factory returns null for a non-Rx return type, null is returned too, so
        // Retrofit moves on to its next factory.
        @Suppress("UNCHECKED_CAST")
        val adapter = original.get(returnType, annotations, retrofit) as? CallAdapter<Any, Any> ?: return null
        return RxCallAdapterWrapper(retrofit, adapter)
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any>): Any {
            // Only the three RxJava types are wrapped; any other adapted value passes through
            // unchanged.
            return when (val adapted = wrapped.adapt(call)) {
                is Observable<*> -> (adapted as Observable<Any?>).onErrorResumeNext { Observable.error(asRetrofitException(it)) }
                is Single<*> -> (adapted as Single<Any?>).onErrorResumeNext { Single.error(asRetrofitException(it)) }
                is Completable -> adapted.onErrorResumeNext { Completable.error(asRetrofitException(it)) }
                else -> adapted
            }
        }

        private fun asRetrofitException(throwable: Throwable): RetrofitException {
            // An error that was already converted is passed on as is, so wrapping twice does not
            // nest it.
            if (throwable is RetrofitException) return throwable
            if (throwable is HttpException) {
                val response = throwable.response()
                // An HttpException without a response skips this branch. It is not an IOException
                // either, so it ends up as an unexpected error.
                if (response != null) {
                    // The URL is taken from the request that was actually sent.
                    return RetrofitException.httpError(response.raw().request.url.toString(), response, retrofit)
                }
            }
            if (throwable is IOException) return RetrofitException.networkError(throwable)
            return RetrofitException.unexpectedError(throwable)
        }
    }

    companion object {
        @JvmStatic
        fun create(): CallAdapter.Factory = RxErrorHandlingCallAdapterFactory()
    }
}
