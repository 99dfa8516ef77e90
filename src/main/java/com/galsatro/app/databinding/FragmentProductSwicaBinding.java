/*
 * Binds the product layout with a relative root to typed views: a divider from an included layout,
 * a dot navigation control, a text view and a view pager. Inflation ends in bind, which looks each
 * view up by id in a fixed order and either builds the binding or throws, naming the first view
 * not found. The divider is held as its own nested binding, so the views inside it are reached
 * through that object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.DotNavigationController;

public final class FragmentProductSwicaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeWrappedDividerWithOffsetBinding divider;

  @NonNull
  public final DotNavigationController dotNavigation;

  @NonNull
  public final TextView tvAboutSwica;

  @NonNull
  public final ViewPager viewPager;

  private FragmentProductSwicaBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeWrappedDividerWithOffsetBinding divider,
      @NonNull DotNavigationController dotNavigation, @NonNull TextView tvAboutSwica,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.dotNavigation = dotNavigation;
    this.tvAboutSwica = tvAboutSwica;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSwicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSwicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must not be
    // null, because it is attached by hand next.
    View root = inflater.inflate(R.layout.fragment_product_swica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSwicaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.divider;
      // An included layout is found as a plain View under the include's id and wrapped only after
      // the null check, because the nested bind needs a real view.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The nested bind checks its own inner views and can throw its own missing-view error, in
      // which case dotNavigation, tvAboutSwica and viewPager are never searched.
      IncludeWrappedDividerWithOffsetBinding binding_divider = IncludeWrappedDividerWithOffsetBinding.bind(divider);

      id = R.id.dotNavigation;
      DotNavigationController dotNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dotNavigation == null) {
        break missingId;
      }

      id = R.id.tvAboutSwica;
      TextView tvAboutSwica = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSwica == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails on this cast with a
      // ClassCastException rather than the missing-view message.
      return new FragmentProductSwicaBinding((RelativeLayout) rootView, binding_divider,
          dotNavigation, tvAboutSwica, viewPager);
    }
    // getResourceName turns the int id held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
