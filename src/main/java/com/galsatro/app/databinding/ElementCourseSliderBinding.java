/*
 * Gives typed access to the views of the element_course_slider layout: a CardView root holding an
 * image view and a text view. inflate builds the tree and passes it to bind. bind looks up both
 * children by ID, throws with the name of the first one missing, and otherwise wraps them with the
 * cast root.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCourseSliderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivSports;

  @NonNull
  public final AppCompatTextView tvSportsName;

  /**
   * Only bind calls this constructor, after confirming both children exist.
   */
  private ElementCourseSliderBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivSports, @NonNull AppCompatTextView tvSportsName) {
    this.rootView = rootView;
    this.ivSports = ivSports;
    this.tvSportsName = tvSportsName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCourseSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCourseSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only gives layout parameters here. A true attachToParent needs a
    // non-null parent for addView below.
    View root = inflater.inflate(R.layout.element_course_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCourseSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSports;
      AppCompatImageView ivSports = ViewBindings.findChildViewById(rootView, id);
      if (ivSports == null) {
        break missingId;
      }

      id = R.id.tvSportsName;
      AppCompatTextView tvSportsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportsName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a CardView.
      return new ElementCourseSliderBinding((CardView) rootView, ivSports, tvSportsName);
    }
    // id still holds ivSports or tvSportsName, whichever was not found, and its resource name
    // forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
