/*
 * Binds the layout_membership_details layout, a LinearLayoutCompat root, to ten child views: an
 * edit button, a CreditCounter, an icon, a nested ConstraintLayout, a LinearLayout holder, a
 * separator view and four text views. inflate creates the tree and passes the root to bind. bind
 * finds each child by id, in the same order as the fields, and builds the binding only when all
 * ten are present. The first id not found becomes its resource name in a NullPointerException, and
 * no later ids are checked.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.CreditCounter;

public final class LayoutMembershipDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayoutCompat only after all ten
   * children are found, so a root of another type passes the lookups and then throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnEditTarif;

  @NonNull
  public final CreditCounter creditHolder;

  @NonNull
  public final AppCompatImageView ivUnlimitedCredit;

  /**
   * Found by id as a child, not the root, so this ConstraintLayout can be shown, hidden or resized
   * apart from the rest of the layout.
   */
  @NonNull
  public final ConstraintLayout membershipDetails;

  @NonNull
  public final LinearLayout planInfoHolder;

  /**
   * Typed as plain View, so a widget of any type with this id satisfies bind.
   */
  @NonNull
  public final View planInfoSeparator;

  @NonNull
  public final AppCompatTextView tvMembershipName;

  @NonNull
  public final AppCompatTextView tvMonat;

  @NonNull
  public final AppCompatTextView tvNoShowInfo;

  @NonNull
  public final AppCompatTextView tvTarif;

  /**
   * Private; argument order must match the call at the end of bind, which passes the looked-up
   * views in field order.
   */
  private LayoutMembershipDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnEditTarif, @NonNull CreditCounter creditHolder,
      @NonNull AppCompatImageView ivUnlimitedCredit, @NonNull ConstraintLayout membershipDetails,
      @NonNull LinearLayout planInfoHolder, @NonNull View planInfoSeparator,
      @NonNull AppCompatTextView tvMembershipName, @NonNull AppCompatTextView tvMonat,
      @NonNull AppCompatTextView tvNoShowInfo, @NonNull AppCompatTextView tvTarif) {
    this.rootView = rootView;
    this.btnEditTarif = btnEditTarif;
    this.creditHolder = creditHolder;
    this.ivUnlimitedCredit = ivUnlimitedCredit;
    this.membershipDetails = membershipDetails;
    this.planInfoHolder = planInfoHolder;
    this.planInfoSeparator = planInfoSeparator;
    this.tvMembershipName = tvMembershipName;
    this.tvMonat = tvMonat;
    this.tvNoShowInfo = tvNoShowInfo;
    this.tvTarif = tvTarif;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, with attach false, and addView below attaches the
    // root when asked. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_membership_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMembershipDetailsBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.btnEditTarif;
      AppCompatButton btnEditTarif = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTarif == null) {
        break missingId;
      }

      id = R.id.creditHolder;
      // CreditCounter is a project view type, and a view with this id of another type throws
      // ClassCastException at this assignment.
      CreditCounter creditHolder = ViewBindings.findChildViewById(rootView, id);
      if (creditHolder == null) {
        break missingId;
      }

      id = R.id.ivUnlimitedCredit;
      AppCompatImageView ivUnlimitedCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimitedCredit == null) {
        break missingId;
      }

      id = R.id.membershipDetails;
      ConstraintLayout membershipDetails = ViewBindings.findChildViewById(rootView, id);
      if (membershipDetails == null) {
        break missingId;
      }

      id = R.id.planInfoHolder;
      LinearLayout planInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHolder == null) {
        break missingId;
      }

      id = R.id.planInfoSeparator;
      // Because the variable is a plain View, this lookup can fail only when the id is absent,
      // while the typed lookups around it also throw ClassCastException for a mismatched type.
      View planInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (planInfoSeparator == null) {
        break missingId;
      }

      id = R.id.tvMembershipName;
      AppCompatTextView tvMembershipName = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipName == null) {
        break missingId;
      }

      id = R.id.tvMonat;
      AppCompatTextView tvMonat = ViewBindings.findChildViewById(rootView, id);
      if (tvMonat == null) {
        break missingId;
      }

      id = R.id.tvNoShowInfo;
      AppCompatTextView tvNoShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoShowInfo == null) {
        break missingId;
      }

      id = R.id.tvTarif;
      AppCompatTextView tvTarif = ViewBindings.findChildViewById(rootView, id);
      if (tvTarif == null) {
        break missingId;
      }

      // Ten children plus the root are passed, matching the constructor's parameter order exactly.
      return new LayoutMembershipDetailsBinding((LinearLayoutCompat) rootView, btnEditTarif,
          creditHolder, ivUnlimitedCredit, membershipDetails, planInfoHolder, planInfoSeparator,
          tvMembershipName, tvMonat, tvNoShowInfo, tvTarif);
    }
    // For example, if tvMonat is absent, the seven lookups before it succeed, id is left as
    // R.id.tvMonat, and the message ends with id/tvMonat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
