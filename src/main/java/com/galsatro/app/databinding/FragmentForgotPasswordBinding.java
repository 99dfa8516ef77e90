/*
 * Wraps the forgot-password layout, a LinearLayout root holding a reset button and an email
 * TextInput, so callers read typed fields instead of searching the view tree. Both inflate
 * overloads build the view tree and pass its root to bind, which does every lookup and creates the
 * object. bind can also be called alone on a view that is already inflated.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.TextInput;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnResetPassword;

  @NonNull
  public final TextInput forgotPasswordEmail;

  /**
   * Private, so instances come only from bind, and only after both views have been found non-null.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnResetPassword, @NonNull TextInput forgotPasswordEmail) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.forgotPasswordEmail = forgotPasswordEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so bind always gets the layout's own root; the
    // addView below does any attaching. If attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; with the
    // button present but no email field, id ends as R.id.forgotPasswordEmail.
    missingId: {
      id = R.id.btnResetPassword;
      AppCompatButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmail;
      TextInput forgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmail == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnResetPassword,
          forgotPasswordEmail);
    }
    // getResourceName turns the integer id into a readable name of the form
    // package:id/forgotPasswordEmail for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
