/*
 * Binds the element_checkin_problem_input layout and exposes the inner ConstraintLayout
 * lInnerItem, the AppCompatEditText tiInput and the AppCompatTextView tvInputTitle. The root is
 * stored twice, privately as rootLayout, which getRoot returns, and publicly as rootView, so both
 * fields name the same object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCheckinProblemInputBinding implements ViewBinding {
  /**
   * Holds the same view as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout lInnerItem;

  /**
   * Unlike the other public fields, this one is never searched for by id, so it cannot trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText tiInput;

  @NonNull
  public final AppCompatTextView tvInputTitle;

  private ElementCheckinProblemInputBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout lInnerItem, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText tiInput, @NonNull AppCompatTextView tvInputTitle) {
    this.rootLayout = rootLayout;
    this.lInnerItem = lInnerItem;
    this.rootView = rootView;
    this.tiInput = tiInput;
    this.tvInputTitle = tvInputTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ElementCheckinProblemInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCheckinProblemInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_checkin_problem_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCheckinProblemInputBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lInnerItem;
      ConstraintLayout lInnerItem = ViewBindings.findChildViewById(rootView, id);
      if (lInnerItem == null) {
        break missingId;
      }

      // A plain cast of the argument, so no id check or break applies; a root of another class
      // throws ClassCastException here, before tiInput is searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tiInput;
      AppCompatEditText tiInput = ViewBindings.findChildViewById(rootView, id);
      if (tiInput == null) {
        break missingId;
      }

      id = R.id.tvInputTitle;
      AppCompatTextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object, cast twice.
      return new ElementCheckinProblemInputBinding((ConstraintLayout) rootView, lInnerItem, rootView_, tiInput, tvInputTitle);
    }
    // Only lInnerItem, tiInput or tvInputTitle can be named here, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
