/*
 * Binds the element_checkin_hint_controller layout, whose ConstraintLayout root must contain one
 * RecyclerView under rvCheckinHints; that list is the only child the binding exposes.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCheckinHintControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCheckinHints;

  private ElementCheckinHintControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCheckinHints) {
    this.rootView = rootView;
    this.rvCheckinHints = rvCheckinHints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCheckinHintControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree; use the three-argument form when the view will live
    // inside a known parent, so it gets that parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCheckinHintControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_checkin_hint_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCheckinHintControllerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report rvCheckinHints.
      id = R.id.rvCheckinHints;
      RecyclerView rvCheckinHints = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckinHints == null) {
        break missingId;
      }

      // No adapter or layout manager is set here; the binding only hands the RecyclerView over.
      return new ElementCheckinHintControllerBinding((ConstraintLayout) rootView, rvCheckinHints);
    }
    // Reached only through the break above, so id is always R.id.rvCheckinHints at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
