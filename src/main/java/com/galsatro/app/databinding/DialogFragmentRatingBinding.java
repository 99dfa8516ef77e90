/*
 * Binds the rating dialog layout's views to typed fields. An inflate overload builds
 * R.layout.dialog_fragment_rating and passes the root to bind. bind looks up each required child,
 * wraps the included dialog content in its own binding, and constructs the instance only when all
 * are found. The FrameLayout root is stored twice, as rootView for getRoot() and as dialogHolder.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class DialogFragmentRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Nested binding for the included layout under R.id.dialog, made by
   * DialogContentRatingDialogBinding.bind once the holder view is found.
   */
  @NonNull
  public final DialogContentRatingDialogBinding dialog;

  @NonNull
  public final FrameLayout dialogHolder;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCoverImage;

  private DialogFragmentRatingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull CardView cardView,
      @NonNull ConstraintLayout content, @NonNull DialogContentRatingDialogBinding dialog,
      @NonNull FrameLayout dialogHolder, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCoverImage) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardView = cardView;
    this.content = content;
    this.dialog = dialog;
    this.dialogHolder = dialogHolder;
    this.ivClose = ivClose;
    this.ivCoverImage = ivCoverImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params,
    // and the addView below does the attaching, throwing NullPointerException if requested with a
    // null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRatingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // Each step stores its id before looking up, so a break leaves id naming the first absent view
    // in check order: btnSubmit, cardView, content, dialog, ivClose, ivCoverImage.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog;
      View dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }
      DialogContentRatingDialogBinding binding_dialog = DialogContentRatingDialogBinding.bind(dialog);

      // dialogHolder is the root itself rather than a looked-up child, so it needs no null check;
      // the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout dialogHolder = (FrameLayout) rootView;

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoverImage;
      AppCompatImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      return new DialogFragmentRatingBinding((FrameLayout) rootView, btnSubmit, cardView, content,
          binding_dialog, dialogHolder, ivClose, ivCoverImage);
    }
    // Converts the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
