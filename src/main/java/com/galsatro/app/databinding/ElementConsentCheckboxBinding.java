/*
 * Gives typed access to the views of the element_consent_checkbox layout, one of which is an
 * included divider. The inflate overloads build the tree and pass its root to bind. bind looks up
 * each child by ID in order and wraps the divider's view in its own IncludeDividerBinding through
 * IncludeDividerBinding.bind. It then builds an instance around the ConstraintLayout root. The
 * first missing child stops binding with an exception naming its ID.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementConsentCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consentCheckboxHolder;

  /**
   * Holds a nested binding instead of a view. Callers reach the divider's views through this
   * object, not through a view field.
   */
  @NonNull
  public final IncludeDividerBinding consentDivider;

  @NonNull
  public final SwitchCompat consentSwitch;

  @NonNull
  public final AppCompatTextView consentText;

  /**
   * Called only from bind, which has already checked every view and created the nested divider
   * binding.
   */
  private ElementConsentCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout consentCheckboxHolder, @NonNull IncludeDividerBinding consentDivider,
      @NonNull SwitchCompat consentSwitch, @NonNull AppCompatTextView consentText) {
    this.rootView = rootView;
    this.consentCheckboxHolder = consentCheckboxHolder;
    this.consentDivider = consentDivider;
    this.consentSwitch = consentSwitch;
    this.consentText = consentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementConsentCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementConsentCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so that the parent only gives layout parameters. When
    // attachToParent is true, the non-null parent gets the root through addView below.
    View root = inflater.inflate(R.layout.element_consent_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementConsentCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consentCheckboxHolder;
      LinearLayout consentCheckboxHolder = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckboxHolder == null) {
        break missingId;
      }

      id = R.id.consentDivider;
      // The included divider is first found as a plain View, because its own binding class handles
      // the types of its contents.
      View consentDivider = ViewBindings.findChildViewById(rootView, id);
      if (consentDivider == null) {
        break missingId;
      }
      // Binding happens only after the null check, so IncludeDividerBinding.bind is never called
      // with a missing view. Any exception it throws for its own children passes out of this
      // method unchanged.
      IncludeDividerBinding binding_consentDivider = IncludeDividerBinding.bind(consentDivider);

      id = R.id.consentSwitch;
      SwitchCompat consentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (consentSwitch == null) {
        break missingId;
      }

      id = R.id.consentText;
      AppCompatTextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      return new ElementConsentCheckboxBinding((ConstraintLayout) rootView,
          consentCheckboxHolder, binding_consentDivider, consentSwitch, consentText);
    }
    // After a failed lookup, id names the missing view. For example, with the switch absent, the
    // message carries the consentSwitch resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
