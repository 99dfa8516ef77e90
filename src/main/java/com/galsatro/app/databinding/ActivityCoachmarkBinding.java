/*
 * Wraps the coachmark screen's inflated layout and exposes its RelativeLayout root and the
 * CoachmarkOverlay inside it as typed fields. Callers either inflate the layout through inflate,
 * which hands the new tree to bind, or pass an inflated root straight to bind. bind throws if the
 * overlay cannot be found.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.coachmarks.CoachmarkOverlay;

public final class ActivityCoachmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoachmarkOverlay uiCoachmarkOverlay;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * it up by id.
   */
  @NonNull
  public final RelativeLayout uiTransparentRoot;

  private ActivityCoachmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull CoachmarkOverlay uiCoachmarkOverlay, @NonNull RelativeLayout uiTransparentRoot) {
    this.rootView = rootView;
    this.uiCoachmarkOverlay = uiCoachmarkOverlay;
    this.uiTransparentRoot = uiTransparentRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets the parent's layout parameters without
    // being attached. Attaching happens on the next line, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coachmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("UnusedAssignment")
  public static ActivityCoachmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uiCoachmarkOverlay;
      CoachmarkOverlay uiCoachmarkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uiCoachmarkOverlay == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after the
      // overlay lookup has succeeded.
      RelativeLayout uiTransparentRoot = (RelativeLayout) rootView;

      return new ActivityCoachmarkBinding((RelativeLayout) rootView, uiCoachmarkOverlay,
          uiTransparentRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
