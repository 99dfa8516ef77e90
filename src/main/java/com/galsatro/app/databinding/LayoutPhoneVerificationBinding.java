/*
 * Binds the layout_phone_verification layout, a ScrollView that includes a divider, a phone-input
 * section and a token-input section, and exposes each section as its own nested binding. bind
 * first finds the root view of each included section by id, then hands that view to the section's
 * own bind, so the nested bindings hold the inner views. A missing section root is reported here,
 * and any problem inside a section comes from that section's bind.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class LayoutPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding, not a view; the divider's own view is reached through the nested binding's
   * getRoot.
   */
  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final LayoutPhoneInputBinding holderPhoneInput;

  @NonNull
  public final LayoutTokenInputBinding holderTokenInput;

  private LayoutPhoneVerificationBinding(@NonNull ScrollView rootView,
      @NonNull IncludeDividerBinding divider, @NonNull LayoutPhoneInputBinding holderPhoneInput,
      @NonNull LayoutTokenInputBinding holderTokenInput) {
    this.rootView = rootView;
    this.divider = divider;
    this.holderPhoneInput = holderPhoneInput;
    this.holderTokenInput = holderTokenInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the new root, and addView below attaches it when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.layout_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneVerificationBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Each section is bound right after it is found, so any exception from
      // IncludeDividerBinding.bind surfaces before holderPhoneInput is even looked up.
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      id = R.id.holderPhoneInput;
      View holderPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (holderPhoneInput == null) {
        break missingId;
      }
      // LayoutPhoneInputBinding.bind searches only below holderPhoneInput and casts it to
      // LinearLayout. It throws its own NullPointerException if any of its seven views is missing.
      LayoutPhoneInputBinding binding_holderPhoneInput = LayoutPhoneInputBinding.bind(holderPhoneInput);

      id = R.id.holderTokenInput;
      View holderTokenInput = ViewBindings.findChildViewById(rootView, id);
      if (holderTokenInput == null) {
        break missingId;
      }
      LayoutTokenInputBinding binding_holderTokenInput = LayoutTokenInputBinding.bind(holderTokenInput);

      // The root must be a ScrollView, and this cast runs only after all three sections have been
      // bound.
      return new LayoutPhoneVerificationBinding((ScrollView) rootView, binding_divider,
          binding_holderPhoneInput, binding_holderTokenInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
