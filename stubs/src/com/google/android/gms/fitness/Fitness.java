// Local stand-in for Google Fit's entry point: its APIs and clients exist, but every call fails with "Google Fit is not available here".
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Fitness {
  static final String NOT_AVAILABLE = "Google Fit is not available here";

  public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = unavailableApi("Fitness.SESSIONS_API");
  public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = unavailableApi("Fitness.HISTORY_API");
  public static final Scope SCOPE_ACTIVITY_READ_WRITE = new Scope("https://www.googleapis.com/auth/fitness.activity.write");
  static final Scope SCOPE_ACTIVITY_READ = new Scope("https://www.googleapis.com/auth/fitness.activity.read");

  private Fitness() {
  }

  public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
    return new SessionsClient();
  }

  public static ConfigClient getConfigClient(Activity activity, GoogleSignInAccount account) {
    return new ConfigClient();
  }

  static <T> Task<T> unavailable() {
    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, NOT_AVAILABLE)));
  }

  /** An API whose client cannot be built: a GoogleApiClient that asks for it fails. */
  private static Api<Api.ApiOptions.NoOptions> unavailableApi(String name) {
    return new Api<>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
      @Override
      public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
          Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(NOT_AVAILABLE);
      }
    }, new Api.ClientKey<>());
  }
}
