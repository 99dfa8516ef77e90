/*
 * Binds the element_checkin_ticket_list_item layout, exposing an AppCompatImageView ivCheckMark
 * and an AppCompatTextView tvText under a ConstraintLayout root. The inflate overloads differ only
 * in parent and attachment, and both finish in bind.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCheckinTicketListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckMark;

  @NonNull
  public final AppCompatTextView tvText;

  private ElementCheckinTicketListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckMark, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivCheckMark = ivCheckMark;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCheckinTicketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCheckinTicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept apart from inflation so that bind always receives the item's own root,
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.element_checkin_ticket_list_item, parent, false);
    if (attachToParent) {
      // Adds the view as the parent's last child, using the layout params the inflater built from
      // that parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCheckinTicketListItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // ivCheckMark is checked before tvText, so a layout that lacks both reports ivCheckMark.
      id = R.id.ivCheckMark;
      AppCompatImageView ivCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the binding does not check again, so it
      // keeps its references even if those views are later removed.
      return new ElementCheckinTicketListItemBinding((ConstraintLayout) rootView, ivCheckMark,
          tvText);
    }
    // Throws instead of returning, so bind's @NonNull result holds on every path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
