// Local stand-in for OneSignal's device state: not subscribed, no player id.
package com.onesignal;

public final class OSDeviceState {
  OSDeviceState() {
  }

  public boolean isSubscribed() {
    // Never subscribed here.
    return false;
  }

  public String getUserId() {
    return null;
  }
}
