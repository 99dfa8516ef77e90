/*
 * Binds the layout_empty_state_no_result layout to typed fields for a done button, an inner
 * content container, an icon and two text views. The root ConstraintLayout also serves as the
 * emptyState field. inflate builds the view tree and hands its root to bind, and bind checks the
 * children in field order, reporting the first one missing by its resource name. Because
 * emptyState and the value from getRoot are the same object, changing the visibility or layout of
 * either one changes the whole layout.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class LayoutEmptyStateNoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btEmptyStateDone;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a child, so it is non-null whenever
   * the binding exists.
   */
  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final ConstraintLayout emptyStateContent;

  @NonNull
  public final AppCompatImageView ivEmptyStateIcon;

  @NonNull
  public final AppCompatTextView tvEmptyStateMessage;

  @NonNull
  public final AppCompatTextView tvEmptyStateTitle;

  private LayoutEmptyStateNoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btEmptyStateDone, @NonNull ConstraintLayout emptyState,
      @NonNull ConstraintLayout emptyStateContent, @NonNull AppCompatImageView ivEmptyStateIcon,
      @NonNull AppCompatTextView tvEmptyStateMessage, @NonNull AppCompatTextView tvEmptyStateTitle) {
    this.rootView = rootView;
    this.btEmptyStateDone = btEmptyStateDone;
    this.emptyState = emptyState;
    this.emptyStateContent = emptyStateContent;
    this.ivEmptyStateIcon = ivEmptyStateIcon;
    this.tvEmptyStateMessage = tvEmptyStateMessage;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params. The view is
    // attached only below, through addView, when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_state_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateNoResultBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.btEmptyStateDone;
      AppCompatButton btEmptyStateDone = ViewBindings.findChildViewById(rootView, id);
      if (btEmptyStateDone == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById skips the root
      // itself. The cast runs after the button check, so a root of the wrong type with no
      // btEmptyStateDone gives the NullPointerException below rather than ClassCastException.
      ConstraintLayout emptyState = (ConstraintLayout) rootView;

      id = R.id.emptyStateContent;
      ConstraintLayout emptyStateContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContent == null) {
        break missingId;
      }

      id = R.id.ivEmptyStateIcon;
      AppCompatImageView ivEmptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyStateIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateMessage;
      AppCompatTextView tvEmptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateTitle;
      AppCompatTextView tvEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as emptyState, so both fields hold one
      // object.
      return new LayoutEmptyStateNoResultBinding((ConstraintLayout) rootView, btEmptyStateDone,
          emptyState, emptyStateContent, ivEmptyStateIcon, tvEmptyStateMessage, tvEmptyStateTitle);
    }
    // Only the first missing id is reported, because the labelled break skips every lookup after
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
