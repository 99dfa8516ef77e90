/*
 * Binds the element_indicator_dot layout, which exposes no child views, so the binding only holds
 * and returns its root View of whatever type the layout declares.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsatro.app.R;

public final class ElementIndicatorDotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ElementIndicatorDotBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementIndicatorDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementIndicatorDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_indicator_dot, parent, false);
    // The view is attached only on request, and a true flag requires a non-null parent since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementIndicatorDotBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only validation; a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ElementIndicatorDotBinding(rootView);
  }
}
