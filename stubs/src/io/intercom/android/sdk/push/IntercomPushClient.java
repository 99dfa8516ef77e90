// Local stand-in for Intercom's push client: nothing is registered with Intercom here, so no push is Intercom's and no token is sent.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

public final class IntercomPushClient {
  public boolean isIntercomPush(Map<String, String> message) {
    // Always false here, so every push goes to the caller's own handling.
    return false;
  }

  public void handlePush(Application application, Map<String, String> message) {
  }

  public void sendTokenToIntercom(Application application, String token) {
  }
}
