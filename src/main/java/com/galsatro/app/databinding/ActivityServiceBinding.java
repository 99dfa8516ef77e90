/*
 * Binds the service layout, a FrameLayout root with a membership-card button and a background
 * image. Either inflate overload passes the inflated root to bind, which looks up both children by
 * id. bind builds the instance only if neither is null; otherwise it throws NullPointerException
 * naming the first absent id, checking btnMembershipCard before ivBackground.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as the platform Button, so a view with this id must be a Button or subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final Button btnMembershipCard;

  @NonNull
  public final ImageView ivBackground;

  private ActivityServiceBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnMembershipCard, @NonNull ImageView ivBackground) {
    this.rootView = rootView;
    this.btnMembershipCard = btnMembershipCard;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attaching happens below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnMembershipCard;
      Button btnMembershipCard = ViewBindings.findChildViewById(rootView, id);
      if (btnMembershipCard == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Both children were found by this point; the root cast requires the layout's top element to
      // be a FrameLayout.
      return new ActivityServiceBinding((FrameLayout) rootView, btnMembershipCard, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
