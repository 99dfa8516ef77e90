/*
 * Binds the element_map_info_window layout, whose FrameLayout root holds a header
 * ConstraintLayout, a plain View arrowTop, two image views, a RecyclerView and a title text view.
 * bind looks up the six children in a fixed order and constructs the holder only after all
 * succeed. The first missing child aborts with a NullPointerException carrying its resource name.
 * The inflate overloads only produce a root and pass it to bind, so they share these checks.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementMapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, since bind looks it up without a narrower type.
   */
  @NonNull
  public final View arrowTop;

  @NonNull
  public final ConstraintLayout infoWindowHeader;

  @NonNull
  public final AppCompatImageView ivClickIcon;

  @NonNull
  public final AppCompatImageView ivIconClose;

  /**
   * No adapter is attached by this class, so the list shows nothing until one is set.
   */
  @NonNull
  public final RecyclerView rvInfoWindowRecyclerView;

  @NonNull
  public final AppCompatTextView tvInfoWindowTitle;

  private ElementMapInfoWindowBinding(@NonNull FrameLayout rootView, @NonNull View arrowTop,
      @NonNull ConstraintLayout infoWindowHeader, @NonNull AppCompatImageView ivClickIcon,
      @NonNull AppCompatImageView ivIconClose, @NonNull RecyclerView rvInfoWindowRecyclerView,
      @NonNull AppCompatTextView tvInfoWindowTitle) {
    this.rootView = rootView;
    this.arrowTop = arrowTop;
    this.infoWindowHeader = infoWindowHeader;
    this.ivClickIcon = ivClickIcon;
    this.ivIconClose = ivIconClose;
    this.rvInfoWindowRecyclerView = rvInfoWindowRecyclerView;
    this.tvInfoWindowTitle = tvInfoWindowTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent,
    // while the actual add stays under attachToParent.
    View root = inflater.inflate(R.layout.element_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMapInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Six lookups follow in field order. If ivClickIcon and tvInfoWindowTitle are both missing,
      // id is R.id.ivClickIcon when the break happens, and only that name is reported.
      id = R.id.arrowTop;
      View arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.infoWindowHeader;
      ConstraintLayout infoWindowHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowHeader == null) {
        break missingId;
      }

      id = R.id.ivClickIcon;
      AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClickIcon == null) {
        break missingId;
      }

      id = R.id.ivIconClose;
      AppCompatImageView ivIconClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClose == null) {
        break missingId;
      }

      id = R.id.rvInfoWindowRecyclerView;
      RecyclerView rvInfoWindowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoWindowRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvInfoWindowTitle;
      AppCompatTextView tvInfoWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoWindowTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked. A different root type fails here with
      // ClassCastException, after all children were already found.
      return new ElementMapInfoWindowBinding((FrameLayout) rootView, arrowTop, infoWindowHeader,
          ivClickIcon, ivIconClose, rvInfoWindowRecyclerView, tvInfoWindowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
