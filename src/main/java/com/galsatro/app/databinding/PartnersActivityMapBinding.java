/*
 * Binds a map screen rooted at a CoordinatorLayout that holds an app bar with toolbar and title, a
 * content frame and a PartnerMapInfoWindow. The inflate methods load the layout and pass the root
 * to bind. bind resolves children in a fixed order and stops with an exception naming the first
 * missing id. On success it returns an instance whose non-null fields stay fixed.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galsatro.app.R;
import com.galsatro.app.ui.elements.PartnerMapInfoWindow;

public final class PartnersActivityMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Refers to the same object as the root, not to a separate child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final PartnerMapInfoWindow mapInfoWindow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private PartnersActivityMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout flContent, @NonNull PartnerMapInfoWindow mapInfoWindow,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flContent = flContent;
    this.mapInfoWindow = mapInfoWindow;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnersActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnersActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that layout params fit parent. The view is added below only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.partners_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnersActivityMapBinding bind(@NonNull View rootView) {
    // Holds the id being searched; a failed lookup leaves the labeled block with this value
    // intact.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Cast from the root instead of searched for, since the child lookup only covers views below
      // rootView. It cannot fail, so id is not set.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.mapInfoWindow;
      // The result is assigned to the custom view type through the generic lookup. A view with
      // this id of another class throws ClassCastException instead of reaching the missing-id
      // path.
      PartnerMapInfoWindow mapInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoWindow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new PartnersActivityMapBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, flContent, mapInfoWindow, toolbar, tvToolbarTitle);
    }
    // For example, if flContent is missing, id still holds R.id.flContent, so its resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
