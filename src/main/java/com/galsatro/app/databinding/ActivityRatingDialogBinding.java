/*
 * Binds the activity_rating_dialog layout to typed fields for its submit button, card, content
 * area, close image and cover image, plus a nested binding for the dialog content. inflate builds
 * the tree from the layout and passes its root to bind. bind finds each child by id in order and
 * throws NullPointerException naming the first missing one. The FrameLayout root is kept both as
 * rootView, for getRoot, and as dialogHolder.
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

public final class ActivityRatingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A nested binding made by DialogContentRatingDialogBinding.bind from the view found under the
   * dialog id.
   */
  @NonNull
  public final DialogContentRatingDialogBinding dialog;

  @NonNull
  public final FrameLayout dialogHolder;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCoverImage;

  private ActivityRatingDialogBinding(@NonNull FrameLayout rootView,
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
  public static ActivityRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingDialogBinding bind(@NonNull View rootView) {
    int id;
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

      // The dialog view is found as a plain View and wrapped by
      // DialogContentRatingDialogBinding.bind before the remaining lookups. So ivClose and
      // ivCoverImage are checked only after that call returns.
      id = R.id.dialog;
      View dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }
      DialogContentRatingDialogBinding binding_dialog = DialogContentRatingDialogBinding.bind(dialog);

      // dialogHolder is the root itself; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout dialogHolder = (FrameLayout) rootView;

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoverImage;
      // If every earlier view exists but ivCoverImage does not, id stays R.id.ivCoverImage and the
      // message below reports it.
      AppCompatImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      return new ActivityRatingDialogBinding((FrameLayout) rootView, btnSubmit, cardView, content,
          binding_dialog, dialogHolder, ivClose, ivCoverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
