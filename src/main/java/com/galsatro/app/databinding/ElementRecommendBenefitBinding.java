/*
 * Gives typed access to a recommend benefit element: an icon image view and a text view under a
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind, which
 * finds both children by id and returns them with the root in one instance. A missing child ends
 * in a NullPointerException naming its id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementRecommendBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserActionIcon;

  @NonNull
  public final AppCompatTextView tvRecommendText;

  private ElementRecommendBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivUserActionIcon, @NonNull AppCompatTextView tvRecommendText) {
    this.rootView = rootView;
    this.ivUserActionIcon = ivUserActionIcon;
    this.tvRecommendText = tvRecommendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementRecommendBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementRecommendBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only. The check below attaches, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_recommend_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementRecommendBenefitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run icon first, then text, and id tracks the current one. A break therefore names
    // the first view that is absent.
    missingId: {
      id = R.id.ivUserActionIcon;
      AppCompatImageView ivUserActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserActionIcon == null) {
        break missingId;
      }

      id = R.id.tvRecommendText;
      AppCompatTextView tvRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed. A root of another type
      // throws ClassCastException.
      return new ElementRecommendBenefitBinding((ConstraintLayout) rootView, ivUserActionIcon,
          tvRecommendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
