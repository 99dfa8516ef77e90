/*
 * Binds the include_searchable_toolbar layout, which is inflated into a caller-supplied parent
 * instead of as a standalone root. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns the caller's ViewGroup and the five child fields are found beneath
 * it. For that reason the only inflate overload requires a parent, and bind must be given a view
 * that contains the toolbar views.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class IncludeSearchableToolbarBinding implements ViewBinding {
  /**
   * A plain View with no cast. When created through inflate, it is the parent passed in, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar childToolbar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final FrameLayout searchViewContainer;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private IncludeSearchableToolbarBinding(@NonNull View rootView, @NonNull Toolbar childToolbar,
      @NonNull SearchView searchView, @NonNull FrameLayout searchViewContainer,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.childToolbar = childToolbar;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
    this.tvCancel = tvCancel;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchableToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are attached to parent and parent is what gets bound, so a null parent
    // would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the views to parent. Its return value is ignored, and
    // parent is bound instead.
    inflater.inflate(R.layout.include_searchable_toolbar, parent);
    // findChildViewById returns the first match in child order, so if parent already holds views
    // with these ids, bind may pick those instead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static IncludeSearchableToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.childToolbar;
      // A null result sends control out of the block with id still set to R.id.childToolbar.
      Toolbar childToolbar = ViewBindings.findChildViewById(rootView, id);
      if (childToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewContainer;
      FrameLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView is not cast, so any View whose descendants include all five ids can be bound.
      return new IncludeSearchableToolbarBinding(rootView, childToolbar, searchView,
          searchViewContainer, tvCancel, tvToolbarTitle);
    }
    // Example: if childToolbar and searchView are found but searchViewContainer is not, id holds
    // R.id.searchViewContainer and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
