/*
 * Gives typed access to the fragment_bookings layout: an empty-state view, a swipe-to-refresh
 * container and a RecyclerView under a NestedCoordinatorLayout root. inflate creates the layout
 * and hands its root to bind, which finds the three children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.emptystate.NoResultEmptyState;
import com.galsatro.app.ui.elements.NestedCoordinatorLayout;

public final class FragmentBookingsBinding implements ViewBinding {
  /**
   * Typed as NestedCoordinatorLayout, so getRoot returns that type without a cast.
   */
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final NoResultEmptyState emptyState;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView workoutsRecyclerView;

  private FragmentBookingsBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull NoResultEmptyState emptyState, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView workoutsRecyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.workoutsRecyclerView = workoutsRecyclerView;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated layout instead of the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.emptyState;
      NoResultEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.workoutsRecyclerView;
      // Looked up from the root rather than from swipeRefreshLayout, like every other child here.
      RecyclerView workoutsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workoutsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root element to be a NestedCoordinatorLayout, and it runs only after
      // all three children have been found.
      return new FragmentBookingsBinding((NestedCoordinatorLayout) rootView, emptyState,
          swipeRefreshLayout, workoutsRecyclerView);
    }
    // id is the first id not found; if emptyState is present but the refresh container is missing,
    // the message names swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
