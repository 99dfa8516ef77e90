/*
 * Binds the element_map_cluster_pin layout into one holder with final fields: a RelativeLayout
 * root, the text view amuText and the image view mapPinIcon. Inflation and direct binding both go
 * through bind, so both paths apply the same all-or-nothing lookup.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementMapClusterPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView amuText;

  @NonNull
  public final AppCompatImageView mapPinIcon;

  private ElementMapClusterPinBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView amuText, @NonNull AppCompatImageView mapPinIcon) {
    this.rootView = rootView;
    this.amuText = amuText;
    this.mapPinIcon = mapPinIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMapClusterPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, because
    // the inflater has no parent type to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMapClusterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_map_cluster_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMapClusterPinBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id resource is amu_text while the field is amuText. A missing view is reported under
      // the resource name, not the field name.
      id = R.id.amu_text;
      AppCompatTextView amuText = ViewBindings.findChildViewById(rootView, id);
      if (amuText == null) {
        break missingId;
      }

      id = R.id.mapPinIcon;
      AppCompatImageView mapPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPinIcon == null) {
        break missingId;
      }

      // Both children have been found at this point. The unchecked cast requires the root to be a
      // RelativeLayout.
      return new ElementMapClusterPinBinding((RelativeLayout) rootView, amuText, mapPinIcon);
    }
    // id still holds the value of the failed lookup. For example, it is R.id.mapPinIcon when only
    // the icon is absent, since amu_text was checked first and passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
