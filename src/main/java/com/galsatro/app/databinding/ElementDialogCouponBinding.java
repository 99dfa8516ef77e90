/*
 * Holds the coupon dialog layout's edit field and description text as typed fields, so dialog code
 * can reach both without searching by id. Every path to an instance runs through bind. It looks up
 * both children in order and fails with the name of the first one it cannot find.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementDialogCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etEditCoupon;

  @NonNull
  public final AppCompatTextView tvEditDescription;

  private ElementDialogCouponBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etEditCoupon, @NonNull AppCompatTextView tvEditDescription) {
    this.rootView = rootView;
    this.etEditCoupon = etEditCoupon;
    this.tvEditDescription = tvEditDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementDialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from one and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementDialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementDialogCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the view that was not found.
    // For example, with etEditCoupon present and tvEditDescription absent, id is
    // R.id.tvEditDescription, and the message ends with its full resource name, of the form
    // package:id/tvEditDescription.
    missingId: {
      id = R.id.etEditCoupon;
      AppCompatEditText etEditCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etEditCoupon == null) {
        break missingId;
      }

      id = R.id.tvEditDescription;
      AppCompatTextView tvEditDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDescription == null) {
        break missingId;
      }

      return new ElementDialogCouponBinding((LinearLayout) rootView, etEditCoupon,
          tvEditDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
