/*
 * Gives typed access to the views of the element_country_item layout: an included divider, an
 * image view and a text view. The inflate overloads build the tree and pass its root to bind. bind
 * finds the divider's view and wraps it with IncludeDividerBinding.bind, then finds the other two
 * children. An instance is built around the ConstraintLayout root only when nothing is missing;
 * otherwise bind throws with the first missing ID.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the divider's contents are reached through this
   * object.
   */
  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Reached only through bind, after all lookups and the nested divider binding have succeeded.
   */
  private ElementCountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDividerBinding divider, @NonNull AppCompatImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so that the parent only provides layout parameters. If attachToParent is
    // true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.element_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // The included layout's root is found as a plain View, because its typing is left to its own
      // binding class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs only after the null check above. A failure inside the nested bind is not caught here
      // and passes to the caller.
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ElementCountryItemBinding((ConstraintLayout) rootView, binding_divider, imageView,
          textView);
    }
    // id names the failed lookup. With imageView absent, for example, the message ends in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
