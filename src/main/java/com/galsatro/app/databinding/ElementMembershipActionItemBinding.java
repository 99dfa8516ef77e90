/*
 * Binds the element_membership_action_item layout. Its ConstraintLayout root contains a CardView,
 * an action button with its constraint Group, a divider View, date and info icons and three text
 * views. Construction goes through bind, which the inflate overloads also call. bind requires all
 * nine children to be present before it builds the holder with its final fields. A failed lookup
 * stops at the first missing id and throws with that id's resource name.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementMembershipActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final CardView cardViewMembershipActions;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group is a View that refers to other views by id, so it is bound like any
   * other child. Its visibility setting applies to the views it references.
   */
  @NonNull
  public final Group groupActionButton;

  @NonNull
  public final AppCompatImageView ivDate;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ElementMembershipActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull CardView cardViewMembershipActions,
      @NonNull View divider, @NonNull Group groupActionButton, @NonNull AppCompatImageView ivDate,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cardViewMembershipActions = cardViewMembershipActions;
    this.divider = divider;
    this.groupActionButton = groupActionButton;
    this.ivDate = ivDate;
    this.ivInfo = ivInfo;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMembershipActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMembershipActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation. Attachment is decided
    // separately, so bind always receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.element_membership_action_item, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent. The one-argument inflate passes null with
      // attachToParent false, so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMembershipActionItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Nine lookups run in field order, from btnAction to tvTitle. When several views are
      // missing, the exception names only the earliest one in that order.
      id = R.id.btnAction;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cardViewMembershipActions;
      CardView cardViewMembershipActions = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMembershipActions == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupActionButton;
      Group groupActionButton = ViewBindings.findChildViewById(rootView, id);
      if (groupActionButton == null) {
        break missingId;
      }

      id = R.id.ivDate;
      AppCompatImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is unchecked. A root of another type throws ClassCastException
      // here, after all nine lookups have passed.
      return new ElementMembershipActionItemBinding((ConstraintLayout) rootView, btnAction,
          cardViewMembershipActions, divider, groupActionButton, ivDate, ivInfo, tvDate, tvInfo,
          tvTitle);
    }
    // getResourceName yields a package:id/name string; for example, it ends in id/tvDate when that
    // view is missing. A missing view surfaces as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
