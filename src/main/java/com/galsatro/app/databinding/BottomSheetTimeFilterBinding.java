/*
 * Binds the bottom_sheet_time_filter tree, rooted at a CardView, to seven typed children: start
 * and end ActionItem rows, confirm and reset buttons, a close icon, a RangeBar and a title.
 * inflate produces the tree and passes it to bind, which must find every child before it builds
 * the instance, so callers can use any field without a null check. The class only holds
 * references; it sets no listeners or values on the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;
import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.ActionItem;

public final class BottomSheetTimeFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ActionItem aiTimeEnd;

  @NonNull
  public final ActionItem aiTimeStart;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final AppCompatButton btReset;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RangeBar rangeBar;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private BottomSheetTimeFilterBinding(@NonNull CardView rootView, @NonNull ActionItem aiTimeEnd,
      @NonNull ActionItem aiTimeStart, @NonNull AppCompatButton btConfirm,
      @NonNull AppCompatButton btReset, @NonNull AppCompatImageView ivClose,
      @NonNull RangeBar rangeBar, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.aiTimeEnd = aiTimeEnd;
    this.aiTimeStart = aiTimeStart;
    this.btConfirm = btConfirm;
    this.btReset = btReset;
    this.ivClose = ivClose;
    this.rangeBar = rangeBar;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching waits for the check below, and
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTimeFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    // Seven lookups run in field-name order, aiTimeEnd first and textView_title last; the first
    // one that comes back null decides the id in the message, so with rangeBar and btReset both
    // absent the exception names btReset.
    missingId: {
      id = R.id.aiTimeEnd;
      ActionItem aiTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeEnd == null) {
        break missingId;
      }

      id = R.id.aiTimeStart;
      ActionItem aiTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeStart == null) {
        break missingId;
      }

      id = R.id.btConfirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btReset;
      AppCompatButton btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rangeBar;
      RangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      // Looked up under textView_title, not textViewTitle; the id keeps the underscore even though
      // the field name drops it.
      id = R.id.textView_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast demands a CardView root
      // and throws ClassCastException otherwise.
      return new BottomSheetTimeFilterBinding((CardView) rootView, aiTimeEnd, aiTimeStart, btConfirm,
          btReset, ivClose, rangeBar, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
