/*
 * Binds the activity_login layout, which has a CoordinatorLayout root, to typed fields. inflate
 * creates the tree and hands the root to bind. bind requires bookingSteps, flContent and
 * paddingView to exist under the root and otherwise throws NullPointerException naming the first
 * missing id. The root is exposed both through getRoot and as coordinatorLayout.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.BookingStepsHolder;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BookingStepsHolder bookingSteps;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final View paddingView;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BookingStepsHolder bookingSteps, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout flContent, @NonNull View paddingView) {
    this.rootView = rootView;
    this.bookingSteps = bookingSteps;
    this.coordinatorLayout = coordinatorLayout;
    this.flContent = flContent;
    this.paddingView = paddingView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bookingSteps, flContent, paddingView. A null result breaks out with
    // id holding that view's id, so the message below reports it; if only flContent is absent, id
    // is R.id.flContent.
    missingId: {
      id = R.id.bookingSteps;
      BookingStepsHolder bookingSteps = ViewBindings.findChildViewById(rootView, id);
      if (bookingSteps == null) {
        break missingId;
      }

      // This casts the root itself, so a root of another type fails with ClassCastException rather
      // than the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.paddingView;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      return new ActivityLoginBinding((CoordinatorLayout) rootView, bookingSteps, coordinatorLayout,
          flContent, paddingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
