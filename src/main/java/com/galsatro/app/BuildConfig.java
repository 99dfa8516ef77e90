package com.galsatro.app;

/**
 * The build's constants. Every URL points at this machine's server (stubs/server), whose address
 * the system property "galsatro.server" may change; it defaults to this machine.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.galsatro.app";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "myclubs";
  public static final int VERSION_CODE = 219;
  public static final String VERSION_NAME = "2.19.0";
  public static final String HOST = System.getProperty("galsatro.server", "http://localhost:1337/");
  public static final String SERVER_URL = HOST + "api/";
  public static final String ANALYTIC_URL = HOST + "analytics/";
  public static final String SHARE_URL = HOST + "share/";
  public static final String DEEPLINK_URL = HOST;
  public static final String MANAGEMENT_URL = HOST + "management/";
  public static final String UTL_API_KEY = "local";
}
