/*
 * Wraps the recommendation screen's layout so callers reach its twelve child views through typed
 * final fields instead of repeated id lookups. Either inflate overload reads the layout resource
 * and hands the new root to bind. bind resolves every child by id, checks each for null in a fixed
 * order, and only then calls the private constructor. The result therefore either holds every view
 * or is never built: one absent view aborts the whole binding with a NullPointerException. All
 * fields are final and set once, so a binding stays tied to one inflated view tree.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.RecommendationBenefit;

public final class ActivityRecommendBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree; it is private and reached only through getRoot, which
   * returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btBack;

  @NonNull
  public final AppCompatImageButton btCopy;

  @NonNull
  public final AppCompatButton btInvite;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final AppCompatImageView ivCoverImage;

  @NonNull
  public final LinearLayoutCompat llRecommendBenefits;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvRecommendMyclubs;

  @NonNull
  public final AppCompatTextView tvRecommendMyclubsDescription;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Typed as the app's RecommendationBenefit view, so the layout element with this id must be that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final RecommendationBenefit uiRedeemerBenefit;

  @NonNull
  public final RecommendationBenefit uiReferrerBenefit;

  /**
   * Private so that bind is the only way to build an instance, which means every field has passed
   * its null check before it is stored.
   */
  private ActivityRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btBack, @NonNull AppCompatImageButton btCopy,
      @NonNull AppCompatButton btInvite, @NonNull LinearLayout headerView,
      @NonNull AppCompatImageView ivCoverImage, @NonNull LinearLayoutCompat llRecommendBenefits,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvRecommendMyclubs,
      @NonNull AppCompatTextView tvRecommendMyclubsDescription,
      @NonNull AppCompatTextView tvShare, @NonNull RecommendationBenefit uiRedeemerBenefit,
      @NonNull RecommendationBenefit uiReferrerBenefit) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btCopy = btCopy;
    this.btInvite = btInvite;
    this.headerView = headerView;
    this.ivCoverImage = ivCoverImage;
    this.llRecommendBenefits = llRecommendBenefits;
    this.tvCode = tvCode;
    this.tvRecommendMyclubs = tvRecommendMyclubs;
    this.tvRecommendMyclubsDescription = tvRecommendMyclubsDescription;
    this.tvShare = tvShare;
    this.uiRedeemerBenefit = uiRedeemerBenefit;
    this.uiReferrerBenefit = uiReferrerBenefit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive the root's
    // layout parameters from it. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids, such as a root inflated elsewhere; the
   * root itself must be a ConstraintLayout because of the cast at the end.
   */
  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btBack;
      // findChildViewById is generic, so this assignment casts the result; a view with this id but
      // of another type throws ClassCastException instead of reaching the null check.
      AppCompatImageButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btCopy;
      AppCompatImageButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.btInvite;
      AppCompatButton btInvite = ViewBindings.findChildViewById(rootView, id);
      if (btInvite == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivCoverImage;
      AppCompatImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.llRecommendBenefits;
      LinearLayoutCompat llRecommendBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendBenefits == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvRecommendMyclubs;
      AppCompatTextView tvRecommendMyclubs = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMyclubs == null) {
        break missingId;
      }

      id = R.id.tvRecommendMyclubsDescription;
      AppCompatTextView tvRecommendMyclubsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMyclubsDescription == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.uiRedeemerBenefit;
      RecommendationBenefit uiRedeemerBenefit = ViewBindings.findChildViewById(rootView, id);
      if (uiRedeemerBenefit == null) {
        break missingId;
      }

      id = R.id.uiReferrerBenefit;
      RecommendationBenefit uiReferrerBenefit = ViewBindings.findChildViewById(rootView, id);
      if (uiReferrerBenefit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast of rootView fails with
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityRecommendBinding((ConstraintLayout) rootView, btBack, btCopy, btInvite,
          headerView, ivCoverImage, llRecommendBenefits, tvCode, tvRecommendMyclubs,
          tvRecommendMyclubsDescription, tvShare, uiRedeemerBenefit, uiReferrerBenefit);
    }
    // The numeric id is turned into its resource name, in the form com.galsatro.app:id/btBack, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in declaration order and stop at the first null, so when several views are
    // absent only the earliest is named, for example btBack rather than tvShare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
