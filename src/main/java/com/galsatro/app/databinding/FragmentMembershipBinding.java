/*
 * Wraps the inflated membership layout, whose root is a FrameLayout, and holds typed references to
 * five required children so callers avoid repeated id lookups. Both inflate overloads end in bind.
 * bind resolves each child by id in a fixed order, wraps the two included layouts in their own
 * bindings, and throws on the first id it cannot find. Once built, the instance does not change,
 * and its references stay tied to the one view tree it was bound from.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;

public final class FragmentMembershipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, because the child found under this id is handed
   * to LayoutAppBarNewBinding.bind.
   */
  @NonNull
  public final LayoutAppBarNewBinding appBarLayout;

  @NonNull
  public final ContentLoadingProgress contentLoadingProgress;

  @NonNull
  public final LayoutMembershipDetailsBinding membershipDetailView;

  @NonNull
  public final RecyclerView rvMembership;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentMembershipBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutAppBarNewBinding appBarLayout,
      @NonNull ContentLoadingProgress contentLoadingProgress,
      @NonNull LayoutMembershipDetailsBinding membershipDetailView,
      @NonNull RecyclerView rvMembership, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLoadingProgress = contentLoadingProgress;
    this.membershipDetailView = membershipDetailView;
    this.rvMembership = rvMembership;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterward. The parent still supplies
    // layout parameters to the root, and bind runs on the root whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run top to bottom, so when several views are absent only the first in this order is
    // reported. findChildViewById searches below rootView, not rootView itself.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      LayoutAppBarNewBinding binding_appBarLayout = LayoutAppBarNewBinding.bind(appBarLayout);

      id = R.id.contentLoadingProgress;
      ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.membershipDetailView;
      View membershipDetailView = ViewBindings.findChildViewById(rootView, id);
      if (membershipDetailView == null) {
        break missingId;
      }
      LayoutMembershipDetailsBinding binding_membershipDetailView = LayoutMembershipDetailsBinding.bind(membershipDetailView);

      id = R.id.rvMembership;
      RecyclerView rvMembership = ViewBindings.findChildViewById(rootView, id);
      if (rvMembership == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type fails here with a
      // ClassCastException after all lookups have succeeded.
      return new FragmentMembershipBinding((FrameLayout) rootView, binding_appBarLayout,
          contentLoadingProgress, binding_membershipDetailView, rvMembership, scrollView);
    }
    // getResourceName gives the full name, such as com.galsatro.app:id/rvMembership, so the
    // message shows exactly which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
