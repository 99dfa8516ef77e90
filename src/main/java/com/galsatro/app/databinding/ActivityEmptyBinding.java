/*
 * Wraps a layout whose only bound view is its FrameLayout root, reachable through both getRoot and
 * holder. bind makes no id lookups, so it fails only on a null root or on a root that is not a
 * FrameLayout.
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

public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout holder;

  private ActivityEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout holder) {
    this.rootView = rootView;
    this.holder = holder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root receives its layout parameters; it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // holder and rootView hold the same object, since the root is cast rather than searched by id.
    FrameLayout holder = (FrameLayout) rootView;

    return new ActivityEmptyBinding((FrameLayout) rootView, holder);
  }
}
