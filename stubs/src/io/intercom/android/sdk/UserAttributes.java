// Local stand-in for Intercom's UserAttributes: no chat service is reached, so the attributes are not kept.
package io.intercom.android.sdk;

public final class UserAttributes {
  private UserAttributes() {
  }

  public static final class Builder {
    public Builder withEmail(String email) {
      return this;
    }

    public Builder withName(String name) {
      return this;
    }

    public UserAttributes build() {
      return new UserAttributes();
    }
  }
}
