/*
 * Binds a list row layout rooted at a ConstraintLayout, with an expand or collapse icon, a
 * checkbox image and a text view. The inflate methods load the layout and call bind. bind finds
 * the three children by id in a fixed order and throws naming the first one missing. Otherwise it
 * returns an instance whose fields never change.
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

public final class SelectFromListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewExpandCollapse;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Private, so an instance exists only once bind has found all three children.
   */
  private SelectFromListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewExpandCollapse,
      @NonNull AppCompatImageView ivCheckbox, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageViewExpandCollapse = imageViewExpandCollapse;
    this.ivCheckbox = ivCheckbox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFromListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFromListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root fitting layout params. Attaching
    // happens only below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.select_from_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFromListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed one it names the missing view.
    int id;
    missingId: {
      // Searched in this order: with both ivCheckbox and textView missing, the break fires at
      // ivCheckbox and only that name is reported.
      id = R.id.imageViewExpandCollapse;
      AppCompatImageView imageViewExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpandCollapse == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SelectFromListItemBinding((ConstraintLayout) rootView, imageViewExpandCollapse,
          ivCheckbox, textView);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
