/*
 * Gives typed access to a plan information line: a check image view and a text view in a
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind, which finds
 * the two children by id and returns them with the root. planInformationOne and getRoot() are the
 * same object.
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

public final class ElementPlanInfoLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewCheck;

  @NonNull
  public final LinearLayout planInformationOne;

  @NonNull
  public final TextView tvPlanInfo;

  private ElementPlanInfoLineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewCheck, @NonNull LinearLayout planInformationOne,
      @NonNull TextView tvPlanInfo) {
    this.rootView = rootView;
    this.imageViewCheck = imageViewCheck;
    this.planInformationOne = planInformationOne;
    this.tvPlanInfo = tvPlanInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPlanInfoLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPlanInfoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_plan_info_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPlanInfoLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageViewCheck;
      AppCompatImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      // This is the root itself, so no id is set. The cast runs after imageViewCheck is found and
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout planInformationOne = (LinearLayout) rootView;

      id = R.id.tvPlanInfo;
      // tvPlanInfo is typed as TextView, so any TextView subclass under this id is accepted.
      TextView tvPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanInfo == null) {
        break missingId;
      }

      return new ElementPlanInfoLineBinding((LinearLayout) rootView, imageViewCheck,
          planInformationOne, tvPlanInfo);
    }
    // id is either imageViewCheck or tvPlanInfo, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
