// Local stand-in for the Facebook SDK's LoginManager: Facebook sign-in is not available here, so a login attempt reports an error.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public final class LoginManager {
  private static final LoginManager INSTANCE = new LoginManager();

  private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
  private FacebookCallback<LoginResult> callback;

  private LoginManager() {
  }

  public static LoginManager getInstance() {
    return INSTANCE;
  }

  public LoginBehavior getLoginBehavior() {
    return loginBehavior;
  }

  public void setLoginBehavior(LoginBehavior loginBehavior) {
    this.loginBehavior = loginBehavior;
  }

  /**
   * The CallbackManager is ignored; the SDK routes login results through it.
   */
  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    this.callback = callback;
  }

  /** The outcome arrives later on the main thread, like a login screen's result: an error. */
  public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (callback != null) {
        callback.onError(new FacebookException("Facebook login is not available here"));
      }
    });
  }

  /** No one is signed in, so there is nothing to sign out. */
  public void logOut() {
  }
}
