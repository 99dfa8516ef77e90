/*
 * Wraps the layout_expandable_list layout, a RelativeLayout holding one
 * AnimatedExpandableListView, so callers reach the list through a typed field. inflate builds the
 * tree and passes its root to bind. If the list is absent, bind fails with a NullPointerException
 * that names the list's id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.AnimatedExpandableListView;

public final class LayoutExpandableListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimatedExpandableListView expandableListView;

  private LayoutExpandableListBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedExpandableListView expandableListView) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater only takes the parent's layout params, and the addView
    // call below does the attaching.
    View root = inflater.inflate(R.layout.layout_expandable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandableListBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.expandableListView;
      // The result is assigned to AnimatedExpandableListView with no instanceof check, so a view
      // with this id of another type throws ClassCastException here, not the NullPointerException
      // below.
      AnimatedExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the list
      // was found.
      return new LayoutExpandableListBinding((RelativeLayout) rootView, expandableListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
