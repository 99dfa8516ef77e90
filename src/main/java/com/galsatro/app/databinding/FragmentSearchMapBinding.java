/*
 * Binds the fragment_search_map layout, a ConstraintLayout root with a FrameLayout and a
 * MapInfoWindow beneath it, to final fields. Both inflate overloads inflate the layout and hand
 * its root to bind, which can also take an existing root. bind takes the root as holder first,
 * then looks up the two children by id and throws, naming the first one that is absent.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.MapInfoWindow;

public final class FragmentSearchMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root cast to ConstraintLayout, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final FrameLayout mapHolder;

  @NonNull
  public final MapInfoWindow mapInfoWindow;

  private FragmentSearchMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holder, @NonNull FrameLayout mapHolder,
      @NonNull MapInfoWindow mapInfoWindow) {
    this.rootView = rootView;
    this.holder = holder;
    this.mapHolder = mapHolder;
    this.mapInfoWindow = mapInfoWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params and the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_search_map, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing-id check.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.mapHolder;
      FrameLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.mapInfoWindow;
      MapInfoWindow mapInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoWindow == null) {
        break missingId;
      }

      return new FragmentSearchMapBinding((ConstraintLayout) rootView, holder, mapHolder,
          mapInfoWindow);
    }
    // Example: if mapHolder is found but mapInfoWindow is not, id holds R.id.mapInfoWindow and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
