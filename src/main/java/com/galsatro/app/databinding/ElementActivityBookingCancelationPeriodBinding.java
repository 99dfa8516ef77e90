/*
 * Binds the views of the element_activity_booking_cancelation_period layout to typed fields so
 * callers need no findViewById of their own. Both inflate overloads inflate the layout and pass
 * the new root to bind. bind looks up the six required children by ID and fails on the first one
 * that is absent. Otherwise it builds the binding through the private constructor. Callers then
 * use the public final fields for the children and getRoot for the FrameLayout that holds them.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementActivityBookingCancelationPeriodBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it already typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvBookingDescription;

  @NonNull
  public final AppCompatTextView tvBookingTitle;

  @NonNull
  public final AppCompatTextView tvCancelationDescription;

  @NonNull
  public final AppCompatTextView tvCancelationTitle;

  /**
   * Private, so every instance comes from bind and holds exactly the views bind found; nothing is
   * checked again here.
   */
  private ElementActivityBookingCancelationPeriodBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvBookingDescription, @NonNull AppCompatTextView tvBookingTitle,
      @NonNull AppCompatTextView tvCancelationDescription,
      @NonNull AppCompatTextView tvCancelationTitle) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.ivIcon = ivIcon;
    this.tvBookingDescription = tvBookingDescription;
    this.tvBookingTitle = tvBookingTitle;
    this.tvCancelationDescription = tvCancelationDescription;
    this.tvCancelationTitle = tvCancelationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no parent to resolve against, and the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ElementActivityBookingCancelationPeriodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementActivityBookingCancelationPeriodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching LayoutParams; attachment is always
    // deferred because inflating with attach set to true would return the parent, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.element_activity_booking_cancelation_period, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementActivityBookingCancelationPeriodBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup assigns id before it searches, so a break leaves id set to the view that was not
    // found; falling through to the return means all six were present.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBookingDescription;
      AppCompatTextView tvBookingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDescription == null) {
        break missingId;
      }

      id = R.id.tvBookingTitle;
      AppCompatTextView tvBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTitle == null) {
        break missingId;
      }

      id = R.id.tvCancelationDescription;
      AppCompatTextView tvCancelationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelationDescription == null) {
        break missingId;
      }

      id = R.id.tvCancelationTitle;
      AppCompatTextView tvCancelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelationTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be this layout's FrameLayout root; a view of another type
      // throws ClassCastException here.
      return new ElementActivityBookingCancelationPeriodBinding((FrameLayout) rootView,
          bottomBarrier, ivIcon, tvBookingDescription, tvBookingTitle, tvCancelationDescription,
          tvCancelationTitle);
    }
    // Example: if ivIcon is absent, the block breaks with id equal to R.id.ivIcon, and the message
    // ends with that ID's full resource name in package:id/ivIcon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
