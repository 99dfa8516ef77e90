/*
 * Wraps the include_divider layout, whose root view is itself the divider. bind accepts any View
 * without a cast, checks it for null and stores it in both fields.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsatro.app.R;

public final class IncludeDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same object as getRoot(); bind assigns the root to both fields.
   */
  @NonNull
  public final View viewDivider;

  private IncludeDividerBinding(@NonNull View rootView, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the divider itself; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDividerBinding bind(@NonNull View rootView) {
    // There is no cast or lookup here that would fail on null, so without this check a binding
    // with null fields would be created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View viewDivider = rootView;

    return new IncludeDividerBinding(rootView, viewDivider);
  }
}
