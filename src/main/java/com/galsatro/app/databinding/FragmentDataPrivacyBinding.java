/*
 * Binds the data-privacy layout, whose FrameLayout root holds two ActionItem views for account
 * deletion and the privacy policy. inflate builds R.layout.fragment_data_privacy, and bind checks
 * both ids in order. bind throws with the resource name of the first id it can't find; otherwise
 * it stores both items next to the root.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.ActionItem;

public final class FragmentDataPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionItem aiDeleteAccount;

  @NonNull
  public final ActionItem aiPrivacyPolicy;

  private FragmentDataPrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull ActionItem aiDeleteAccount, @NonNull ActionItem aiPrivacyPolicy) {
    this.rootView = rootView;
    this.aiDeleteAccount = aiDeleteAccount;
    this.aiPrivacyPolicy = aiPrivacyPolicy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_data_privacy, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aiDeleteAccount;
      // The lookup result is assigned as an ActionItem, so a view of another class with this id
      // throws ClassCastException rather than taking the null exit.
      ActionItem aiDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (aiDeleteAccount == null) {
        break missingId;
      }

      id = R.id.aiPrivacyPolicy;
      ActionItem aiPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (aiPrivacyPolicy == null) {
        break missingId;
      }

      // Both items were found; the root must be a FrameLayout for this cast.
      return new FragmentDataPrivacyBinding((FrameLayout) rootView, aiDeleteAccount,
          aiPrivacyPolicy);
    }
    // For example, with aiDeleteAccount present and aiPrivacyPolicy absent, the message names
    // R.id.aiPrivacyPolicy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
