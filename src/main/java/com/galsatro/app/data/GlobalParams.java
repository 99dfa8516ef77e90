package com.galsatro.app.data;

import com.adyen.checkout.core.api.Environment;
import com.galsatro.app.BuildConfig;

/**
 * Addresses and keys of the services the app talks to. Every address is on this machine's server
 * (stubs/server), under BuildConfig.HOST; the keys are the local server's.
 */
public class GlobalParams {

    /**
     * The app's REST API; Kotlin callers read it as GlobalParams.baseUrl.
     */
    public static final String baseUrl = BuildConfig.HOST + "api/";

    /**
     * Same value as BuildConfig.DEEPLINK_URL; it keeps HOST's trailing slash, so paths are
     * appended to it directly.
     */
    public static final String BASE_URL_WITHOUT_API = BuildConfig.HOST;

    /**
     * The Parse server address sits under the same host as the API and also ends in a slash.
     */
    public static final String parseServer = BuildConfig.HOST + "parse/";
    public static final String parseAppId = "galsatro-local";
    public static final String parseClientKey = "galsatro-client-key";

    /**
     * Sent as the "token" query parameter of search requests.
     */
    public static final String SEARCH_TOKEN = "galsatro-search-token";

    private static final String PARSE_BASE_URL = BuildConfig.HOST + "parsefn/";
    private static final String PARSE_API_KEY = "galsatro-rest-key";
    /**
     * Same value as BuildConfig.SHARE_URL.
     */
    private static final String URL_SHORTENER_ENDPOINT = BuildConfig.SHARE_URL;
    /**
     * Unlike the other addresses, this one has no trailing slash.
     */
    private static final String QUANTIFIED_SELF_URL = BuildConfig.HOST + "quantified-self";
    private static final String ADYEN_CLIENT_KEY = "test_LOCALCLIENTKEY";
    private static final String ONE_SIGNAL_ID = "myclubs-local-onesignal";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Base URL of the Parse REST queries that go through Retrofit; requests to it carry the
     * x-api-key header.
     */
    public static String getParseBaseUrl() {
        return PARSE_BASE_URL;
    }

    public static String getParseApiKey() {
        return PARSE_API_KEY;
    }

    public static String getUrlShortenerEndpoint() {
        return URL_SHORTENER_ENDPOINT;
    }

    public static String getQuantifiedSelfUrl() {
        return QUANTIFIED_SELF_URL;
    }

    public static String getAdyenClientKey() {
        return ADYEN_CLIENT_KEY;
    }

    /**
     * TEST goes with the test client key above, so change the two together.
     */
    public static Environment getAdyenEnvironment() {
        return Environment.TEST;
    }

    public static String getOneSignalId() {
        return ONE_SIGNAL_ID;
    }
}
