// Local stand-in for the Facebook SDK's CallbackManager: the sign-in stand-in starts no activity, so no activity result is ever its own.
package com.facebook;

import android.content.Intent;

public final class CallbackManager {
  private CallbackManager() {
  }

  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }

  public static final class Factory {
    private Factory() {
    }

    public static CallbackManager create() {
      return new CallbackManager();
    }
  }
}
