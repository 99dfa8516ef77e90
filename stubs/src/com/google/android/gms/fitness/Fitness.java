// Local stand-in for Google Fit's entry point: its APIs and clients exist, but every call and connection fails with "Google Fit is not available here".
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * Google Fit entry point whose SESSIONS_API and HISTORY_API are built by unavailableApi, so
 * UnavailableClient answers each connect with API_UNAVAILABLE, while the clients from
 * getSessionsClient and getConfigClient return the failed Task made by unavailable.
 */
public final class Fitness {
  static final String NOT_AVAILABLE = "Google Fit is not available here";

  public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = unavailableApi("Fitness.SESSIONS_API");
  public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = unavailableApi("Fitness.HISTORY_API");
  public static final Scope SCOPE_ACTIVITY_READ_WRITE = new Scope("https://www.googleapis.com/auth/fitness.activity.write");
  static final Scope SCOPE_ACTIVITY_READ = new Scope("https://www.googleapis.com/auth/fitness.activity.read");

  private Fitness() {
  }

  /**
   * Both arguments are ignored here, unlike Google Fit, which ties the client to the activity and
   * the signed-in account.
   */
  public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
    return new SessionsClient();
  }

  public static ConfigClient getConfigClient(Activity activity, GoogleSignInAccount account) {
    return new ConfigClient();
  }

  /**
   * Fails at once with API_NOT_CONNECTED instead of sending the request to Google Play services.
   */
  static <T> Task<T> unavailable() {
    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, NOT_AVAILABLE)));
  }

  /** An API whose client never connects: a GoogleApiClient that asks for it reports the failure to its OnConnectionFailedListener. */
  private static Api<Api.ApiOptions.NoOptions> unavailableApi(String name) {
    return new Api<>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
      @Override
      public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
          Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return new UnavailableClient(new Handler(looper));
      }
    }, new Api.ClientKey<>());
  }

  /** Answers every connect with API_UNAVAILABLE on the client's looper, as a client whose service is missing does. */
  private static final class UnavailableClient implements Api.Client {
    private final Handler handler;

    UnavailableClient(Handler handler) {
      this.handler = handler;
    }

    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
      handler.post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE, null, NOT_AVAILABLE)));
    }

    @Override public void disconnect() { }
    @Override public void disconnect(String reason) { }
    @Override public boolean isConnected() { return false; }
    @Override public boolean isConnecting() { return false; }
    @Override public int getMinApkVersion() { return 0; }
    @Override public Intent getSignInIntent() { return null; }
    @Override public IBinder getServiceBrokerBinder() { return null; }
    @Override public String getEndpointPackageName() { return null; }
    @Override public String getLastDisconnectMessage() { return null; }
    @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
    @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { }
    @Override public boolean providesSignIn() { return false; }
    @Override public boolean requiresAccount() { return false; }
    @Override public boolean requiresGooglePlayServices() { return false; }
    @Override public boolean requiresSignIn() { return false; }
    @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
  }
}
