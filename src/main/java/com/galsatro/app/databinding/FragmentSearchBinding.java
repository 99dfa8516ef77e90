/*
 * Holds typed references to the views of the fragment_search layout, whose root is a
 * NestedCoordinatorLayout. Both inflate overloads inflate the layout and pass the new root to
 * bind, and bind can also be called directly on a root that already exists. bind looks up eleven
 * required descendants by id in a fixed order and throws on the first one it cannot find. Once
 * built, every field is final and points into that one view tree, so an instance stays tied to the
 * tree it was bound to.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;
import com.galsatro.app.ui.elements.NestedCoordinatorLayout;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it as the concrete
   * NestedCoordinatorLayout type so callers need no cast.
   */
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btCourses;

  @NonNull
  public final AppCompatButton btFlexible;

  @NonNull
  public final ConstraintLayout chipFavorite;

  @NonNull
  public final ContentLoadingProgress contentLoadingProgress;

  @NonNull
  public final View filterIconPlaceholder;

  /**
   * Not a child found by id: bind sets it to the root itself, so holder and getRoot() return the
   * same object.
   */
  @NonNull
  public final NestedCoordinatorLayout holder;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvModes;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private FragmentSearchBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull AppCompatButton btCourses, @NonNull AppCompatButton btFlexible,
      @NonNull ConstraintLayout chipFavorite, @NonNull ContentLoadingProgress contentLoadingProgress,
      @NonNull View filterIconPlaceholder, @NonNull NestedCoordinatorLayout holder,
      @NonNull AppCompatImageView ivFavorite, @NonNull RecyclerView rvCategories,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvModes, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btCourses = btCourses;
    this.btFlexible = btFlexible;
    this.chipFavorite = chipFavorite;
    this.contentLoadingProgress = contentLoadingProgress;
    this.filterIconPlaceholder = filterIconPlaceholder;
    this.holder = holder;
    this.ivFavorite = ivFavorite;
    this.rvCategories = rvCategories;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvModes = tvModes;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to generate layout params from, so the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params and inflate returns the
    // layout root; attaching here would make inflate return parent, and bind would then be given
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id in id before searching, so only a full pass through every check
    // reaches the return.
    missingId: {
      id = R.id.btCourses;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      AppCompatButton btCourses = ViewBindings.findChildViewById(rootView, id);
      if (btCourses == null) {
        break missingId;
      }

      id = R.id.btFlexible;
      AppCompatButton btFlexible = ViewBindings.findChildViewById(rootView, id);
      if (btFlexible == null) {
        break missingId;
      }

      id = R.id.chipFavorite;
      ConstraintLayout chipFavorite = ViewBindings.findChildViewById(rootView, id);
      if (chipFavorite == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgress;
      ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.filterIconPlaceholder;
      View filterIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (filterIconPlaceholder == null) {
        break missingId;
      }

      // The cast comes after the first five lookups. A root of another type that also lacks one of
      // those children reports the missing id; otherwise it throws ClassCastException here.
      NestedCoordinatorLayout holder = (NestedCoordinatorLayout) rootView;

      id = R.id.ivFavorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvModes;
      AppCompatTextView tvModes = ViewBindings.findChildViewById(rootView, id);
      if (tvModes == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and holder end up as the
      // same reference.
      return new FragmentSearchBinding((NestedCoordinatorLayout) rootView, btCourses, btFlexible,
          chipFavorite, contentLoadingProgress, filterIconPlaceholder, holder,
          ivFavorite, rvCategories, swipeRefreshLayout, tabLayout, tvModes, viewPager);
    }
    // Example: if btCourses and btFlexible are found but chipFavorite is not, id still holds
    // R.id.chipFavorite, and getResourceName gives its full name ending in id/chipFavorite.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time makes a mismatch between the layout and these ids fail at once,
    // instead of leaving a null field for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
