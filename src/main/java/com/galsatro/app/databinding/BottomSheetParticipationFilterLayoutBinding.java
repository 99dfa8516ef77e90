/*
 * Binds the bottom_sheet_participation_filter_layout tree, whose root is a CardView, to four typed
 * children: a confirm button, a close icon, a RecyclerView and a title text view. inflate creates
 * the tree and defers to bind. bind looks the children up one by one in a fixed order and
 * constructs the object only once every one was found, so no field is null on a returned instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class BottomSheetParticipationFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvParticipationModes;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Private so that bind is the only way to obtain an instance, which keeps the non-null guarantee
   * on all four fields.
   */
  private BottomSheetParticipationFilterLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btConfirm, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvParticipationModes, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.rvParticipationModes = rvParticipationModes;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetParticipationFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetParticipationFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_participation_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetParticipationFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    // The lookups run in the order btConfirm, ivClose, rvParticipationModes, textView_title; if
    // several are missing, the exception names only the first in this order, for example ivClose
    // when both ivClose and the title are absent.
    missingId: {
      id = R.id.btConfirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvParticipationModes;
      RecyclerView rvParticipationModes = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipationModes == null) {
        break missingId;
      }

      // The id is textView_title while the field is textViewTitle, so searching the layout for the
      // field name alone will not find this id.
      id = R.id.textView_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new BottomSheetParticipationFilterLayoutBinding((CardView) rootView, btConfirm,
          ivClose, rvParticipationModes, textViewTitle);
    }
    // getResourceName returns the full package:type/entry form of the id, which becomes the tail
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
