// Local stand-in for Intercom's Registration: no chat service is reached, so the user id is not kept.
package io.intercom.android.sdk.identity;

public final class Registration {
  private Registration() {
  }

  public static Registration create() {
    return new Registration();
  }

  public Registration withUserId(String userId) {
    return this;
  }
}
