/*
 * Wraps the include_wrapped_divider_with_offset layout and exposes only its FrameLayout root, with
 * no child fields. bind rejects null, casts the root to FrameLayout and stores it.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsatro.app.R;

public final class IncludeWrappedDividerWithOffsetBinding implements ViewBinding {
  /**
   * The only view held; callers reach it through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  private IncludeWrappedDividerWithOffsetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWrappedDividerWithOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWrappedDividerWithOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the FrameLayout root rather than parent; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.include_wrapped_divider_with_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWrappedDividerWithOffsetBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout; the cast value becomes the root.
    FrameLayout rootHolder = (FrameLayout) rootView;

    return new IncludeWrappedDividerWithOffsetBinding(rootHolder);
  }
}
