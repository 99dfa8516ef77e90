package com.galsatro.app.net

import com.galsatro.app.models.data.shared.ApiError
import com.galsatro.app.models.data.shared.ApiErrorResponse
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The one error type of the app's Retrofit calls (see RxErrorHandlingCallAdapterFactory): kind
 * tells a failed connection from an error answer of the server, whose body is read as ApiError.
 */
class RetrofitException private constructor(
    message: String?,
    val url: String?,
    val response: Response<*>?,
    val kind: Kind,
    exception: Throwable?,
    private val retrofit: Retrofit?,
    private val givenApiError: ApiError? = null
) : RuntimeException(message, exception) {

    enum class Kind {
        /** An IOException while talking to the server. */
        NETWORK,
        /** The server answered with a non-2xx status. */
        HTTP,
        /** Anything else, also errors made on the device. */
        UNEXPECTED
    }

    /**
     * The server's error body {"error": {code, message, url}}; read once, as the body can be read
     * only once.
     */
    val apiError: ApiError? by lazy {
        // An error given to manualError wins. Otherwise the body is parsed on first access, and
        // the result is kept even when it is null.
        givenApiError ?: getErrorBodyAs(ApiErrorResponse::class.java)?.error
    }

    /**
     * Converts the error body with the Retrofit converters; null without a body or when it does
     * not parse.
     */
    fun <T> getErrorBodyAs(type: Class<T>): T? {
        // NETWORK and UNEXPECTED errors carry no response, so they always give null here.
        val body = response?.errorBody() ?: return null
        // Uses the Retrofit instance's own converters and no annotations, so the body is parsed
        // like the API's other responses.
        val converter = retrofit?.responseBodyConverter<T>(type, arrayOfNulls(0)) ?: return null
        return try {
            // The body can be read once. After apiError or an earlier call has read it, this
            // returns null.
            converter.convert(body)
        } catch (e: Exception) {
            // Any conversion failure, e.g. an HTML error page, gives null rather than a new error.
            null
        }
    }

    companion object {
        @JvmStatic
        fun httpError(url: String, response: Response<*>, retrofit: Retrofit) =
            RetrofitException("${response.code()} ${response.message()}", url, response, Kind.HTTP, null, retrofit)

        @JvmStatic
        fun networkError(exception: IOException) =
            RetrofitException(exception.message, null, null, Kind.NETWORK, exception, null)

        @JvmStatic
        fun unexpectedError(exception: Throwable) =
            RetrofitException(exception.message, null, null, Kind.UNEXPECTED, exception, null)

        /**
         * An error found on the device, shown like one of the server's.
         */
        @JvmStatic
        fun manualError(apiError: ApiError) =
            RetrofitException(apiError.message, null, null, Kind.UNEXPECTED, null, null, apiError)
    }
}
