/*
 * Binds the dialog_content_rating_dialog tree to eleven typed fields: two dividers, a feedback
 * text field and a TextInputLayout, a details LinearLayout, a CustomRatingView, four text views,
 * and ratingContentHolder. inflate builds the tree and hands it to bind. bind finds ten of the
 * children by id and takes ratingContentHolder from the root itself. Construction happens only
 * after all ten lookups succeed, so callers never meet a null field.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galsatro.app.R;
import com.galsatro.app.ui.elements.CustomRatingView;

public final class DialogContentRatingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText feedbackComment;

  @NonNull
  public final LinearLayout linearlayoutDetails;

  @NonNull
  public final CustomRatingView ratingBar;

  /**
   * Not a separate child: bind assigns the root view here, so this field and getRoot return the
   * same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout ratingContentHolder;

  @NonNull
  public final View textDivider;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final AppCompatTextView tvActivityDate;

  @NonNull
  public final AppCompatTextView tvActivityTitle;

  @NonNull
  public final AppCompatTextView tvPartnerTitle;

  @NonNull
  public final AppCompatTextView tvQuestion1;

  /**
   * The parameter order matches the field order, and bind passes the root twice, once as rootView
   * and once as ratingContentHolder.
   */
  private DialogContentRatingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextInputEditText feedbackComment,
      @NonNull LinearLayout linearlayoutDetails, @NonNull CustomRatingView ratingBar,
      @NonNull ConstraintLayout ratingContentHolder, @NonNull View textDivider,
      @NonNull TextInputLayout textInputLayout, @NonNull AppCompatTextView tvActivityDate,
      @NonNull AppCompatTextView tvActivityTitle, @NonNull AppCompatTextView tvPartnerTitle,
      @NonNull AppCompatTextView tvQuestion1) {
    this.rootView = rootView;
    this.divider = divider;
    this.feedbackComment = feedbackComment;
    this.linearlayoutDetails = linearlayoutDetails;
    this.ratingBar = ratingBar;
    this.ratingContentHolder = ratingContentHolder;
    this.textDivider = textDivider;
    this.textInputLayout = textInputLayout;
    this.tvActivityDate = tvActivityDate;
    this.tvActivityTitle = tvActivityTitle;
    this.tvPartnerTitle = tvPartnerTitle;
    this.tvQuestion1 = tvQuestion1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params at this step; the root joins it later
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_content_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentRatingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    // Lookups go in field-name order from divider to tvQuestion1; the first null one leaves its id
    // in id, for example R.id.linearlayoutDetails when that view and tvQuestion1 are both absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.feedbackComment;
      TextInputEditText feedbackComment = ViewBindings.findChildViewById(rootView, id);
      if (feedbackComment == null) {
        break missingId;
      }

      id = R.id.linearlayoutDetails;
      LinearLayout linearlayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDetails == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      CustomRatingView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // No lookup and no null check for this field: the root is cast and reused. id still holds
      // R.id.ratingBar here, which is harmless because the next step overwrites it before any
      // break.
      ConstraintLayout ratingContentHolder = (ConstraintLayout) rootView;

      id = R.id.textDivider;
      View textDivider = ViewBindings.findChildViewById(rootView, id);
      if (textDivider == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tvActivityDate;
      AppCompatTextView tvActivityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDate == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      AppCompatTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tvPartnerTitle;
      AppCompatTextView tvPartnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestion1;
      AppCompatTextView tvQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1 == null) {
        break missingId;
      }

      // The same root is cast to ConstraintLayout twice, as rootView and as ratingContentHolder; a
      // root of any other type already fails with ClassCastException at the earlier cast.
      return new DialogContentRatingDialogBinding((ConstraintLayout) rootView, divider,
          feedbackComment, linearlayoutDetails, ratingBar, ratingContentHolder, textDivider,
          textInputLayout, tvActivityDate, tvActivityTitle, tvPartnerTitle, tvQuestion1);
    }
    // Reached only after a null lookup, never because of ratingContentHolder, since that field has
    // no lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
