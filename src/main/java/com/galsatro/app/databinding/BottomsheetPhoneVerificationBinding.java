/*
 * Binds the bottomsheet_phone_verification tree to two typed children, a PhoneVerificationHolder
 * and a ProgressBar, under a ConstraintLayout root. Callers get an instance from inflate or, for
 * an existing tree, from bind. bind fails with a NullPointerException naming the first child it
 * cannot find.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.PhoneVerificationHolder;

public final class BottomsheetPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhoneVerificationHolder phoneVerificationHolder;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after both lookups succeed, so neither child field is null on any
   * instance.
   */
  private BottomsheetPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneVerificationHolder phoneVerificationHolder,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.phoneVerificationHolder = phoneVerificationHolder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root can be added by hand below; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.bottomsheet_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPhoneVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    // phoneVerificationHolder is checked before progressBar, so if both are missing the message
    // names phoneVerificationHolder.
    missingId: {
      id = R.id.phoneVerificationHolder;
      PhoneVerificationHolder phoneVerificationHolder = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new BottomsheetPhoneVerificationBinding((ConstraintLayout) rootView,
          phoneVerificationHolder, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
