// Local stand-in for OneSignal's notification: title, body, launch URL and extra data.
package com.onesignal;

import org.json.JSONObject;

/**
 * Plain holder of a push's title, body, launch URL and extra JSON data.
 */
public final class OSNotification {
  private final String title;
  private final String body;
  private final String launchURL;
  private final JSONObject additionalData;

  public OSNotification(String title, String body, String launchURL, JSONObject additionalData) {
    this.title = title;
    this.body = body;
    this.launchURL = launchURL;
    this.additionalData = additionalData;
  }

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  public String getLaunchURL() {
    return launchURL;
  }

  public JSONObject getAdditionalData() {
    return additionalData;
  }
}
