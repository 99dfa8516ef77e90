// Local stand-in for the OneSignal library's R: its id "divider" is the app's own R.id.divider, as in a merged build.
package com.onesignal;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int divider = com.galsatro.app.R.id.divider;

    private id() {
    }
  }
}
