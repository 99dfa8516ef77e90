/*
 * Holds typed references to the views of the standard_app_bar layout, whose root is a FrameLayout
 * that is also exposed as flAppBar. Either inflate overload creates the layout and passes its root
 * to bind. bind looks up each required child by id in a fixed order and builds the instance only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing
 * resource.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galsatro.app.R;
import com.galsatro.app.ui.elements.NonClickableToolbar;

public final class StandardAppBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is the same object as the root view, not a separate child, because bind assigns the cast
   * root here.
   */
  @NonNull
  public final FrameLayout flAppBar;

  @NonNull
  public final FrameLayout flMainContent;

  @NonNull
  public final AppCompatImageView ivHelpIcon;

  @NonNull
  public final NonClickableToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final AppCompatTextView txtviewToolbarButton;

  private StandardAppBarBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout flAppBar, @NonNull FrameLayout flMainContent,
      @NonNull AppCompatImageView ivHelpIcon, @NonNull NonClickableToolbar toolbar,
      @NonNull AppCompatTextView tvToolbarTitle, @NonNull AppCompatTextView txtviewToolbarButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flAppBar = flAppBar;
    this.flMainContent = flMainContent;
    this.ivHelpIcon = ivHelpIcon;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtviewToolbarButton = txtviewToolbarButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build the root's layout params from it;
    // attaching is left to the step below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.standard_app_bar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardAppBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the return. Because
    // the checks run in a fixed order, the first missing id is the one reported: if both toolbar
    // and tvToolbarTitle are absent, the message names toolbar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // bind requires the root to be a FrameLayout; this cast throws ClassCastException otherwise.
      FrameLayout flAppBar = (FrameLayout) rootView;

      id = R.id.flMainContent;
      FrameLayout flMainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      id = R.id.ivHelpIcon;
      AppCompatImageView ivHelpIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelpIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NonClickableToolbar toolbar = (NonClickableToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtview_toolbar_button;
      AppCompatTextView txtviewToolbarButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtviewToolbarButton == null) {
        break missingId;
      }

      return new StandardAppBarBinding((FrameLayout) rootView, appBarLayout, flAppBar,
          flMainContent, ivHelpIcon, toolbar, tvToolbarTitle, txtviewToolbarButton);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
