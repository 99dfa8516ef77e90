/*
 * Keeps typed references to one line of the element_important_info_box_line layout: a dot image
 * and an info text inside a LinearLayout root. inflate passes the root to bind, which finds both
 * children by id and throws naming the first one absent.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementImportantInfoBoxLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDot;

  /**
   * Same object as rootView; the root carries this id, so bind fills it by cast.
   */
  @NonNull
  public final LinearLayout planInformationOne;

  @NonNull
  public final TextView tvInfo;

  private ElementImportantInfoBoxLineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDot, @NonNull LinearLayout planInformationOne,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.planInformationOne = planInformationOne;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementImportantInfoBoxLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementImportantInfoBoxLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this line's root, not parent, so bind sees the
    // expected layout; addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.element_important_info_box_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementImportantInfoBoxLineBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivDot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      LinearLayout planInformationOne = (LinearLayout) rootView;

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as planInformationOne, so both fields
      // point at one view.
      return new ElementImportantInfoBoxLineBinding((LinearLayout) rootView, ivDot,
          planInformationOne, tvInfo);
    }
    // If ivDot is missing, tvInfo is never looked up and the message names ivDot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
