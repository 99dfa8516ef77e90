// Local stand-in for the Facebook SDK's LoginResult: a successful login's token; sign-in never succeeds here.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
  private final AccessToken accessToken;

  private LoginResult(AccessToken accessToken) {
    this.accessToken = accessToken;
  }

  public AccessToken getAccessToken() {
    return accessToken;
  }
}
