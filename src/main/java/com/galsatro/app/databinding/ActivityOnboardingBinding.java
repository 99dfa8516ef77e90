/*
 * Binds the activity_onboarding layout to typed fields for its continue button, its
 * DotNavigationController and its FragmentContainerView. inflate builds the tree from the layout
 * and passes the root to bind. bind requires all three children and returns an instance only when
 * every lookup succeeds. The ConstraintLayout root is kept only as rootView, which getRoot
 * returns.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.DotNavigationController;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final DotNavigationController dotNavigation;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull DotNavigationController dotNavigation,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.dotNavigation = dotNavigation;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so parent only lends layout params. When attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is btn_continue while the field is btnContinue. A null lookup breaks out
      // with id set, here to R.id.btn_continue, so the message names the missing view.
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.dotNavigation;
      DotNavigationController dotNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dotNavigation == null) {
        break missingId;
      }

      id = R.id.navHostContainer;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnContinue, dotNavigation,
          navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
