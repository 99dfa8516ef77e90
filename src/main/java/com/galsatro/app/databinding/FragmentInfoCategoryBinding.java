/*
 * Binds the info-category layout: a LinearLayout root holding two buttons, a date tab bar, an
 * empty-state element, a list, a search field and two text views. inflate builds the view tree and
 * delegates to bind, which finds all eight children in a fixed order and creates the object only
 * when each is present. Otherwise it throws NullPointerException naming the first missing id.
 * Callers then read each child from a final field and get the root through getRoot.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galsatro.app.R;
import com.galsatro.app.features.shared.emptystate.NoResultEmptyState;

public final class FragmentInfoCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; bind casts the given root to this type, so a layout
   * with another root class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btActivities;

  @NonNull
  public final AppCompatButton btPartner;

  @NonNull
  public final TabLayout dateActivitiesTabLayout;

  @NonNull
  public final NoResultEmptyState emptyState;

  @NonNull
  public final RecyclerView rvInnerCategory;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvDescriptionInfo;

  @NonNull
  public final TextView tvDescriptionTitle;

  /**
   * Private, so instances come only from bind, after all eight views have been checked for null.
   */
  private FragmentInfoCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btActivities, @NonNull AppCompatButton btPartner,
      @NonNull TabLayout dateActivitiesTabLayout, @NonNull NoResultEmptyState emptyState,
      @NonNull RecyclerView rvInnerCategory, @NonNull SearchView searchView,
      @NonNull TextView tvDescriptionInfo, @NonNull TextView tvDescriptionTitle) {
    this.rootView = rootView;
    this.btActivities = btActivities;
    this.btPartner = btPartner;
    this.dateActivitiesTabLayout = dateActivitiesTabLayout;
    this.emptyState = emptyState;
    this.rvInnerCategory = rvInnerCategory;
    this.searchView = searchView;
    this.tvDescriptionInfo = tvDescriptionInfo;
    this.tvDescriptionTitle = tvDescriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what reaches bind; addView attaches it
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_info_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break reaches the throw with the id of the first
    // view not found.
    missingId: {
      id = R.id.btActivities;
      AppCompatButton btActivities = ViewBindings.findChildViewById(rootView, id);
      if (btActivities == null) {
        break missingId;
      }

      id = R.id.btPartner;
      AppCompatButton btPartner = ViewBindings.findChildViewById(rootView, id);
      if (btPartner == null) {
        break missingId;
      }

      id = R.id.dateActivitiesTabLayout;
      TabLayout dateActivitiesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateActivitiesTabLayout == null) {
        break missingId;
      }

      id = R.id.emptyState;
      NoResultEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.rvInnerCategory;
      RecyclerView rvInnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvInnerCategory == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The field uses the appcompat SearchView; if the layout holds another SearchView class
      // under this id, the unchecked assignment throws ClassCastException instead of the
      // missing-view error.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvDescriptionInfo;
      TextView tvDescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionInfo == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new FragmentInfoCategoryBinding((LinearLayout) rootView, btActivities, btPartner,
          dateActivitiesTabLayout, emptyState, rvInnerCategory, searchView, tvDescriptionInfo,
          tvDescriptionTitle);
    }
    // With all views present except tvDescriptionTitle, id still holds R.id.tvDescriptionTitle
    // here, and the message ends with its package:id/tvDescriptionTitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
