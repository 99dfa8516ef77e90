// Local stand-in for the Facebook SDK's AppEventsConstants: the event and parameter names the app logs.
package com.facebook.appevents;

public final class AppEventsConstants {
  public static final String EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart";
  public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
  public static final String EVENT_NAME_UNLOCKED_ACHIEVEMENT = "fb_mobile_achievement_unlocked";
  public static final String EVENT_PARAM_CONTENT_ID = "fb_content_id";
  public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
  public static final String EVENT_PARAM_DESCRIPTION = "fb_description";
  public static final String EVENT_PARAM_REGISTRATION_METHOD = "fb_registration_method";

  private AppEventsConstants() {
  }
}
