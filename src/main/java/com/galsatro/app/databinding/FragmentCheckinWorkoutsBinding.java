/*
 * Binds the check-in workouts layout to typed fields. The inflate overloads build the view tree
 * from R.layout.fragment_checkin_workouts and hand its root to bind. bind looks up fourteen child
 * views by id and passes them, with the root, to the private constructor, which stores each in a
 * final field. The only way to get an instance is through bind, so every field holds a view that
 * was found. Callers read the public fields to reach the app bar, the toolbar, the scroll area and
 * the content holders; the object changes nothing after construction.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galsatro.app.R;
import com.galsatro.app.ui.elements.NestedCoordinatorLayout;

public final class FragmentCheckinWorkoutsBinding implements ViewBinding {
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final LinearLayout appBarContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout holderExtraDynamicContent;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final ProgressBar topProgressBar;

  @NonNull
  public final AppCompatTextView tvAppBarSubtitle;

  @NonNull
  public final AppCompatTextView tvAppBarTitle;

  @NonNull
  public final AppCompatTextView tvToolbarSubtitle;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final LinearLayout workoutsHolder;

  /**
   * Called only from bind, which checks every view first, so the constructor does no checks of its
   * own.
   */
  private FragmentCheckinWorkoutsBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull LinearLayout appBarContent, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout holderExtraDynamicContent, @NonNull AppCompatImageButton ibClose,
      @NonNull AppCompatImageView ivBackground, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout toolbarContent, @NonNull ProgressBar topProgressBar,
      @NonNull AppCompatTextView tvAppBarSubtitle, @NonNull AppCompatTextView tvAppBarTitle,
      @NonNull AppCompatTextView tvToolbarSubtitle, @NonNull AppCompatTextView tvToolbarTitle,
      @NonNull LinearLayout workoutsHolder) {
    this.rootView = rootView;
    this.appBarContent = appBarContent;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.holderExtraDynamicContent = holderExtraDynamicContent;
    this.ibClose = ibClose;
    this.ivBackground = ivBackground;
    this.nestedScrollView = nestedScrollView;
    this.toolbarContent = toolbarContent;
    this.topProgressBar = topProgressBar;
    this.tvAppBarSubtitle = tvAppBarSubtitle;
    this.tvAppBarTitle = tvAppBarTitle;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.workoutsHolder = workoutsHolder;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckinWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent; a given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_checkin_workouts, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails with the same
    // exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinWorkoutsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so at a break id names the view that was not found; for
    // example, if appBarContent and appBarLayout are found but collapsingToolbarLayout is not, id
    // holds R.id.collapsingToolbarLayout and no later lookup runs.
    missingId: {
      id = R.id.appBarContent;
      // The lookup returns null, not an exception, when no view carries the id; the result is
      // assigned to the declared type, so a view of another class with this id throws
      // ClassCastException instead.
      LinearLayout appBarContent = ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.holderExtraDynamicContent;
      LinearLayout holderExtraDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (holderExtraDynamicContent == null) {
        break missingId;
      }

      id = R.id.ibClose;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.topProgressBar;
      ProgressBar topProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (topProgressBar == null) {
        break missingId;
      }

      id = R.id.tvAppBarSubtitle;
      AppCompatTextView tvAppBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAppBarTitle;
      AppCompatTextView tvAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarSubtitle;
      AppCompatTextView tvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.workoutsHolder;
      LinearLayout workoutsHolder = ViewBindings.findChildViewById(rootView, id);
      if (workoutsHolder == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root must be a NestedCoordinatorLayout
      // or this cast throws ClassCastException.
      return new FragmentCheckinWorkoutsBinding((NestedCoordinatorLayout) rootView, appBarContent,
          appBarLayout, collapsingToolbarLayout, holderExtraDynamicContent, ibClose, ivBackground,
          nestedScrollView, toolbarContent, topProgressBar, tvAppBarSubtitle, tvAppBarTitle,
          tvToolbarSubtitle, tvToolbarTitle, workoutsHolder);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
