/*
 * Binds the element_activity_item layout, whose root is a ConstraintLayout, to eleven typed child
 * fields. Those fields include four image views, five text views, a FrameLayout holder and the
 * app's ParticipationModeChip. The inflate overloads inflate the layout, attach it to a parent
 * only when asked, and always hand the inflated root to bind. bind finds each child in a fixed
 * order and throws on the first missing ID. When every child is present it passes them to the
 * private constructor. The resulting object then simply exposes the views.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ParticipationModeChip;

public final class ElementActivityItemBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClickIcon;

  @NonNull
  public final AppCompatImageView ivFavorited;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatImageView ivWorkoutIndicator;

  @NonNull
  public final ParticipationModeChip participationModeChip;

  @NonNull
  public final FrameLayout rightContentHolder;

  @NonNull
  public final AppCompatTextView textViewAddress;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textViewPartner;

  @NonNull
  public final AppCompatTextView textViewStatus;

  @NonNull
  public final AppCompatTextView textViewTime;

  private ElementActivityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClickIcon, @NonNull AppCompatImageView ivFavorited,
      @NonNull AppCompatImageView ivStatus, @NonNull AppCompatImageView ivWorkoutIndicator,
      @NonNull ParticipationModeChip participationModeChip,
      @NonNull FrameLayout rightContentHolder, @NonNull AppCompatTextView textViewAddress,
      @NonNull AppCompatTextView textViewName, @NonNull AppCompatTextView textViewPartner,
      @NonNull AppCompatTextView textViewStatus, @NonNull AppCompatTextView textViewTime) {
    this.rootView = rootView;
    this.ivClickIcon = ivClickIcon;
    this.ivFavorited = ivFavorited;
    this.ivStatus = ivStatus;
    this.ivWorkoutIndicator = ivWorkoutIndicator;
    this.participationModeChip = participationModeChip;
    this.rightContentHolder = rightContentHolder;
    this.textViewAddress = textViewAddress;
    this.textViewName = textViewName;
    this.textViewPartner = textViewPartner;
    this.textViewStatus = textViewStatus;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the return type of ViewBinding.getRoot so callers get the ConstraintLayout without
    // casting.
    return rootView;
  }

  @NonNull
  public static ElementActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated standalone and its layout_ attributes are not
    // applied against any parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that inflate returns the layout root itself; the parent, if
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.element_activity_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so that combination needs a real
      // ViewGroup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementActivityItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labelled block acts as a single exit for all eleven lookups, and id always holds the ID
    // last searched for, which is the one reported if the lookup failed.
    missingId: {
      id = R.id.ivClickIcon;
      AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClickIcon == null) {
        break missingId;
      }

      id = R.id.ivFavorited;
      AppCompatImageView ivFavorited = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorited == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivWorkoutIndicator;
      AppCompatImageView ivWorkoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkoutIndicator == null) {
        break missingId;
      }

      id = R.id.participationModeChip;
      // The generic lookup is cast to ParticipationModeChip on assignment, so the view at this ID
      // must be that class or a subclass, or a ClassCastException is thrown.
      ParticipationModeChip participationModeChip = ViewBindings.findChildViewById(rootView, id);
      if (participationModeChip == null) {
        break missingId;
      }

      id = R.id.rightContentHolder;
      FrameLayout rightContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (rightContentHolder == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      AppCompatTextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewName;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPartner;
      AppCompatTextView textViewPartner = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartner == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      AppCompatTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      AppCompatTextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must really be a ConstraintLayout for
      // this cast to pass.
      return new ElementActivityItemBinding((ConstraintLayout) rootView, ivClickIcon, ivFavorited,
          ivStatus, ivWorkoutIndicator, participationModeChip, rightContentHolder, textViewAddress,
          textViewName, textViewPartner, textViewStatus, textViewTime);
    }
    // Example: with textViewTime missing, all ten earlier lookups pass, id ends as
    // R.id.textViewTime, and the message ends with its name in package:id/textViewTime form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
