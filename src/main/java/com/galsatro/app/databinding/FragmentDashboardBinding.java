/*
 * Binds the dashboard layout. inflate builds R.layout.fragment_dashboard, and bind looks up a
 * background image, a RecyclerView, a SwipeRefreshLayout and an included toolbar view. The toolbar
 * view is then wrapped in its own ToolbarNewBinding. The first missing id stops bind with a
 * NullPointerException that gives its resource name.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding rather than a view; the toolbar's widgets are reached through its fields.
   */
  @NonNull
  public final ToolbarNewBinding toolbarContent;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarNewBinding toolbarContent) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself, since attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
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

      id = R.id.toolbarContent;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are found by the nested bind below.
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarNewBinding.bind always receives a view that was
      // found.
      ToolbarNewBinding binding_toolbarContent = ToolbarNewBinding.bind(toolbarContent);

      // The root must be a ConstraintLayout for this cast, or it throws ClassCastException.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, ivBackground, recyclerView,
          swipeRefreshLayout, binding_toolbarContent);
    }
    // Here id is the last id tried; for example, it is R.id.recyclerView when ivBackground was
    // found but recyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
