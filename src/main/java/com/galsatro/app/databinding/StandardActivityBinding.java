/*
 * Binds a screen layout rooted at a NestedCoordinatorLayout. It holds bottom navigation inside a
 * holder, two floating action buttons, a text view and an included app bar layout, which is
 * exposed as its own StandardAppBarBinding rather than as a plain view. Both inflate methods load
 * the layout and call bind. bind resolves the children in a fixed order, throws with the name of
 * the first missing id, and nests the included layout's binding in the result.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galsatro.app.R;
import com.galsatro.app.ui.elements.NestedCoordinatorLayout;

public final class StandardActivityBinding implements ViewBinding {
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout bottomNavigationViewHolder;

  /**
   * Refers to the same object as the root, under a second name.
   */
  @NonNull
  public final NestedCoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabAvailableWorkouts;

  @NonNull
  public final FloatingActionButton fabMap;

  /**
   * Nested binding for the included layout; its views are reached through this object, not through
   * the root.
   */
  @NonNull
  public final StandardAppBarBinding includeContent;

  @NonNull
  public final AppCompatTextView toastAvailableWorkouts;

  /**
   * Private, so instances come only from bind, after every lookup and the nested bind have
   * succeeded.
   */
  private StandardActivityBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LinearLayout bottomNavigationViewHolder,
      @NonNull NestedCoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton fabAvailableWorkouts, @NonNull FloatingActionButton fabMap,
      @NonNull StandardAppBarBinding includeContent,
      @NonNull AppCompatTextView toastAvailableWorkouts) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigationViewHolder = bottomNavigationViewHolder;
    this.coordinatorLayout = coordinatorLayout;
    this.fabAvailableWorkouts = fabAvailableWorkouts;
    this.fabMap = fabMap;
    this.includeContent = includeContent;
    this.toastAvailableWorkouts = toastAvailableWorkouts;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets fitting layout params. When
    // attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.standard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a failed lookup leaves the labeled block with this value
    // unchanged.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationViewHolder;
      LinearLayout bottomNavigationViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewHolder == null) {
        break missingId;
      }

      // Cast from the root instead of searched for, since the lookup only covers views below
      // rootView. It cannot fail and leaves id unchanged.
      NestedCoordinatorLayout coordinatorLayout = (NestedCoordinatorLayout) rootView;

      id = R.id.fabAvailableWorkouts;
      FloatingActionButton fabAvailableWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (fabAvailableWorkouts == null) {
        break missingId;
      }

      id = R.id.fabMap;
      FloatingActionButton fabMap = ViewBindings.findChildViewById(rootView, id);
      if (fabMap == null) {
        break missingId;
      }

      id = R.id.includeContent;
      // Found as a plain View because only its presence is checked here; its typed views are
      // resolved by StandardAppBarBinding.bind.
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // Runs before toastAvailableWorkouts is searched, so the included layout is bound even when
      // that later lookup fails and the method throws.
      StandardAppBarBinding binding_includeContent = StandardAppBarBinding.bind(includeContent);

      // If only this view is missing, every earlier step has passed, and the message names
      // toastAvailableWorkouts.
      id = R.id.toastAvailableWorkouts;
      AppCompatTextView toastAvailableWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (toastAvailableWorkouts == null) {
        break missingId;
      }

      // The root must be a NestedCoordinatorLayout; any other type throws ClassCastException here.
      return new StandardActivityBinding((NestedCoordinatorLayout) rootView, bottomNavigationView,
          bottomNavigationViewHolder, coordinatorLayout, fabAvailableWorkouts, fabMap,
          binding_includeContent, toastAvailableWorkouts);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
