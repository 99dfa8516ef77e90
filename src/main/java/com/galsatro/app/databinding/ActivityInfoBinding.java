/*
 * Binds the info screen layout: a RelativeLayout root with an app bar, collapsing toolbar, cover
 * image, favorite and share floating buttons, a scrolling content area, a reservation holder, a
 * participation chip and a recommendation sheet with share buttons and texts. inflate builds the
 * tree and passes it to bind. bind looks up twenty child views by id in a fixed order and stops at
 * the first one missing. One of them, actionBtnHolder, is wrapped in its own nested binding
 * instead of being kept as a plain view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galsatro.app.R;
import com.galsatro.app.features.info.elements.ReservationHolder;
import com.galsatro.app.ui.elements.ParticipationModeChip;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the nested binding that bind builds from the view found under the actionBtnHolder id,
   * not as that view itself.
   */
  @NonNull
  public final ElementActivityActionButtonBinding actionBtnHolder;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bottomSheetBackdrop;

  @NonNull
  public final LinearLayout bottomSheetRecommendation;

  @NonNull
  public final AppCompatButton btShareFinish;

  @NonNull
  public final AppCompatButton btShareNative;

  @NonNull
  public final AppCompatButton btShareNewsfeed;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Found by id among the root's descendants, so unlike rootView it is a child CoordinatorLayout
   * and not the same object as the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabFavorite;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivCoverImage;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ParticipationModeChip participationModeChip;

  @NonNull
  public final ReservationHolder reservationHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvShareDescription;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * has succeeded; the constructor just stores the references.
   */
  private ActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ElementActivityActionButtonBinding actionBtnHolder,
      @NonNull AppBarLayout appBarLayout, @NonNull View bottomSheetBackdrop,
      @NonNull LinearLayout bottomSheetRecommendation, @NonNull AppCompatButton btShareFinish,
      @NonNull AppCompatButton btShareNative, @NonNull AppCompatButton btShareNewsfeed,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fabFavorite,
      @NonNull FloatingActionButton fabShare, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivCoverImage, @NonNull NestedScrollView nestedScroll,
      @NonNull ParticipationModeChip participationModeChip,
      @NonNull ReservationHolder reservationHolder, @NonNull Toolbar toolbar,
      @NonNull TextView tvHint, @NonNull AppCompatTextView tvShareDescription,
      @NonNull AppCompatTextView tvShareTitle) {
    this.rootView = rootView;
    this.actionBtnHolder = actionBtnHolder;
    this.appBarLayout = appBarLayout;
    this.bottomSheetBackdrop = bottomSheetBackdrop;
    this.bottomSheetRecommendation = bottomSheetRecommendation;
    this.btShareFinish = btShareFinish;
    this.btShareNative = btShareNative;
    this.btShareNewsfeed = btShareNewsfeed;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fabFavorite = fabFavorite;
    this.fabShare = fabShare;
    this.flContent = flContent;
    this.ivCoverImage = ivCoverImage;
    this.nestedScroll = nestedScroll;
    this.participationModeChip = participationModeChip;
    this.reservationHolder = reservationHolder;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.tvShareDescription = tvShareDescription;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout parameters without attaching; addView below attaches it
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast happens only in the final return, so a root of the
   * wrong type with every child present fails there with ClassCastException.
   */
  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break out of this block leaves id on the
    // first view that was not found. Views after that one are never searched.
    missingId: {
      id = R.id.actionBtnHolder;
      // Looked up as a plain View because it is handed straight to the nested binding's bind. That
      // nested binding is built right away, before any of the lookups that follow.
      View actionBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionBtnHolder == null) {
        break missingId;
      }
      ElementActivityActionButtonBinding binding_actionBtnHolder = ElementActivityActionButtonBinding.bind(actionBtnHolder);

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetBackdrop;
      View bottomSheetBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackdrop == null) {
        break missingId;
      }

      id = R.id.bottomSheetRecommendation;
      LinearLayout bottomSheetRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecommendation == null) {
        break missingId;
      }

      id = R.id.btShareFinish;
      AppCompatButton btShareFinish = ViewBindings.findChildViewById(rootView, id);
      if (btShareFinish == null) {
        break missingId;
      }

      id = R.id.btShareNative;
      AppCompatButton btShareNative = ViewBindings.findChildViewById(rootView, id);
      if (btShareNative == null) {
        break missingId;
      }

      id = R.id.btShareNewsfeed;
      AppCompatButton btShareNewsfeed = ViewBindings.findChildViewById(rootView, id);
      if (btShareNewsfeed == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fabFavorite;
      FloatingActionButton fabFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fabFavorite == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivCoverImage;
      AppCompatImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.participationModeChip;
      ParticipationModeChip participationModeChip = ViewBindings.findChildViewById(rootView, id);
      if (participationModeChip == null) {
        break missingId;
      }

      id = R.id.reservationHolder;
      ReservationHolder reservationHolder = ViewBindings.findChildViewById(rootView, id);
      if (reservationHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvShareDescription;
      AppCompatTextView tvShareDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDescription == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty views were found.
      id = R.id.tvShareTitle;
      AppCompatTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The nested binding replaces the raw actionBtnHolder view here. Arguments must follow the
      // constructor's parameter order. Three AppCompatButtons, two FloatingActionButtons and two
      // AppCompatTextViews share types, so swapping any pair still compiles but wires the wrong
      // field.
      return new ActivityInfoBinding((RelativeLayout) rootView, binding_actionBtnHolder, appBarLayout, bottomSheetBackdrop, bottomSheetRecommendation, btShareFinish, btShareNative, btShareNewsfeed, collapsingToolbarLayout, coordinatorLayout, fabFavorite, fabShare, flContent, ivCoverImage, nestedScroll, participationModeChip, reservationHolder, toolbar, tvHint, tvShareDescription, tvShareTitle);
    }
    // If fabShare is the first view not found, id equals R.id.fabShare and the exception reads
    // "Missing required view with ID: " followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
