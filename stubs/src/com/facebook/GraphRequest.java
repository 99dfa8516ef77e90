// Local stand-in for the Facebook SDK's GraphRequest: the Graph API is not reachable here, so a request answers with no data.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class GraphRequest {
  private final GraphJSONObjectCallback callback;
  private Bundle parameters = new Bundle();

  private GraphRequest(GraphJSONObjectCallback callback) {
    this.callback = callback;
  }

  public interface GraphJSONObjectCallback {
    void onCompleted(JSONObject object, GraphResponse response);
  }

  public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
    return new GraphRequest(callback);
  }

  public Bundle getParameters() {
    return parameters;
  }

  public void setParameters(Bundle parameters) {
    this.parameters = parameters;
  }

  /** Answers on the main thread with no user object. */
  public void executeAsync() {
    // The token and parameters are ignored; the SDK sends them.
    new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, new GraphResponse()));
  }
}
