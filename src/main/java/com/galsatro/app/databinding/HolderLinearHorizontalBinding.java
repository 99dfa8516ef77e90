/*
 * Wraps the holder_linear_horizontal layout, whose only bound view is its LinearLayout root. bind
 * does no id lookups: it rejects null, casts the root and stores it in both rootView and
 * rootHolder.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsatro.app.R;

public final class HolderLinearHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), since bind passes the one cast root for both fields.
   */
  @NonNull
  public final LinearLayout rootHolder;

  private HolderLinearHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootHolder) {
    this.rootView = rootView;
    this.rootHolder = rootHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLinearHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLinearHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.holder_linear_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLinearHorizontalBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout rootHolder = (LinearLayout) rootView;

    return new HolderLinearHorizontalBinding((LinearLayout) rootView, rootHolder);
  }
}
