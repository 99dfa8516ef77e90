/*
 * Binds the element_checkin_problem_list_item layout: two AppCompatImageViews, an inner
 * ConstraintLayout, two AppCompatTextViews, and the root itself under two fields. bind checks the
 * five children in the order ivArrow, ivLocation, lInnerItem, tvSubtitle, tvTitle and throws on
 * the first absent one. getRoot returns rootLayout, the same object as the public rootView.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCheckinProblemListItemBinding implements ViewBinding {
  /**
   * Private reference to the root for getRoot; the same object as rootView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final ConstraintLayout lInnerItem;

  /**
   * Filled from the bind argument by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Argument order matters: rootLayout comes first and rootView fifth, and bind passes the same
   * view to both.
   */
  private ElementCheckinProblemListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivLocation,
      @NonNull ConstraintLayout lInnerItem, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivArrow = ivArrow;
    this.ivLocation = ivLocation;
    this.lInnerItem = lInnerItem;
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ElementCheckinProblemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCheckinProblemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachment is requested, addView does it on the parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.element_checkin_problem_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCheckinProblemListItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.lInnerItem;
      ConstraintLayout lInnerItem = ViewBindings.findChildViewById(rootView, id);
      if (lInnerItem == null) {
        break missingId;
      }

      // The cast sits between the lInnerItem and tvSubtitle lookups; if it throws
      // ClassCastException, tvSubtitle and tvTitle are never searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Seven arguments in constructor order: the root, ivArrow, ivLocation, lInnerItem, the root
      // again as rootView_, then tvSubtitle and tvTitle.
      return new ElementCheckinProblemListItemBinding((ConstraintLayout) rootView, ivArrow,
          ivLocation, lInnerItem, rootView_, tvSubtitle, tvTitle);
    }
    // For example, with ivArrow present and ivLocation missing, the second check breaks and the
    // message names ivLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
