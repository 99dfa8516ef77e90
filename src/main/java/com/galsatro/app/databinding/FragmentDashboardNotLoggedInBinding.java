/*
 * Binds the not-logged-in dashboard layout. inflate builds
 * R.layout.fragment_dashboard_not_logged_in, and bind finds by id the placeholder, the login and
 * sign-up buttons, the images, a SurfaceView and the welcome and learn-more texts. Lookups run in
 * field order and stop at the first missing view, which bind reports by resource name in a
 * NullPointerException. The holder field is not looked up: it is the root itself, so the binding
 * stores the same ConstraintLayout twice.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentDashboardNotLoggedInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Placeholder bottomPlaceholder;

  @NonNull
  public final AppCompatButton btLogin;

  @NonNull
  public final AppCompatButton btSignUp;

  /**
   * The same object as rootView, so callers reach the root through this field as well as through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final AppCompatImageView ivLearnMore;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final FrameLayout ivVisual;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  @NonNull
  public final TextView tvWelcome1;

  @NonNull
  public final TextView tvWelcome2;

  @NonNull
  public final TextView tvWelcome3;

  private FragmentDashboardNotLoggedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Placeholder bottomPlaceholder, @NonNull AppCompatButton btLogin,
      @NonNull AppCompatButton btSignUp, @NonNull ConstraintLayout holder,
      @NonNull AppCompatImageView ivLearnMore, @NonNull AppCompatImageView ivLogo,
      @NonNull FrameLayout ivVisual, @NonNull SurfaceView surface,
      @NonNull AppCompatTextView tvLearnMore, @NonNull TextView tvWelcome1,
      @NonNull TextView tvWelcome2, @NonNull TextView tvWelcome3) {
    this.rootView = rootView;
    this.bottomPlaceholder = bottomPlaceholder;
    this.btLogin = btLogin;
    this.btSignUp = btSignUp;
    this.holder = holder;
    this.ivLearnMore = ivLearnMore;
    this.ivLogo = ivLogo;
    this.ivVisual = ivVisual;
    this.surface = surface;
    this.tvLearnMore = tvLearnMore;
    this.tvWelcome1 = tvWelcome1;
    this.tvWelcome2 = tvWelcome2;
    this.tvWelcome3 = tvWelcome3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardNotLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater returns the layout's own root and bind
    // receives it.
    View root = inflater.inflate(R.layout.fragment_dashboard_not_logged_in, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardNotLoggedInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first check; a layout without this id fails before any other lookup, with
      // R.id.bottomPlaceholder in the message.
      id = R.id.bottomPlaceholder;
      Placeholder bottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.btLogin;
      AppCompatButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.btSignUp;
      AppCompatButton btSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btSignUp == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, so holder never triggers the missing-id exit and leaves
      // id unchanged; a root that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.ivLearnMore;
      AppCompatImageView ivLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLearnMore == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivVisual;
      FrameLayout ivVisual = ViewBindings.findChildViewById(rootView, id);
      if (ivVisual == null) {
        break missingId;
      }

      id = R.id.surface;
      // Found like any other child; the binding only holds the SurfaceView, and setting up its
      // surface is left to the caller.
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      AppCompatTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvWelcome1;
      TextView tvWelcome1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome1 == null) {
        break missingId;
      }

      id = R.id.tvWelcome2;
      TextView tvWelcome2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome2 == null) {
        break missingId;
      }

      id = R.id.tvWelcome3;
      TextView tvWelcome3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome3 == null) {
        break missingId;
      }

      // rootView and holder both receive the same root object, so getRoot and holder return
      // identical references.
      return new FragmentDashboardNotLoggedInBinding((ConstraintLayout) rootView, bottomPlaceholder,
          btLogin, btSignUp, holder, ivLearnMore, ivLogo, ivVisual, surface, tvLearnMore,
          tvWelcome1, tvWelcome2, tvWelcome3);
    }
    // For example, if btLogin was found but btSignUp was not, id still holds R.id.btSignUp here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
