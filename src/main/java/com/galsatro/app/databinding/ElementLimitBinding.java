/*
 * Wraps the inflated element_limit layout, exposing its LinearLayout root, title and description
 * text views, an icon image, and a nested binding for an included divider. Both inflate overloads
 * end in bind, which finds each child in a fixed order and stops at the first absent one. The
 * divider is found as a plain view and then passed to IncludeDividerBinding.bind, whose result is
 * stored instead of the view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, created in bind from the child found under the
   * childDivider id.
   */
  @NonNull
  public final IncludeDividerBinding childDivider;

  @NonNull
  public final TextView limitDescriptionTv;

  @NonNull
  public final ImageView limitIconIv;

  @NonNull
  public final TextView limitTitleTv;

  private ElementLimitBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDividerBinding childDivider, @NonNull TextView limitDescriptionTv,
      @NonNull ImageView limitIconIv, @NonNull TextView limitTitleTv) {
    this.rootView = rootView;
    this.childDivider = childDivider;
    this.limitDescriptionTv = limitDescriptionTv;
    this.limitIconIv = limitIconIv;
    this.limitTitleTv = limitTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding with no parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; the view is added to it below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.element_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLimitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The divider is searched first, so its absence is reported ahead of any other missing
      // child.
      id = R.id.childDivider;
      View childDivider = ViewBindings.findChildViewById(rootView, id);
      if (childDivider == null) {
        break missingId;
      }
      // The found child becomes the root handed to IncludeDividerBinding.bind; any failure there
      // surfaces from that call rather than through the missing-id path below.
      IncludeDividerBinding binding_childDivider = IncludeDividerBinding.bind(childDivider);

      // Later lookups keep the same pattern: id is set before each search so a break reports the
      // view not found, for example limitIconIv when the two views before it exist.
      id = R.id.limitDescriptionTv;
      TextView limitDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (limitDescriptionTv == null) {
        break missingId;
      }

      id = R.id.limitIconIv;
      ImageView limitIconIv = ViewBindings.findChildViewById(rootView, id);
      if (limitIconIv == null) {
        break missingId;
      }

      id = R.id.limitTitleTv;
      TextView limitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTitleTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups and the nested bind succeed.
      return new ElementLimitBinding((LinearLayout) rootView, binding_childDivider,
          limitDescriptionTv, limitIconIv, limitTitleTv);
    }
    // Turns the numeric id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
