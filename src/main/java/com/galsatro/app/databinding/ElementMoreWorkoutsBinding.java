/*
 * Binds the element_more_workouts layout to final fields: a ConstraintLayout root with the button
 * btnMoreWorkouts and two text views. The inflate overloads produce the root and hand it to bind.
 * bind requires all three children and otherwise throws with the first missing id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementMoreWorkoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnMoreWorkouts;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ElementMoreWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnMoreWorkouts, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnMoreWorkouts = btnMoreWorkouts;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMoreWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root's layout_ attributes are not turned into
    // layout params. Passing a parent through the other overload keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMoreWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false in the inflater call, so it returns this layout's root. When
    // attachToParent is true, the next line adds that root to the parent.
    View root = inflater.inflate(R.layout.element_more_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMoreWorkoutsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If btnMoreWorkouts is missing, the later views are never looked up and id stays
      // R.id.btnMoreWorkouts for the message.
      id = R.id.btnMoreWorkouts;
      AppCompatButton btnMoreWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreWorkouts == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ElementMoreWorkoutsBinding((ConstraintLayout) rootView, btnMoreWorkouts,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
