/*
 * Binds the change-plan layout, rooted at a ConstraintLayout, to fifteen typed child references:
 * one button, two images, four containers and eight text views. inflate creates the view tree from
 * fragment_membership_change_plan and passes it to bind. bind checks every id in the same order
 * the fields are declared and builds the instance only when all fifteen are found. There are no
 * nested bindings here, so each field is the exact view returned by its lookup.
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

public final class FragmentMembershipChangePlanBinding implements ViewBinding {
  /**
   * The root is kept private and is reachable only through getRoot, which returns the narrower
   * ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * This is a plain image view, not a checkbox widget, so any checked look it shows is set by code
   * outside this class; this class only stores the reference.
   */
  @NonNull
  public final AppCompatImageView ivCheckboxTerms;

  @NonNull
  public final AppCompatImageView ivCheckboxTermsAdditional;

  @NonNull
  public final ConstraintLayout layoutDate;

  @NonNull
  public final ConstraintLayout layoutNextProduct;

  @NonNull
  public final ConstraintLayout layoutTerms;

  @NonNull
  public final ConstraintLayout layoutTermsAdditional;

  @NonNull
  public final AppCompatTextView tvNextProduct;

  @NonNull
  public final AppCompatTextView tvNextProductTitle;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStartTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final AppCompatTextView tvTermsAdditional;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked as non-null.
   */
  private FragmentMembershipChangePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatImageView ivCheckboxTerms,
      @NonNull AppCompatImageView ivCheckboxTermsAdditional,
      @NonNull ConstraintLayout layoutDate, @NonNull ConstraintLayout layoutNextProduct,
      @NonNull ConstraintLayout layoutTerms, @NonNull ConstraintLayout layoutTermsAdditional,
      @NonNull AppCompatTextView tvNextProduct, @NonNull AppCompatTextView tvNextProductTitle,
      @NonNull AppCompatTextView tvStartDate, @NonNull AppCompatTextView tvStartTitle,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTerms,
      @NonNull AppCompatTextView tvTermsAdditional, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivCheckboxTerms = ivCheckboxTerms;
    this.ivCheckboxTermsAdditional = ivCheckboxTermsAdditional;
    this.layoutDate = layoutDate;
    this.layoutNextProduct = layoutNextProduct;
    this.layoutTerms = layoutTerms;
    this.layoutTermsAdditional = layoutTermsAdditional;
    this.tvNextProduct = tvNextProduct;
    this.tvNextProductTitle = tvNextProductTitle;
    this.tvStartDate = tvStartDate;
    this.tvStartTitle = tvStartTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTerms = tvTerms;
    this.tvTermsAdditional = tvTermsAdditional;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipChangePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipChangePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root, while false keeps
    // the root detached until addView runs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_membership_change_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipChangePlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so on a break id still names the view that was not
    // found. For example, if layoutTerms is missing, the block stops after five successful lookups
    // and id equals R.id.layoutTerms.
    missingId: {
      id = R.id.btnSave;
      // The generic return type is inferred from the variable, so a view that has this id but is
      // of another class raises a ClassCastException here instead of returning null.
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivCheckboxTerms;
      AppCompatImageView ivCheckboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckboxTerms == null) {
        break missingId;
      }

      id = R.id.ivCheckboxTermsAdditional;
      AppCompatImageView ivCheckboxTermsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckboxTermsAdditional == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      ConstraintLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layoutNextProduct;
      ConstraintLayout layoutNextProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextProduct == null) {
        break missingId;
      }

      id = R.id.layoutTerms;
      ConstraintLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.layoutTermsAdditional;
      ConstraintLayout layoutTermsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsAdditional == null) {
        break missingId;
      }

      // The remaining eight lookups are all text views and follow the same pattern. Their order
      // decides which one the exception names when more than one is absent.
      id = R.id.tvNextProduct;
      AppCompatTextView tvNextProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProduct == null) {
        break missingId;
      }

      id = R.id.tvNextProductTitle;
      AppCompatTextView tvNextProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProductTitle == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartTitle;
      AppCompatTextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTermsAdditional;
      AppCompatTextView tvTermsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAdditional == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a ConstraintLayout, and it
      // runs only after all fifteen lookups have passed.
      return new FragmentMembershipChangePlanBinding((ConstraintLayout) rootView, btnSave,
          ivCheckboxTerms, ivCheckboxTermsAdditional, layoutDate, layoutNextProduct, layoutTerms,
          layoutTermsAdditional, tvNextProduct, tvNextProductTitle, tvStartDate, tvStartTitle,
          tvSubTitle, tvTerms, tvTermsAdditional, tvTitle);
    }
    // This is reached only by a break. The message ends with the resource name, for example
    // com.galsatro.app:id/tvTitle when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException needs no throws clause, and it makes the failure surface at
    // bind time instead of on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
