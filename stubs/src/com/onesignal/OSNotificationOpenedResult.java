// Local stand-in for OneSignal's opened-notification result: the notification the user tapped.
package com.onesignal;

public final class OSNotificationOpenedResult {
  private final OSNotification notification;

  public OSNotificationOpenedResult(OSNotification notification) {
    this.notification = notification;
  }

  public OSNotification getNotification() {
    return notification;
  }
}
