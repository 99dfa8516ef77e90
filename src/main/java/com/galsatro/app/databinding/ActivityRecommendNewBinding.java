/*
 * Holds typed references into the newer recommendation layout: a share button, an icon, a
 * headline, and a nested binding for an included steps section. Inflation hands the root to bind,
 * which resolves each id in turn and builds the instance only once all four are present. Otherwise
 * it throws NullPointerException with the resource name of the first missing id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ActivityRecommendNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatImageView ivRedeemIcon;

  /**
   * Unlike the other fields this holds a binding, not a view, so callers reach the included
   * section's children through it.
   */
  @NonNull
  public final ElementReferrerStepsBinding referralSteps;

  @NonNull
  public final AppCompatTextView tvRedeemHeadline;

  private ActivityRecommendNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatImageView ivRedeemIcon,
      @NonNull ElementReferrerStepsBinding referralSteps,
      @NonNull AppCompatTextView tvRedeemHeadline) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivRedeemIcon = ivRedeemIcon;
    this.referralSteps = referralSteps;
    this.tvRedeemHeadline = tvRedeemHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_recommend_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivRedeemIcon;
      AppCompatImageView ivRedeemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeemIcon == null) {
        break missingId;
      }

      id = R.id.referralSteps;
      // The included section is first found as a plain View and null-checked here, so a missing
      // include is reported under its own id.
      View referralSteps = ViewBindings.findChildViewById(rootView, id);
      if (referralSteps == null) {
        break missingId;
      }
      // The nested bind runs before tvRedeemHeadline is looked up, so if
      // ElementReferrerStepsBinding.bind throws, that exception propagates from here before the
      // headline is checked.
      ElementReferrerStepsBinding binding_referralSteps = ElementReferrerStepsBinding.bind(referralSteps);

      id = R.id.tvRedeemHeadline;
      AppCompatTextView tvRedeemHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemHeadline == null) {
        break missingId;
      }

      return new ActivityRecommendNewBinding((ConstraintLayout) rootView, btnShare, ivRedeemIcon,
          binding_referralSteps, tvRedeemHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every break above lands here with id still holding the failed lookup's value, for example
    // R.id.ivRedeemIcon when only the icon is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
