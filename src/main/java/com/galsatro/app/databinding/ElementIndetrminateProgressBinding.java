/*
 * Wraps the inflated element_indetrminate_progress layout, exposing its LinearLayout root and one
 * ProgressBar found under the id contentLoadingCircle. Both inflate overloads end in bind, which
 * validates the view tree and is the only place an instance is created; callers holding an already
 * inflated view can call bind directly.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementIndetrminateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar contentLoadingCircle;

  private ElementIndetrminateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar contentLoadingCircle) {
    this.rootView = rootView;
    this.contentLoadingCircle = contentLoadingCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementIndetrminateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached view with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementIndetrminateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.element_indetrminate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementIndetrminateProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before the lookup keeps it pointing at the view whose absence triggers the
      // break.
      id = R.id.contentLoadingCircle;
      ProgressBar contentLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingCircle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException.
      return new ElementIndetrminateProgressBinding((LinearLayout) rootView, contentLoadingCircle);
    }
    // The resource name replaces the raw integer id so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
