/*
 * Inflates or binds the element_booking_steps layout and keeps typed references to its
 * LinearLayout root and thirteen children: four LinearLayouts, five plain Views and four
 * AppCompatTextViews. Both inflate overloads end in bind. bind looks up every child by id and
 * fails on the first one that is absent. Only after all lookups succeed does it build the
 * immutable binding through the private constructor, whose public final fields callers then read
 * directly.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementBookingStepsBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; typed as LinearLayout because bind casts the
   * given view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout circleLayoutStep1;

  @NonNull
  public final LinearLayout circleLayoutStep2;

  @NonNull
  public final LinearLayout circleLayoutStep3;

  @NonNull
  public final LinearLayout circleLayoutStep4;

  @NonNull
  public final View circleStep1;

  @NonNull
  public final View circleStep2;

  @NonNull
  public final View circleStep3;

  @NonNull
  public final View circleStep4;

  @NonNull
  public final View progressLine;

  @NonNull
  public final AppCompatTextView step1;

  @NonNull
  public final AppCompatTextView step2;

  @NonNull
  public final AppCompatTextView step3;

  @NonNull
  public final AppCompatTextView step4;

  private ElementBookingStepsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout circleLayoutStep1, @NonNull LinearLayout circleLayoutStep2,
      @NonNull LinearLayout circleLayoutStep3, @NonNull LinearLayout circleLayoutStep4,
      @NonNull View circleStep1, @NonNull View circleStep2, @NonNull View circleStep3,
      @NonNull View circleStep4, @NonNull View progressLine, @NonNull AppCompatTextView step1,
      @NonNull AppCompatTextView step2, @NonNull AppCompatTextView step3,
      @NonNull AppCompatTextView step4) {
    this.rootView = rootView;
    this.circleLayoutStep1 = circleLayoutStep1;
    this.circleLayoutStep2 = circleLayoutStep2;
    this.circleLayoutStep3 = circleLayoutStep3;
    this.circleLayoutStep4 = circleLayoutStep4;
    this.circleStep1 = circleStep1;
    this.circleStep2 = circleStep2;
    this.circleStep3 = circleStep3;
    this.circleStep4 = circleStep4;
    this.progressLine = progressLine;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementBookingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is detached, and its root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementBookingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed over so the inflater can build the root's layout params, but
    // attachment is forced off and done by addView below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.element_booking_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ElementBookingStepsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order and each writes its id into id before searching, so after a
    // break, id names the first child not found and later children are never searched.
    missingId: {
      id = R.id.circleLayoutStep1;
      LinearLayout circleLayoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (circleLayoutStep1 == null) {
        break missingId;
      }

      id = R.id.circleLayoutStep2;
      LinearLayout circleLayoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (circleLayoutStep2 == null) {
        break missingId;
      }

      id = R.id.circleLayoutStep3;
      LinearLayout circleLayoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (circleLayoutStep3 == null) {
        break missingId;
      }

      id = R.id.circleLayoutStep4;
      LinearLayout circleLayoutStep4 = ViewBindings.findChildViewById(rootView, id);
      if (circleLayoutStep4 == null) {
        break missingId;
      }

      // These five are requested as plain View, so any view class under their ids passes; the step
      // text views below must be AppCompatTextView, or the assignment throws ClassCastException
      // instead of taking the null branch.
      id = R.id.circleStep1;
      View circleStep1 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep1 == null) {
        break missingId;
      }

      id = R.id.circleStep2;
      View circleStep2 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep2 == null) {
        break missingId;
      }

      id = R.id.circleStep3;
      View circleStep3 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep3 == null) {
        break missingId;
      }

      id = R.id.circleStep4;
      View circleStep4 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep4 == null) {
        break missingId;
      }

      id = R.id.progressLine;
      View progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.step1;
      AppCompatTextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      AppCompatTextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      AppCompatTextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      AppCompatTextView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new ElementBookingStepsBinding((LinearLayout) rootView, circleLayoutStep1,
          circleLayoutStep2, circleLayoutStep3, circleLayoutStep4, circleStep1, circleStep2,
          circleStep3, circleStep4, progressLine, step1, step2, step3, step4);
    }
    // For example, if every child up to circleStep2 is found but circleStep3 is not, id still
    // holds R.id.circleStep3, and getResourceName turns it into the package:type/entry form used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
