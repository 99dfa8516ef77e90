/*
 * Keeps typed references to the views of the element_feed_referral layout: an invite text view, a
 * card, an included divider, a benefits container, and two more containers each with its own text
 * view. Both inflate overloads pass the root to bind, which looks up the eight children in field
 * order, wraps the divider view in IncludeDividerBinding and builds the instance. Nothing here
 * sets text or listeners; the binding only gathers views, and a missing child makes bind throw
 * with that child's id name.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementFeedReferralBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind assigns no public field to the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnInvite;

  @NonNull
  public final CardView cardReferral;

  /**
   * Binding of the included divider layout rather than the raw included view.
   */
  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final LinearLayoutCompat uiBenefits;

  @NonNull
  public final LinearLayoutCompat uiBenefitsRedeemer;

  @NonNull
  public final AppCompatTextView uiBenefitsRedeemerText;

  @NonNull
  public final LinearLayoutCompat uiBenefitsReferrer;

  @NonNull
  public final AppCompatTextView uiBenefitsReferrerText;

  private ElementFeedReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnInvite, @NonNull CardView cardReferral,
      @NonNull IncludeDividerBinding divider, @NonNull LinearLayoutCompat uiBenefits,
      @NonNull LinearLayoutCompat uiBenefitsRedeemer,
      @NonNull AppCompatTextView uiBenefitsRedeemerText,
      @NonNull LinearLayoutCompat uiBenefitsReferrer,
      @NonNull AppCompatTextView uiBenefitsReferrerText) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.cardReferral = cardReferral;
    this.divider = divider;
    this.uiBenefits = uiBenefits;
    this.uiBenefitsRedeemer = uiBenefitsRedeemer;
    this.uiBenefitsRedeemerText = uiBenefitsRedeemerText;
    this.uiBenefitsReferrer = uiBenefitsReferrer;
    this.uiBenefitsReferrerText = uiBenefitsReferrerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFeedReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFeedReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root rather than parent; addView
    // attaches it afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.element_feed_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFeedReferralBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnInvite;
      AppCompatTextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.cardReferral;
      CardView cardReferral = ViewBindings.findChildViewById(rootView, id);
      if (cardReferral == null) {
        break missingId;
      }

      id = R.id.divider;
      // The found view is passed to IncludeDividerBinding.bind, so the divider's own children are
      // resolved there before the remaining lookups run.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      id = R.id.uiBenefits;
      LinearLayoutCompat uiBenefits = ViewBindings.findChildViewById(rootView, id);
      if (uiBenefits == null) {
        break missingId;
      }

      // Each benefit container and its text are looked up separately, so a layout that keeps the
      // container but drops its text still fails at the text lookup.
      id = R.id.uiBenefitsRedeemer;
      LinearLayoutCompat uiBenefitsRedeemer = ViewBindings.findChildViewById(rootView, id);
      if (uiBenefitsRedeemer == null) {
        break missingId;
      }

      id = R.id.uiBenefitsRedeemerText;
      AppCompatTextView uiBenefitsRedeemerText = ViewBindings.findChildViewById(rootView, id);
      if (uiBenefitsRedeemerText == null) {
        break missingId;
      }

      id = R.id.uiBenefitsReferrer;
      LinearLayoutCompat uiBenefitsReferrer = ViewBindings.findChildViewById(rootView, id);
      if (uiBenefitsReferrer == null) {
        break missingId;
      }

      id = R.id.uiBenefitsReferrerText;
      AppCompatTextView uiBenefitsReferrerText = ViewBindings.findChildViewById(rootView, id);
      if (uiBenefitsReferrerText == null) {
        break missingId;
      }

      return new ElementFeedReferralBinding((ConstraintLayout) rootView, btnInvite, cardReferral,
          binding_divider, uiBenefits, uiBenefitsRedeemer, uiBenefitsRedeemerText,
          uiBenefitsReferrer, uiBenefitsReferrerText);
    }
    // id holds the lookup that failed; with uiBenefitsReferrerText missing, the seven views
    // already found are discarded and the message names uiBenefitsReferrerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
