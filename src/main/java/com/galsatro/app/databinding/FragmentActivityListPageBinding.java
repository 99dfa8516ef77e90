/*
 * Gives typed access to the fragment_activity_list_page layout: an empty-state view and a
 * RecyclerView inside a ConstraintLayout root. inflate creates the layout and passes its root to
 * bind, which finds both children by id and throws, naming the first one that is absent.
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
import com.galsatro.app.features.shared.emptystate.NoResultEmptyState;

public final class FragmentActivityListPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoResultEmptyState emptyState;

  @NonNull
  public final RecyclerView rvActivities;

  private FragmentActivityListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoResultEmptyState emptyState, @NonNull RecyclerView rvActivities) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.rvActivities = rvActivities;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the inflated layout. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_activity_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityListPageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // emptyState is checked first, so if both views are missing the exception names emptyState.
      id = R.id.emptyState;
      NoResultEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.rvActivities;
      RecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it runs only after both children have been
      // found.
      return new FragmentActivityListPageBinding((ConstraintLayout) rootView, emptyState,
          rvActivities);
    }
    // Resolves the failing id to its resource name, for example the rvActivities entry when the
    // list is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
