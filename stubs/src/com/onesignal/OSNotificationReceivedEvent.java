// Local stand-in for OneSignal's foreground-notification event: the handler completes it with the notification to show, or null to show none.
package com.onesignal;

public final class OSNotificationReceivedEvent {
  private final OSNotification notification;

  public OSNotificationReceivedEvent(OSNotification notification) {
    this.notification = notification;
  }

  public OSNotification getNotification() {
    return notification;
  }

  /** There is no push display here, so nothing is shown either way. */
  public void complete(OSNotification notification) {
  }
}
