/*
 * Gives typed access to the views of the element_compound_image_button layout: the LinearLayout
 * root, an image view and a text view. inflate builds the tree and passes its root to bind. bind
 * exposes the root itself as holder and looks up the two children by ID. If either child is
 * missing, bind throws with that ID's resource name.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCompoundImageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Called only from bind, with rootView and holder being the same LinearLayout instance.
   */
  private ElementCompoundImageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holder, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.holder = holder;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCompoundImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCompoundImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachment is false. When
    // attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.element_compound_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCompoundImageButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The holder is the root itself, cast rather than looked up. It needs no null check, but
      // throws ClassCastException when the root is not a LinearLayout.
      LinearLayout holder = (LinearLayout) rootView;

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root appears twice, as the value getRoot returns and as the public holder field.
      return new ElementCompoundImageButtonBinding((LinearLayout) rootView, holder, imageView,
          textView);
    }
    // id still holds the ID of the failed lookup, imageView or textView, whose resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
