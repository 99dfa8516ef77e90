/*
 * Wraps the inflated element_livestream_info_box layout, exposing its ConstraintLayout root, a
 * divider view, a shield image, a RecyclerView and a title text view. Both inflate overloads end
 * in bind, which finds the children in a fixed order and stops at the first absent one. The
 * infoBoxLayout field is the root itself, not a looked-up child, so it and getRoot return the same
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementLivestreamInfoBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The same instance as rootView; bind assigns it by casting the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout infoBoxLayout;

  @NonNull
  public final AppCompatImageView ivShield;

  @NonNull
  public final RecyclerView rvLiveStreamInfoBox;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ElementLivestreamInfoBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout infoBoxLayout,
      @NonNull AppCompatImageView ivShield, @NonNull RecyclerView rvLiveStreamInfoBox,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.infoBoxLayout = infoBoxLayout;
    this.ivShield = ivShield;
    this.rvLiveStreamInfoBox = rvLiveStreamInfoBox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLivestreamInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLivestreamInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the add happens only in the conditional below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.element_livestream_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLivestreamInfoBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves it naming the first absent child;
      // the divider is checked before anything else.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root here, after the divider check, means a missing divider is reported even
      // when the root is not a ConstraintLayout; otherwise this cast throws ClassCastException
      // before the remaining lookups run.
      ConstraintLayout infoBoxLayout = (ConstraintLayout) rootView;

      id = R.id.ivShield;
      AppCompatImageView ivShield = ViewBindings.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      // If the divider and shield exist but this list does not, the break leaves id equal to
      // R.id.rvLiveStreamInfoBox and the title is never searched.
      id = R.id.rvLiveStreamInfoBox;
      RecyclerView rvLiveStreamInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveStreamInfoBox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Root and infoBoxLayout refer to one view, passed as two arguments.
      return new ElementLivestreamInfoBoxBinding((ConstraintLayout) rootView, divider, infoBoxLayout,
          ivShield, rvLiveStreamInfoBox, tvTitle);
    }
    // The resource name of the missing id is used so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
