/*
 * Binds the element_booking_cancellation_reason layout, a CardView root, to a LinearLayout and two
 * text views. inflate inflates the layout, attaches it to a parent only when asked, and calls
 * bind. bind finds the three children by ID in a fixed order and throws with the resource name of
 * the first one that is missing. Otherwise it returns an instance built through the private
 * constructor, which exposes the children as fields and the card through getRoot.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementBookingCancellationReasonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A child found by ID like the text views, not the root; the root is the CardView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ElementBookingCancellationReasonBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementBookingCancellationReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementBookingCancellationReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so that bind receives the CardView and not the parent;
    // attaching, if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.element_booking_cancellation_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementBookingCancellationReasonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Assigning id before each lookup lets the code after the block report exactly which of the
    // three views was absent.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups pass; rootView must be this layout's CardView root or
      // the cast throws.
      return new ElementBookingCancellationReasonBinding((CardView) rootView, linearLayout,
          tvDescription, tvTitle);
    }
    // Example: with tvTitle missing, linearLayout and tvDescription are found, id is R.id.tvTitle,
    // and the message ends with its name in package:id/tvTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
