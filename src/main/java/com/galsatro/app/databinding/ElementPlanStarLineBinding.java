/*
 * Gives typed access to a plan star line: one TextView inside a LinearLayout root. The inflate
 * overloads inflate the layout and delegate to bind, which finds the text view and returns it with
 * the root. planInformationOne and getRoot() are the same object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementPlanStarLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout planInformationOne;

  @NonNull
  public final TextView tvPlanStar;

  private ElementPlanStarLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout planInformationOne, @NonNull TextView tvPlanStar) {
    this.rootView = rootView;
    this.planInformationOne = planInformationOne;
    this.tvPlanStar = tvPlanStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPlanStarLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPlanStarLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only. Attaching is done below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.element_plan_star_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPlanStarLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup.
      LinearLayout planInformationOne = (LinearLayout) rootView;

      id = R.id.tvPlanStar;
      TextView tvPlanStar = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanStar == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and as planInformationOne.
      return new ElementPlanStarLineBinding((LinearLayout) rootView, planInformationOne, tvPlanStar);
    }
    // Only tvPlanStar is looked up, so this message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
