/*
 * Wraps the inflated element_info_dialog layout, giving typed access to its ConstraintLayout root
 * and eight child views: a close image button, negative and positive buttons, an icon image with
 * its FrameLayout holder, a ConstraintLayout icon container, and details and title text views.
 * Both inflate overloads end in bind, which looks the children up one at a time in a fixed order
 * and stops at the first absent one. A returned binding therefore holds all eight non-null, and
 * the fields never change after construction.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btClose;

  @NonNull
  public final AppCompatButton btNegative;

  @NonNull
  public final AppCompatButton btPositive;

  @NonNull
  public final AppCompatImageView ivInfoDialogIcon;

  @NonNull
  public final FrameLayout ivInfoDialogIconHolder;

  @NonNull
  public final ConstraintLayout topIconHolder;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ElementInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btClose, @NonNull AppCompatButton btNegative,
      @NonNull AppCompatButton btPositive, @NonNull AppCompatImageView ivInfoDialogIcon,
      @NonNull FrameLayout ivInfoDialogIconHolder, @NonNull ConstraintLayout topIconHolder,
      @NonNull AppCompatTextView tvDetails, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.ivInfoDialogIcon = ivInfoDialogIcon;
    this.ivInfoDialogIconHolder = ivInfoDialogIconHolder;
    this.topIconHolder = topIconHolder;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached view with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; the view is added below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.element_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInfoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its views, and each stores its id first, so
      // only the first absent view is reported; for example, if btNegative is missing, the break
      // happens with id equal to R.id.btNegative and btPositive and the rest are never searched.
      id = R.id.btClose;
      AppCompatImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btNegative;
      AppCompatButton btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.btPositive;
      AppCompatButton btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.ivInfoDialogIcon;
      AppCompatImageView ivInfoDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoDialogIcon == null) {
        break missingId;
      }

      // The icon holder is a FrameLayout found by its own id; the assignment order does not depend
      // on it containing ivInfoDialogIcon.
      id = R.id.ivInfoDialogIconHolder;
      FrameLayout ivInfoDialogIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoDialogIconHolder == null) {
        break missingId;
      }

      // The icon container is looked up as a ConstraintLayout separate from the root, so it names
      // a child view rather than the root itself.
      id = R.id.topIconHolder;
      ConstraintLayout topIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (topIconHolder == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when every child was found.
      return new ElementInfoDialogBinding((ConstraintLayout) rootView, btClose, btNegative,
          btPositive, ivInfoDialogIcon, ivInfoDialogIconHolder, topIconHolder, tvDetails, tvTitle);
    }
    // The resource name of the first missing id becomes the exception text, naming exactly one
    // view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
