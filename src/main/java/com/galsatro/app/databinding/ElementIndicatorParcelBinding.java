/*
 * Binds the element_indicator_parcel layout, which exposes no child views, so the binding simply
 * holds and returns its root View typed as the plain View base class.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsatro.app.R;

public final class ElementIndicatorParcelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ElementIndicatorParcelBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementIndicatorParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementIndicatorParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params at inflation time; the view joins parent below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.element_indicator_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementIndicatorParcelBinding bind(@NonNull View rootView) {
    // Since no child views are looked up, this null check is all bind validates; a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ElementIndicatorParcelBinding(rootView);
  }
}
