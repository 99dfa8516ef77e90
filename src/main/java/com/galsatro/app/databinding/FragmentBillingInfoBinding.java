/*
 * Gives typed access to the fragment_billing_info layout, a ConstraintLayout root that contains a
 * scroll view, a linear layout, a profile image area, consent and phone verification views, a
 * continue button and two included sub-layouts. inflate creates the layout and passes its root to
 * bind. bind finds each child by id in order and throws a NullPointerException naming the first
 * one that is absent. For the two included layouts it finds the root view of each include and
 * passes it to that layout's own bind, so the returned object holds those bindings as fields.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ConsentCheckbox;
import com.galsatro.app.ui.elements.PhoneVerificationHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentBillingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding rather than a view; it is built in bind from the root of the
   * included layout.
   */
  @NonNull
  public final EditprofileBillingaddressBinding billingAddressHolder;

  @NonNull
  public final LinearLayout billingLinearLayout;

  @NonNull
  public final ElementBillingPersonalBinding billingPersonalHolder;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final CircleImageView civEdit;

  @NonNull
  public final CircleImageView civUserImage;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConsentCheckbox holderTerms;

  @NonNull
  public final PhoneVerificationHolder phoneVerificationHolder;

  @NonNull
  public final FrameLayout profileImageHolder;

  @NonNull
  public final ScrollView scrollView;

  private FragmentBillingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditprofileBillingaddressBinding billingAddressHolder,
      @NonNull LinearLayout billingLinearLayout,
      @NonNull ElementBillingPersonalBinding billingPersonalHolder,
      @NonNull AppCompatButton btnContinue, @NonNull CircleImageView civEdit,
      @NonNull CircleImageView civUserImage, @NonNull ConstraintLayout clMain,
      @NonNull ConsentCheckbox holderTerms, @NonNull PhoneVerificationHolder phoneVerificationHolder,
      @NonNull FrameLayout profileImageHolder, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.billingAddressHolder = billingAddressHolder;
    this.billingLinearLayout = billingLinearLayout;
    this.billingPersonalHolder = billingPersonalHolder;
    this.btnContinue = btnContinue;
    this.civEdit = civEdit;
    this.civUserImage = civUserImage;
    this.clMain = clMain;
    this.holderTerms = holderTerms;
    this.phoneVerificationHolder = phoneVerificationHolder;
    this.profileImageHolder = profileImageHolder;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand so that root stays the inflated layout rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_billing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.billingAddressHolder;
      // Found as a plain View, then handed to the included layout's own bind, which resolves that
      // layout's children.
      View billingAddressHolder = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressHolder == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups here, so it sees the include even when a
      // later child of this layout is missing.
      EditprofileBillingaddressBinding binding_billingAddressHolder = EditprofileBillingaddressBinding.bind(billingAddressHolder);

      id = R.id.billingLinearLayout;
      LinearLayout billingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingLinearLayout == null) {
        break missingId;
      }

      id = R.id.billingPersonalHolder;
      View billingPersonalHolder = ViewBindings.findChildViewById(rootView, id);
      if (billingPersonalHolder == null) {
        break missingId;
      }
      ElementBillingPersonalBinding binding_billingPersonalHolder = ElementBillingPersonalBinding.bind(billingPersonalHolder);

      // The resource id is btn_continue while the field is btnContinue, so a missing button is
      // reported under btn_continue.
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.civEdit;
      CircleImageView civEdit = ViewBindings.findChildViewById(rootView, id);
      if (civEdit == null) {
        break missingId;
      }

      id = R.id.civUserImage;
      CircleImageView civUserImage = ViewBindings.findChildViewById(rootView, id);
      if (civUserImage == null) {
        break missingId;
      }

      // Cast from the root itself, so a root of another type fails here with a ClassCastException,
      // but only after the earlier lookups and nested binds have run.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.holderTerms;
      ConsentCheckbox holderTerms = ViewBindings.findChildViewById(rootView, id);
      if (holderTerms == null) {
        break missingId;
      }

      id = R.id.phoneVerificationHolder;
      // The lookup's result is assigned straight to the custom view type, so the view with this id
      // must be of that class or the assignment fails with a ClassCastException.
      PhoneVerificationHolder phoneVerificationHolder = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationHolder == null) {
        break missingId;
      }

      id = R.id.profileImageHolder;
      FrameLayout profileImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (profileImageHolder == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentBillingInfoBinding((ConstraintLayout) rootView,
          binding_billingAddressHolder, billingLinearLayout, binding_billingPersonalHolder,
          btnContinue, civEdit, civUserImage, clMain, holderTerms, phoneVerificationHolder,
          profileImageHolder, scrollView);
    }
    // id holds the first id not found, for example civEdit when it is absent and both includes
    // were bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
