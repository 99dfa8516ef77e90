// Local stand-in for the Facebook SDK's AccessToken: sign-in is not available here, so no token is ever present.
package com.facebook;

import java.util.Date;

public final class AccessToken {
  private final String token;
  private final String userId;
  private final Date expires;

  private AccessToken(String token, String userId, Date expires) {
    this.token = token;
    this.userId = userId;
    this.expires = expires;
  }

  /** Always null: no one is signed in to Facebook here. */
  public static AccessToken getCurrentAccessToken() {
    return null;
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }

  public Date getExpires() {
    return expires;
  }
}
