/*
 * Holds references to the plans screen's ContentLoadingProgress, referral code text,
 * DotNavigationController and ViewPager, plus the root layout itself. Instances come from inflate,
 * which inflates R.layout.fragment_plans and hands its root to bind, or from bind on an existing
 * root. bind throws, naming the first missing id, if any looked-up view is absent.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;
import com.galsatro.app.ui.elements.DotNavigationController;

public final class FragmentPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgress contentLoadingProgress;

  @NonNull
  public final AppCompatTextView couponReferralCode;

  @NonNull
  public final DotNavigationController dotNavigation;

  /**
   * The same object as rootView: it is taken from the root rather than searched for, so getRoot
   * and this field refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutProduct;

  @NonNull
  public final ViewPager plansPager;

  private FragmentPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgress contentLoadingProgress,
      @NonNull AppCompatTextView couponReferralCode,
      @NonNull DotNavigationController dotNavigation, @NonNull ConstraintLayout layoutProduct,
      @NonNull ViewPager plansPager) {
    this.rootView = rootView;
    this.contentLoadingProgress = contentLoadingProgress;
    this.couponReferralCode = couponReferralCode;
    this.dotNavigation = dotNavigation;
    this.layoutProduct = layoutProduct;
    this.plansPager = plansPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlansBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Four children are looked up, in this order; the first one missing decides the id in the
      // error.
      id = R.id.contentLoadingProgress;
      ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.coupon_referral_code;
      AppCompatTextView couponReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (couponReferralCode == null) {
        break missingId;
      }

      id = R.id.dotNavigation;
      DotNavigationController dotNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dotNavigation == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, and id is left unchanged, because no
      // lookup can fail for this view.
      ConstraintLayout layoutProduct = (ConstraintLayout) rootView;

      id = R.id.plansPager;
      ViewPager plansPager = ViewBindings.findChildViewById(rootView, id);
      if (plansPager == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for layoutProduct above, so a
      // non-ConstraintLayout root fails at the first cast.
      return new FragmentPlansBinding((ConstraintLayout) rootView, contentLoadingProgress,
          couponReferralCode, dotNavigation, layoutProduct, plansPager);
    }
    // Reached only by a break. For example, if only the pager is absent, id holds R.id.plansPager
    // and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
