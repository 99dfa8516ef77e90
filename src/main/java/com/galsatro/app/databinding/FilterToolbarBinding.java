/*
 * Gives typed access to the filter_toolbar layout, whose root is an AppBarLayout holding a
 * select-all image view, a toolbar and a title text view. inflate creates the layout and hands its
 * root to bind, which finds the three children by id and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galsatro.app.R;
import com.galsatro.app.ui.elements.NonClickableToolbar;

public final class FilterToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Holds the same object as rootView; bind sets it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView ivCheckboxSelectAll;

  @NonNull
  public final NonClickableToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private FilterToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView ivCheckboxSelectAll, @NonNull NonClickableToolbar toolbar,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivCheckboxSelectAll = ivCheckboxSelectAll;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is attached by hand so that root stays the AppBarLayout and does not
    // become the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterToolbarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an AppBarLayout fails with a
      // ClassCastException before any missing children are checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.ivCheckboxSelectAll;
      AppCompatImageView ivCheckboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckboxSelectAll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NonClickableToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new FilterToolbarBinding((AppBarLayout) rootView, appBarLayout, ivCheckboxSelectAll,
          toolbar, tvToolbarTitle);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
