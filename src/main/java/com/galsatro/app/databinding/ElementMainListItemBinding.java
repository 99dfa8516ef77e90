/*
 * Binds the element_main_list_item layout to typed fields: a ConstraintLayout root, two
 * AppCompatImageView children and one AppCompatTextView. Both inflate overloads end in bind. bind
 * resolves each child by id and builds an instance only when all three are found; otherwise it
 * throws.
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

public final class ElementMainListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView textView;

  private ElementMainListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckbox, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivIcon = ivIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params suited to it
    // without adding the view. The add is done below, so bind always receives this layout's own
    // root.
    View root = inflater.inflate(R.layout.element_main_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw here, so a parent must be given
      // whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMainListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If ivCheckbox and textView are both
      // absent, only ivCheckbox is named in the exception.
      id = R.id.ivCheckbox;
      AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a check. A root of another type fails with ClassCastException
      // instead of the missing-view message.
      return new ElementMainListItemBinding((ConstraintLayout) rootView, ivCheckbox, ivIcon,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
