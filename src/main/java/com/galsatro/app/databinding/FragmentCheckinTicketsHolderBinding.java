/*
 * Holds references to the views of the fragment_checkin_tickets_holder layout: a top bar with
 * close button and logo image, and a ViewPager. The inflate overloads build the tree and delegate
 * to bind. bind resolves the four children by ID and constructs the binding only when all four are
 * found.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.app.R;

public final class FragmentCheckinTicketsHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, so each field is non-null and set once.
   */
  private FragmentCheckinTicketsHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivLogo,
      @NonNull RelativeLayout topBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivLogo = ivLogo;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinTicketsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself. attachToParent true with a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentCheckinTicketsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkin_tickets_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinTicketsHolderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run ibClose, ivLogo, topBar, viewPager, and stop at the first null. If both ivLogo
    // and viewPager are absent, only ivLogo is named.
    missingId: {
      id = R.id.ibClose;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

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

      // The root is cast after all four lookups, so a wrong root type fails with
      // ClassCastException only once every child has been found.
      return new FragmentCheckinTicketsHolderBinding((ConstraintLayout) rootView, ibClose, ivLogo,
          topBar, viewPager);
    }
    // id holds the failed lookup's ID, which is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
