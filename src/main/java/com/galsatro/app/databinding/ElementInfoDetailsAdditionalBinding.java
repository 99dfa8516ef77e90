/*
 * Wraps the inflated element_info_details_additional layout, giving callers its LinearLayout root
 * and a RecyclerView found under rvAdditionalInfo. Both inflate overloads end in bind, which looks
 * up the RecyclerView once and fails fast if it is absent, so a constructed binding always holds
 * non-null views.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementInfoDetailsAdditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAdditionalInfo;

  private ElementInfoDetailsAdditionalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAdditionalInfo) {
    this.rootView = rootView;
    this.rvAdditionalInfo = rvAdditionalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementInfoDetailsAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInfoDetailsAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets layout params come from parent; the
    // conditional add below is the only attach step, so a true flag requires non-null parent.
    View root = inflater.inflate(R.layout.element_info_details_additional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInfoDetailsAdditionalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Recording the id first means a break leaves it naming the RecyclerView that was not found.
      id = R.id.rvAdditionalInfo;
      RecyclerView rvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvAdditionalInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ElementInfoDetailsAdditionalBinding((LinearLayout) rootView, rvAdditionalInfo);
    }
    // The resource name gives a readable identifier for the missing view in place of its integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
