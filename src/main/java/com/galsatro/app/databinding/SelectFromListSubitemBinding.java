/*
 * Binds a list row layout rooted at a ConstraintLayout with a checkbox image and a text view. The
 * inflate methods load the layout and pass its root to bind. bind resolves both children by id,
 * throws naming the first missing one, or returns an instance with fixed, non-null fields.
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

public final class SelectFromListSubitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private SelectFromListSubitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckbox, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFromListSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFromListSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets layout params fitting parent. The manual add below then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.select_from_list_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFromListSubitemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a failed lookup leaves the missing view's id here.
    int id;
    missingId: {
      // ivCheckbox is searched first, so if both children are missing the message names
      // ivCheckbox.
      id = R.id.ivCheckbox;
      AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SelectFromListSubitemBinding((ConstraintLayout) rootView, ivCheckbox, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
