/*
 * Holds references to the views of the fragment_checkin_onboarding_holder layout: a top bar with
 * close button, a ViewPager, a DotNavigationController and a done button. The inflate overloads
 * build the tree and hand it to bind. bind resolves each child by ID and passes them to the
 * private constructor. The root ConstraintLayout is exposed twice, through getRoot and as
 * onBoardingHolder, and both refer to the same object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.DotNavigationController;

public final class FragmentCheckinOnboardingHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btDone;

  @NonNull
  public final DotNavigationController dotNavigation;

  @NonNull
  public final AppCompatImageButton ibClose;

  /**
   * Not a child lookup: bind sets this from the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout onBoardingHolder;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, once every lookup has returned non-null.
   */
  private FragmentCheckinOnboardingHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btDone, @NonNull DotNavigationController dotNavigation,
      @NonNull AppCompatImageButton ibClose, @NonNull ConstraintLayout onBoardingHolder,
      @NonNull RelativeLayout topBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.dotNavigation = dotNavigation;
    this.ibClose = ibClose;
    this.onBoardingHolder = onBoardingHolder;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinOnboardingHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false and the view is added by hand. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentCheckinOnboardingHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkin_onboarding_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinOnboardingHolderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order btDone, dotNavigation, ibClose, topBar, viewPager, and stop at the
    // first null. If dotNavigation and viewPager are both absent, only dotNavigation is named.
    missingId: {
      id = R.id.btDone;
      AppCompatButton btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.dotNavigation;
      DotNavigationController dotNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dotNavigation == null) {
        break missingId;
      }

      id = R.id.ibClose;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException before topBar and viewPager are checked, so it skips the
      // missing-view message.
      ConstraintLayout onBoardingHolder = (ConstraintLayout) rootView;

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCheckinOnboardingHolderBinding((ConstraintLayout) rootView, btDone,
          dotNavigation, ibClose, onBoardingHolder, topBar, viewPager);
    }
    // id still holds the last attempted lookup, which is the first one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
