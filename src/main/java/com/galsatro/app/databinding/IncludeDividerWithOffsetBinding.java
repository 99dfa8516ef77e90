/*
 * Wraps the include_divider_with_offset layout, whose root view is itself the divider. bind takes
 * any View without a cast, rejects null and stores that same view as both the root and
 * viewDivider.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsatro.app.R;

public final class IncludeDividerWithOffsetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same reference as getRoot(), because bind passes the root for both arguments.
   */
  @NonNull
  public final View viewDivider;

  private IncludeDividerWithOffsetBinding(@NonNull View rootView, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDividerWithOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDividerWithOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the divider root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_divider_with_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDividerWithOffsetBinding bind(@NonNull View rootView) {
    // Nothing else in bind dereferences rootView, so this check is what stops a null root from
    // becoming a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View viewDivider = rootView;

    return new IncludeDividerWithOffsetBinding(rootView, viewDivider);
  }
}
