/*
 * Binds the element_checkin_problem_button layout, a ConstraintLayout root with a single
 * AppCompatButton, btReportProblem. It adds no listener; behaviour is wired through the public
 * field.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCheckinProblemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btReportProblem;

  private ElementCheckinProblemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btReportProblem) {
    this.rootView = rootView;
    this.btReportProblem = btReportProblem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCheckinProblemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCheckinProblemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; false keeps the inflater from attaching, and
    // the flag is honoured by addView just below.
    View root = inflater.inflate(R.layout.element_checkin_problem_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCheckinProblemButtonBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btReportProblem;
      // The generic lookup is assigned to AppCompatButton, so a view of another class under this
      // id throws ClassCastException rather than taking the null branch.
      AppCompatButton btReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (btReportProblem == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it only has to be a ConstraintLayout for this cast
      // to succeed.
      return new ElementCheckinProblemButtonBinding((ConstraintLayout) rootView, btReportProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
