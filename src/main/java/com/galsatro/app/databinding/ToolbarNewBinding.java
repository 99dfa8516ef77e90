/*
 * Holds typed references to the views of the toolbar_new layout: a user image, a credit counter
 * and its frame, a membership row, billing and credit texts, a progress holder, and a nested
 * company logo layout wrapped in its own binding. The inflate overloads create the layout and pass
 * its root to bind. bind checks each required child in a fixed order and constructs the instance
 * only when all are present. The first missing view stops the lookup with a NullPointerException
 * naming its resource. The root ConstraintLayout is exposed both through getRoot and as the
 * content field.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.CreditCounter;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civToolbarUserImage;

  /**
   * A nested binding rather than a view. It is built by binding the view found under the
   * companyLogoHolder id.
   */
  @NonNull
  public final ElementCorporateFooterLogoBinding companyLogoHolder;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CreditCounter creditHolder;

  @NonNull
  public final FrameLayout frameCredit;

  @NonNull
  public final AppCompatImageView ivChevron;

  @NonNull
  public final AppCompatImageView ivUnlimitedCredit;

  @NonNull
  public final LinearLayoutCompat membershipView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressHolder;

  @NonNull
  public final AppCompatTextView tvBillingPeriod;

  @NonNull
  public final AppCompatTextView tvCreditsLeft;

  @NonNull
  public final AppCompatTextView tvCreditsTotal;

  @NonNull
  public final AppCompatTextView tvMembershipName;

  private ToolbarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civToolbarUserImage,
      @NonNull ElementCorporateFooterLogoBinding companyLogoHolder,
      @NonNull ConstraintLayout content, @NonNull CreditCounter creditHolder,
      @NonNull FrameLayout frameCredit, @NonNull AppCompatImageView ivChevron,
      @NonNull AppCompatImageView ivUnlimitedCredit, @NonNull LinearLayoutCompat membershipView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressHolder,
      @NonNull AppCompatTextView tvBillingPeriod, @NonNull AppCompatTextView tvCreditsLeft,
      @NonNull AppCompatTextView tvCreditsTotal, @NonNull AppCompatTextView tvMembershipName) {
    this.rootView = rootView;
    this.civToolbarUserImage = civToolbarUserImage;
    this.companyLogoHolder = companyLogoHolder;
    this.content = content;
    this.creditHolder = creditHolder;
    this.frameCredit = frameCredit;
    this.ivChevron = ivChevron;
    this.ivUnlimitedCredit = ivUnlimitedCredit;
    this.membershipView = membershipView;
    this.progressBar = progressBar;
    this.progressHolder = progressHolder;
    this.tvBillingPeriod = tvBillingPeriod;
    this.tvCreditsLeft = tvCreditsLeft;
    this.tvCreditsTotal = tvCreditsTotal;
    this.tvMembershipName = tvMembershipName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. Attaching is left to addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message. For example, if
    // ivChevron and progressBar are both absent, the check on ivChevron breaks first and the
    // message names ivChevron.
    missingId: {
      id = R.id.civToolbarUserImage;
      CircleImageView civToolbarUserImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civToolbarUserImage == null) {
        break missingId;
      }

      id = R.id.companyLogoHolder;
      // Kept as a plain View because it is the root of an included layout, which is wrapped by its
      // own binding class next.
      View companyLogoHolder = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoHolder == null) {
        break missingId;
      }
      // Only the holder's presence is checked here; any checks on its children belong to
      // ElementCorporateFooterLogoBinding.bind, and they run before the remaining lookups below.
      ElementCorporateFooterLogoBinding binding_companyLogoHolder = ElementCorporateFooterLogoBinding.bind(companyLogoHolder);

      // bind requires the root to be a ConstraintLayout. This cast throws ClassCastException
      // otherwise, before the later lookups run.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.creditHolder;
      CreditCounter creditHolder = (CreditCounter) ViewBindings.findChildViewById(rootView, id);
      if (creditHolder == null) {
        break missingId;
      }

      id = R.id.frameCredit;
      FrameLayout frameCredit = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameCredit == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      AppCompatImageView ivChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivUnlimitedCredit;
      AppCompatImageView ivUnlimitedCredit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimitedCredit == null) {
        break missingId;
      }

      id = R.id.membershipView;
      LinearLayoutCompat membershipView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (membershipView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressHolder;
      RelativeLayout progressHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      id = R.id.tvBillingPeriod;
      AppCompatTextView tvBillingPeriod = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPeriod == null) {
        break missingId;
      }

      id = R.id.tvCreditsLeft;
      AppCompatTextView tvCreditsLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsLeft == null) {
        break missingId;
      }

      id = R.id.tvCreditsTotal;
      AppCompatTextView tvCreditsTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsTotal == null) {
        break missingId;
      }

      id = R.id.tvMembershipName;
      AppCompatTextView tvMembershipName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipName == null) {
        break missingId;
      }

      // Every lookup above succeeded, so every reference passed here is non-null, matching the
      // NonNull fields.
      return new ToolbarNewBinding((ConstraintLayout) rootView, civToolbarUserImage,
          binding_companyLogoHolder, content, creditHolder, frameCredit, ivChevron,
          ivUnlimitedCredit, membershipView, progressBar, progressHolder, tvBillingPeriod,
          tvCreditsLeft, tvCreditsTotal, tvMembershipName);
    }
    // Converts the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
