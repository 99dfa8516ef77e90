// Local stand-in for the Intercom 9.x chat SDK: user calls are accepted and logged, no chat service is reached and no messenger opens.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
  private static final String TAG = "Intercom";
  private static final Intercom CLIENT = new Intercom();

  private Intercom() {
  }

  public static void initialize(Application application, String apiKey, String appId) {
  }

  public static Intercom client() {
    return CLIENT;
  }

  public void registerIdentifiedUser(Registration registration) {
    Log.i(TAG, "identified user registered (not sent)");
  }

  public void registerUnidentifiedUser() {
    Log.i(TAG, "unidentified user registered (not sent)");
  }

  /**
   * The hash is dropped, so no identity verification happens, unlike the real SDK.
   */
  public void setUserHash(String userHash) {
  }

  public void updateUser(UserAttributes userAttributes) {
    Log.i(TAG, "user attributes updated (not sent)");
  }

  public void displayMessenger() {
    Log.i(TAG, "messenger not available here");
  }

  public void logout() {
  }
}
