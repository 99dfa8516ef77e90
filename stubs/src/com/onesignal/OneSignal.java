// Local stand-in for the OneSignal 4.x push SDK: no push service is reached here, so the device is never subscribed and no handler is ever called.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
  private OneSignal() {
  }

  public interface OSNotificationOpenedHandler {
    void notificationOpened(OSNotificationOpenedResult result);
  }

  public interface OSNotificationWillShowInForegroundHandler {
    void notificationWillShowInForeground(OSNotificationReceivedEvent event);
  }

  public static void setLocationShared(boolean enable) {
  }

  /**
   * The handler is dropped, so it never runs.
   */
  public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
  }

  public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
  }

  public static void initWithContext(Context context) {
  }

  public static void setAppId(String appId) {
  }

  /** Never subscribed: no push service is reached here. */
  public static OSDeviceState getDeviceState() {
    return new OSDeviceState();
  }
}
