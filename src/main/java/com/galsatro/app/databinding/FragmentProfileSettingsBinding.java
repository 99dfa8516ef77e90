/*
 * Binds the profile settings screen, which has a frame layout root, to typed views: eight action
 * rows of three item classes, a scroll view, and two included layouts for the app bar and toolbar.
 * The inflate overloads produce a root view and pass it to bind, which looks up eleven children by
 * id in a fixed order. Each included layout is wrapped in its own nested binding as soon as it is
 * found. Because the private constructor runs only after every lookup succeeds, a returned binding
 * holds every view, and a missing one surfaces as a NullPointerException naming its resource.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.ActionItem;
import com.galsatro.app.features.shared.elements.ToggleActionItem;
import com.galsatro.app.features.user.elements.UserActionItem;

public final class FragmentProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionItem aiChangeRegion;

  @NonNull
  public final ToggleActionItem aiGoogleFit;

  @NonNull
  public final ActionItem aiHelp;

  @NonNull
  public final ActionItem aiLogout;

  @NonNull
  public final ActionItem aiPrivacy;

  @NonNull
  public final ActionItem aiProfile;

  @NonNull
  public final UserActionItem aiRecommend;

  @NonNull
  public final ActionItem aiTerms;

  /**
   * Nested binding for the included app bar; the views inside that include are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutAppBarNewBinding appBarLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nested binding for the included toolbar, built from the include's root view in the same way as
   * appBarLayout.
   */
  @NonNull
  public final ToolbarNewBinding toolbarContent;

  private FragmentProfileSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ActionItem aiChangeRegion, @NonNull ToggleActionItem aiGoogleFit,
      @NonNull ActionItem aiHelp, @NonNull ActionItem aiLogout, @NonNull ActionItem aiPrivacy,
      @NonNull ActionItem aiProfile, @NonNull UserActionItem aiRecommend,
      @NonNull ActionItem aiTerms, @NonNull LayoutAppBarNewBinding appBarLayout,
      @NonNull ScrollView scrollView, @NonNull ToolbarNewBinding toolbarContent) {
    this.rootView = rootView;
    this.aiChangeRegion = aiChangeRegion;
    this.aiGoogleFit = aiGoogleFit;
    this.aiHelp = aiHelp;
    this.aiLogout = aiLogout;
    this.aiPrivacy = aiPrivacy;
    this.aiProfile = aiProfile;
    this.aiRecommend = aiRecommend;
    this.aiTerms = aiTerms;
    this.appBarLayout = appBarLayout;
    this.scrollView = scrollView;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must not be null,
    // because addView below is called on it directly.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // Lookups run from aiChangeRegion through toolbarContent, and the first null jumps past the
    // constructor to the error.
    missingId: {
      id = R.id.aiChangeRegion;
      ActionItem aiChangeRegion = ViewBindings.findChildViewById(rootView, id);
      if (aiChangeRegion == null) {
        break missingId;
      }

      id = R.id.aiGoogleFit;
      // The variable's type decides the cast, so a view under this id that is not a
      // ToggleActionItem fails with a ClassCastException rather than reaching the null check.
      ToggleActionItem aiGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (aiGoogleFit == null) {
        break missingId;
      }

      id = R.id.aiHelp;
      ActionItem aiHelp = ViewBindings.findChildViewById(rootView, id);
      if (aiHelp == null) {
        break missingId;
      }

      id = R.id.aiLogout;
      ActionItem aiLogout = ViewBindings.findChildViewById(rootView, id);
      if (aiLogout == null) {
        break missingId;
      }

      id = R.id.aiPrivacy;
      ActionItem aiPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aiPrivacy == null) {
        break missingId;
      }

      id = R.id.aiProfile;
      ActionItem aiProfile = ViewBindings.findChildViewById(rootView, id);
      if (aiProfile == null) {
        break missingId;
      }

      id = R.id.aiRecommend;
      // UserActionItem is a different class from the other action rows, so the view at this id
      // must be of that class for the cast to succeed.
      UserActionItem aiRecommend = ViewBindings.findChildViewById(rootView, id);
      if (aiRecommend == null) {
        break missingId;
      }

      id = R.id.aiTerms;
      ActionItem aiTerms = ViewBindings.findChildViewById(rootView, id);
      if (aiTerms == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // The app bar include is fetched as a plain View, and it is wrapped only after the null
      // check because the nested bind needs a real view.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind checks the views inside the include and can throw its own missing-view
      // error, in which case scrollView and toolbarContent are never searched.
      LayoutAppBarNewBinding binding_appBarLayout = LayoutAppBarNewBinding.bind(appBarLayout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way, so an error from inside it comes from the
      // nested binding, not from the message below.
      ToolbarNewBinding binding_toolbarContent = ToolbarNewBinding.bind(toolbarContent);

      // The root is cast to FrameLayout, so a layout whose root is of another type fails here with
      // a ClassCastException.
      return new FragmentProfileSettingsBinding((FrameLayout) rootView, aiChangeRegion, aiGoogleFit,
          aiHelp, aiLogout, aiPrivacy, aiProfile, aiRecommend, aiTerms, binding_appBarLayout,
          scrollView, binding_toolbarContent);
    }
    // id holds the last id tried. For example, if aiTerms were missing, the message would name
    // aiTerms's resource and no later view would have been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
