/*
 * Wraps the inflated element_indeterminate_circle layout so callers reach its RelativeLayout root
 * and its single ProgressBar through typed fields instead of repeated id lookups. Both inflate
 * overloads end in bind, the only place a binding is built, and bind can also wrap a view inflated
 * elsewhere.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementIndeterminateCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar contentLoadingCircle;

  private ElementIndeterminateCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar contentLoadingCircle) {
    this.rootView = rootView;
    this.contentLoadingCircle = contentLoadingCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementIndeterminateCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view: no parent supplies layout params and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementIndeterminateCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // without adding the view, so attachToParent true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.element_indeterminate_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementIndeterminateCircleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is stored before searching so that a break leaves it naming the absent view.
      id = R.id.contentLoadingCircle;
      ProgressBar contentLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingCircle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new ElementIndeterminateCircleBinding((RelativeLayout) rootView,
          contentLoadingCircle);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable text
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
