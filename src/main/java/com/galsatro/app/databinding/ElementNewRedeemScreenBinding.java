/*
 * Binds the element_new_redeem_screen layout: a ConstraintLayout root holding a
 * LottieAnimationView, a share button, a nested ConstraintLayout, an icon and three text views.
 * bind finds each of the seven children by id in field order and constructs the holder only when
 * all exist. Otherwise it throws with the first missing id's resource name. Both inflate overloads
 * route through bind, so inflated and already existing views are checked the same way.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galsatro.app.R;

public final class ElementNewRedeemScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the Lottie type, so the animation can be controlled through this field without
   * casting.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton btnShare;

  /**
   * A child found by id inside the root, distinct from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivRedeemIcon;

  @NonNull
  public final AppCompatTextView tvRedeemAmount;

  @NonNull
  public final AppCompatTextView tvRedeemDescription;

  @NonNull
  public final AppCompatTextView tvRedeemHealine;

  private ElementNewRedeemScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton btnShare,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView ivRedeemIcon,
      @NonNull AppCompatTextView tvRedeemAmount, @NonNull AppCompatTextView tvRedeemDescription,
      @NonNull AppCompatTextView tvRedeemHealine) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnShare = btnShare;
    this.constraintLayout = constraintLayout;
    this.ivRedeemIcon = ivRedeemIcon;
    this.tvRedeemAmount = tvRedeemAmount;
    this.tvRedeemDescription = tvRedeemDescription;
    this.tvRedeemHealine = tvRedeemHealine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementNewRedeemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementNewRedeemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches, so it always returns this layout's root. With attach true
    // it would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.element_new_redeem_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementNewRedeemScreenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id resource is animation_view while the field is animationView; the exception reports
      // the resource name.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivRedeemIcon;
      AppCompatImageView ivRedeemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeemIcon == null) {
        break missingId;
      }

      id = R.id.tvRedeemAmount;
      AppCompatTextView tvRedeemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemAmount == null) {
        break missingId;
      }

      id = R.id.tvRedeemDescription;
      AppCompatTextView tvRedeemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemDescription == null) {
        break missingId;
      }

      id = R.id.tvRedeemHealine;
      AppCompatTextView tvRedeemHealine = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemHealine == null) {
        break missingId;
      }

      // The root cast is unchecked and is reached only after all seven lookups succeed. A wrong
      // root type is therefore reported as ClassCastException, not as a missing view.
      return new ElementNewRedeemScreenBinding((ConstraintLayout) rootView, animationView, btnShare,
          constraintLayout, ivRedeemIcon, tvRedeemAmount, tvRedeemDescription, tvRedeemHealine);
    }
    // For example, if only btnShare is absent, animation_view has passed and id holds
    // R.id.btnShare, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
