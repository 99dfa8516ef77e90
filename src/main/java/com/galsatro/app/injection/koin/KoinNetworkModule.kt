/*
 * Builds Retrofit instances that share one setup: a Gson with custom adapters for two user models,
 * Rx call adapters and an OkHttp client. Each call to getDefaultRetrofitBuilder creates a new Gson
 * and a new client. Requests pass through the client's interceptors in the order they are added:
 * logging, common headers, session and maintenance status events, the search token, then Chucker.
 * interceptHeaders and interceptSearchToken are internal so they can be called directly with a
 * chain.
 */
package com.galsatro.app.injection.koin

import android.text.TextUtils
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import com.zenderio.toolkit.kotlin.Global.ToolkitApp
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.models.data.user.PasswordUpdate
import com.galsatro.app.models.data.user.Serializers
import com.galsatro.app.models.eventbus.MaintenanceEvent
import com.galsatro.app.models.eventbus.SessionExpiredEvent
import com.galsatro.app.models.http.ObjectModelUserInfo
import com.galsatro.app.net.RxErrorHandlingCallAdapterFactory
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.utils.isMyClubs
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

object KoinNetworkModule {

    /**
     * getDefaultRetrofitBuilder sets no base URL, and Retrofit.Builder.build fails without one, so
     * the base URL is applied here.
     */
    fun getRetrofitForBaseUrl(baseUrl: String, preferencesManager: PreferencesManager): Retrofit =
        getDefaultRetrofitBuilder(preferencesManager).apply {
            baseUrl(baseUrl)
        }.build()


    fun getDefaultRetrofitBuilder(
        preferencesManager: PreferencesManager
    ): Retrofit.Builder {
        val gson = GsonBuilder().also {
            it.registerTypeAdapter(
                ObjectModelUserInfo::class.java,
                Serializers.userInfo
            )
            it.registerTypeAdapter(
                PasswordUpdate::class.java,
                Serializers.passwordUpdate
            )
        }.create()

        // Retrofit tries call adapter factories in the order they are added, so
        // RxErrorHandlingCallAdapterFactory gets the first chance at each return type.
        return Retrofit.Builder()
            .client(getOkHttpClient(preferencesManager))
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    private fun getOkHttpClient(preferencesManager: PreferencesManager): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Each timeout is 10 seconds, applied separately to connecting, reading and writing.
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.addInterceptor(
            HttpLoggingInterceptor().apply {
                // Level NONE keeps the interceptor in the chain but logs nothing.
                level = HttpLoggingInterceptor.Level.NONE
            }
        )

        builder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                return interceptHeaders(chain, preferencesManager = preferencesManager)
            }
        })

        builder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // The call proceeds first so the status code can be checked. The response is
                // always returned unchanged; only events are posted.
                val response = chain.proceed(chain.request())
                if (response.code == 401 || response.code == 32000) {
                    EventBus.getDefault().post(SessionExpiredEvent())
                } else if (response.code == 503) {
                    EventBus.getDefault().post(MaintenanceEvent())
                }
                return response
            }
        })

        builder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                return interceptSearchToken(chain)
            }
        })

        builder.addInterceptor(
            ChuckerInterceptor(ToolkitApp.context)
        )
        return builder.build()
    }

    internal fun interceptHeaders(
        chain: Interceptor.Chain,
        preferencesManager: PreferencesManager,
    ): Response {
        val original: Request = chain.request()
        // Each header() call replaces any existing value of that name rather than adding a second
        // one.
        val requestBuilder = original.newBuilder()
            .header("Accept-Language", Locale.getDefault().language)
            .header("Content-Type", "application/json")
            .header("X-Client-Version", "Android/2.19.0")
            .header("user-agent",  if (isMyClubs()) {
                "myclubs/com.galsatro.app"
            } else "myclubs/com.galsatro.sportpass")

        // A plain substring match on the full URL: any request whose URL contains the parse base
        // URL gets the API key.
        if (chain.request().url.toString().contains(
                GlobalParams.getParseBaseUrl()
            )
        ) {
            requestBuilder
                .header(
                    "x-api-key",
                    com.galsatro.app.data.GlobalParams.getParseApiKey()
                )
        }

        val sessionToken = preferencesManager.getSessionToken()
        // TextUtils.isEmpty treats both null and an empty string as empty, so the header is sent
        // only with a non-empty token.
        if (!TextUtils.isEmpty(sessionToken)) {
            requestBuilder.header(
                "x-session",
                sessionToken
            )
        }

        // Keeps the original method and body, so only the headers change.
        val request: Request = requestBuilder
            .method(original.method, original.body)
            .build()

        return chain.proceed(request)
    }

    internal fun interceptSearchToken(
        chain: Interceptor.Chain
    ): Response {
        val original: Request = chain.request()
        val originalHttpUrl: HttpUrl = original.url
        // Strips the base URL so the path can be tested. For a request to base + "search/x?q=1",
        // the rest is "search/x?q=1" and gets the token. A URL that does not contain the base URL
        // stays whole, begins with its scheme, and is passed on unchanged.
        val url = originalHttpUrl.toString().replace(GlobalParams.getBaseUrl(), "")

        return if (url.startsWith("search")) {
            // The token is added as a query parameter and any existing query parameters are kept.
            val modifiedUrl: HttpUrl = originalHttpUrl.newBuilder()
                .addQueryParameter("token", com.galsatro.app.data.GlobalParams.SEARCH_TOKEN)
                .build()

            val modifiedRequest = original.newBuilder()
                .url(modifiedUrl)
                .build()
            chain.proceed(modifiedRequest)
        } else {
            chain.proceed(original)
        }
    }
}
