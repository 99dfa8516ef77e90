/*
 * Gives typed access to the check box and text view of the participation mode element layout. The
 * inflate overloads inflate the layout and delegate to bind, which finds both children by id and
 * returns one instance holding them with the root. A missing child ends in a NullPointerException
 * naming its id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementParticipationModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbParticipationMode;

  @NonNull
  public final AppCompatTextView tvParticipationMode;

  /**
   * Private, so instances come only from bind. All three references are final and set once here.
   */
  private ElementParticipationModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbParticipationMode,
      @NonNull AppCompatTextView tvParticipationMode) {
    this.rootView = rootView;
    this.cbParticipationMode = cbParticipationMode;
    this.tvParticipationMode = tvParticipationMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementParticipationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementParticipationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters, and attaching happens below. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_participation_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementParticipationModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view in order: check
    // box, then text view.
    missingId: {
      id = R.id.cbParticipationMode;
      AppCompatCheckBox cbParticipationMode = ViewBindings.findChildViewById(rootView, id);
      if (cbParticipationMode == null) {
        break missingId;
      }

      id = R.id.tvParticipationMode;
      AppCompatTextView tvParticipationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipationMode == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ElementParticipationModeBinding((ConstraintLayout) rootView, cbParticipationMode,
          tvParticipationMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
