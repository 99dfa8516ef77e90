/*
 * Gives typed access to the views of the element_checkin_workout_list_item layout. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each
 * required child by ID in a fixed order, casts the root, and hands everything to the private
 * constructor. If any required child is absent, bind stops at the first missing one and throws, so
 * a returned instance always has every field filled. All fields are final, so an instance keeps
 * pointing at one view tree for its whole life.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ElementCheckinWorkoutListItemBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it with the same object it stores in the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatButton bApply;

  @NonNull
  public final Guideline gSecond;

  @NonNull
  public final Guideline gThird;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivSpecialTicket;

  @NonNull
  public final AppCompatImageView ivTime;

  @NonNull
  public final RelativeLayout lApplyHolder;

  @NonNull
  public final ConstraintLayout lInnerItem;

  @NonNull
  public final ConstraintLayout lLoadingHolder;

  /**
   * The three loading views are typed as plain View, so only View methods can be used on them
   * without a cast.
   */
  @NonNull
  public final View loadingView1;

  @NonNull
  public final View loadingView2;

  @NonNull
  public final View loadingView3;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the layout root itself, cast rather than looked up, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvSpecialTicket;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWorkoutTitle;

  /**
   * Stores each argument as given, with no checks of its own. Non-null values rest on bind having
   * already rejected every missing child.
   */
  private ElementCheckinWorkoutListItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatButton bApply, @NonNull Guideline gSecond, @NonNull Guideline gThird,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivLocation,
      @NonNull AppCompatImageView ivSpecialTicket, @NonNull AppCompatImageView ivTime,
      @NonNull RelativeLayout lApplyHolder, @NonNull ConstraintLayout lInnerItem,
      @NonNull ConstraintLayout lLoadingHolder, @NonNull View loadingView1,
      @NonNull View loadingView2, @NonNull View loadingView3, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvSpecialTicket, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvWorkoutTitle) {
    this.rootView_ = rootView_;
    this.bApply = bApply;
    this.gSecond = gSecond;
    this.gThird = gThird;
    this.ivArrow = ivArrow;
    this.ivLocation = ivLocation;
    this.ivSpecialTicket = ivSpecialTicket;
    this.ivTime = ivTime;
    this.lApplyHolder = lApplyHolder;
    this.lInnerItem = lInnerItem;
    this.lLoadingHolder = lLoadingHolder;
    this.loadingView1 = loadingView1;
    this.loadingView2 = loadingView2;
    this.loadingView3 = loadingView3;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.tvLocation = tvLocation;
    this.tvSpecialTicket = tvSpecialTicket;
    this.tvTime = tvTime;
    this.tvWorkoutTitle = tvWorkoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, so callers get the concrete root type
    // without casting.
    return rootView_;
  }

  @NonNull
  public static ElementCheckinWorkoutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCheckinWorkoutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here but attachment is false, so the parent only supplies layout
    // parameters. Actual attachment, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.element_checkin_workout_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception comes after the root has
    // already joined the parent.
    return bind(root);
  }

  @NonNull
  public static ElementCheckinWorkoutListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, for the error message.
    int id;
    // Each break leaves this labelled block and skips the return, so reaching the code after the
    // block always means a lookup failed.
    missingId: {
      id = R.id.bApply;
      // findChildViewById returns null when no child has the ID, and its generic result is
      // assigned to the declared type without an explicit cast.
      AppCompatButton bApply = ViewBindings.findChildViewById(rootView, id);
      if (bApply == null) {
        break missingId;
      }

      id = R.id.gSecond;
      Guideline gSecond = ViewBindings.findChildViewById(rootView, id);
      if (gSecond == null) {
        break missingId;
      }

      id = R.id.gThird;
      Guideline gThird = ViewBindings.findChildViewById(rootView, id);
      if (gThird == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivSpecialTicket;
      AppCompatImageView ivSpecialTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialTicket == null) {
        break missingId;
      }

      id = R.id.ivTime;
      AppCompatImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.lApplyHolder;
      RelativeLayout lApplyHolder = ViewBindings.findChildViewById(rootView, id);
      if (lApplyHolder == null) {
        break missingId;
      }

      id = R.id.lInnerItem;
      ConstraintLayout lInnerItem = ViewBindings.findChildViewById(rootView, id);
      if (lInnerItem == null) {
        break missingId;
      }

      id = R.id.lLoadingHolder;
      ConstraintLayout lLoadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (lLoadingHolder == null) {
        break missingId;
      }

      id = R.id.loadingView1;
      View loadingView1 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView1 == null) {
        break missingId;
      }

      id = R.id.loadingView2;
      View loadingView2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView2 == null) {
        break missingId;
      }

      id = R.id.loadingView3;
      View loadingView3 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookups only search below the root.
      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSpecialTicket;
      AppCompatTextView tvSpecialTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTicket == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWorkoutTitle;
      AppCompatTextView tvWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutTitle == null) {
        break missingId;
      }

      // The root is passed twice: first as the private rootView_ that getRoot returns, and again,
      // through the local rootView_, as the public rootView field.
      return new ElementCheckinWorkoutListItemBinding((ConstraintLayout) rootView, bApply, gSecond,
          gThird, ivArrow, ivLocation, ivSpecialTicket, ivTime, lApplyHolder, lInnerItem,
          lLoadingHolder, loadingView1, loadingView2, loadingView3, progressBar, rootView_,
          tvLocation, tvSpecialTicket, tvTime, tvWorkoutTitle);
    }
    // Turns the failed ID into its full resource name, such as package:id/gSecond when bApply was
    // found but gSecond was not, because the checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing child with NullPointerException and the resource name, not with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
