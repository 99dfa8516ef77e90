/*
 * Binds the favorites layout: an empty-state view, a progress bar, a list and a swipe-refresh
 * container under the app's NestedCoordinatorLayout root. inflate builds the tree and passes it to
 * bind. bind looks up the four children in a fixed order and either returns a filled binding or
 * throws a NullPointerException naming the first view it could not find.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.emptystate.NoResultEmptyState;
import com.galsatro.app.ui.elements.NestedCoordinatorLayout;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final NoResultEmptyState emptyState;

  @NonNull
  public final ProgressBar favProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentFavoritesBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull NoResultEmptyState emptyState, @NonNull ProgressBar favProgressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.favProgressBar = favProgressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. The parent, when given, is filled in
    // only by the manual addView.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read only after a break, so the message names the
    // first missing view in the order emptyState, favProgressBar, recyclerView,
    // swipeRefreshLayout. If both favProgressBar and recyclerView are absent, the message names
    // favProgressBar.
    int id;
    missingId: {
      id = R.id.emptyState;
      // findChildViewById returns the found view as the declared type. A view of another class
      // under this ID fails with a ClassCastException here rather than reaching the throw below.
      NoResultEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.favProgressBar;
      ProgressBar favProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (favProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((NestedCoordinatorLayout) rootView, emptyState,
          favProgressBar, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
