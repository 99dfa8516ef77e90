/*
 * Binds the layout_login_one layout, a LinearLayout root with a login button, a title, two
 * TextInput fields and a forgot-password text view, to public fields. inflate creates the views
 * and calls bind, and bind can also take a root that already sits in a view hierarchy. Lookups run
 * in field order and stop at the first missing id, which is named in a NullPointerException, so a
 * caller gets either a fully filled binding or an exception.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.TextInput;

public final class LayoutLoginOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatTextView loginOneTitle;

  @NonNull
  public final TextInput tiEmail;

  @NonNull
  public final TextInput tiPassword;

  @NonNull
  public final AppCompatTextView tvActionForgotPassword;

  private LayoutLoginOneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatTextView loginOneTitle, @NonNull TextInput tiEmail,
      @NonNull TextInput tiPassword, @NonNull AppCompatTextView tvActionForgotPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.loginOneTitle = loginOneTitle;
    this.tiEmail = tiEmail;
    this.tiPassword = tiPassword;
    this.tvActionForgotPassword = tvActionForgotPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater only applies the parent's layout params; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_login_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginOneBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // Ids written with underscores, such as btn_login and login_one_title, map to camelCase
      // fields, so the field name here differs from the id used in the layout.
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.login_one_title;
      AppCompatTextView loginOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginOneTitle == null) {
        break missingId;
      }

      id = R.id.tiEmail;
      // A view found under this id that is not a TextInput fails the implicit cast with
      // ClassCastException instead of reaching the missing-view path.
      TextInput tiEmail = ViewBindings.findChildViewById(rootView, id);
      if (tiEmail == null) {
        break missingId;
      }

      id = R.id.tiPassword;
      TextInput tiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiPassword == null) {
        break missingId;
      }

      id = R.id.tvActionForgotPassword;
      AppCompatTextView tvActionForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvActionForgotPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast comes only after all five children are found.
      return new LayoutLoginOneBinding((LinearLayout) rootView, btnLogin, loginOneTitle, tiEmail,
          tiPassword, tvActionForgotPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
