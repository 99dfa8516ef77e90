// Local stand-in for the Facebook SDK's AppEventsLogger: events go to android.util.Log, nothing is sent.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public final class AppEventsLogger {
  private static final String TAG = "AppEventsLogger";

  private AppEventsLogger() {
  }

  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  /**
   * Empty in this stub; the Facebook SDK's activateApp starts logging app activations.
   */
  public static void activateApp(Application application) {
  }

  public void logEvent(String eventName) {
    logEvent(eventName, null);
  }

  public void logEvent(String eventName, Bundle parameters) {
    Log.d(TAG, "event " + eventName + " " + (parameters == null ? "" : parameters));
  }

  public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
    Log.d(TAG, "purchase " + purchaseAmount + " " + currency + " " + (parameters == null ? "" : parameters));
  }
}
