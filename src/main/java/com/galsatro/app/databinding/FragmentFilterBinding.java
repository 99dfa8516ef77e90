/*
 * Binds the filter screen: a ScrollView root holding eight action rows (two of them toggle rows),
 * an included divider and a range bar. inflate builds the tree and passes it to bind. bind looks
 * up each child in order, wraps the divider in its own binding, and takes scrollView from the root
 * itself. It either returns the filled binding or throws a NullPointerException naming the first
 * missing view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;
import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.ActionItem;
import com.galsatro.app.features.shared.elements.ToggleActionItem;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * aiAvailableWorkouts and aiFavorites are typed as ToggleActionItem. The other six action rows
   * are ActionItem.
   */
  @NonNull
  public final ToggleActionItem aiAvailableWorkouts;

  @NonNull
  public final ActionItem aiCategories;

  @NonNull
  public final ToggleActionItem aiFavorites;

  @NonNull
  public final ActionItem aiLocation;

  @NonNull
  public final ActionItem aiParticipationMode;

  @NonNull
  public final ActionItem aiPartners;

  @NonNull
  public final ActionItem aiTimeEnd;

  @NonNull
  public final ActionItem aiTimeStart;

  /**
   * A nested binding over the included divider layout, built by IncludeDividerBinding.bind once
   * the divider view has been found.
   */
  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final RangeBar rangeBar;

  /**
   * Holds the same object as rootView, so getRoot and this field return the same view.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentFilterBinding(@NonNull ScrollView rootView,
      @NonNull ToggleActionItem aiAvailableWorkouts, @NonNull ActionItem aiCategories,
      @NonNull ToggleActionItem aiFavorites, @NonNull ActionItem aiLocation,
      @NonNull ActionItem aiParticipationMode, @NonNull ActionItem aiPartners,
      @NonNull ActionItem aiTimeEnd, @NonNull ActionItem aiTimeStart,
      @NonNull IncludeDividerBinding divider, @NonNull RangeBar rangeBar,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.aiAvailableWorkouts = aiAvailableWorkouts;
    this.aiCategories = aiCategories;
    this.aiFavorites = aiFavorites;
    this.aiLocation = aiLocation;
    this.aiParticipationMode = aiParticipationMode;
    this.aiPartners = aiPartners;
    this.aiTimeEnd = aiTimeEnd;
    this.aiTimeStart = aiTimeStart;
    this.divider = divider;
    this.rangeBar = rangeBar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the ScrollView root itself. The root is added to
    // the parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after a break, so the message names the first missing
    // view in lookup order.
    int id;
    missingId: {
      id = R.id.aiAvailableWorkouts;
      // The view found under this ID must be a ToggleActionItem. A plain ActionItem there fails
      // with a ClassCastException at this assignment instead of reaching the missing-view throw.
      ToggleActionItem aiAvailableWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (aiAvailableWorkouts == null) {
        break missingId;
      }

      id = R.id.aiCategories;
      ActionItem aiCategories = ViewBindings.findChildViewById(rootView, id);
      if (aiCategories == null) {
        break missingId;
      }

      id = R.id.aiFavorites;
      ToggleActionItem aiFavorites = ViewBindings.findChildViewById(rootView, id);
      if (aiFavorites == null) {
        break missingId;
      }

      id = R.id.aiLocation;
      ActionItem aiLocation = ViewBindings.findChildViewById(rootView, id);
      if (aiLocation == null) {
        break missingId;
      }

      id = R.id.aiParticipationMode;
      ActionItem aiParticipationMode = ViewBindings.findChildViewById(rootView, id);
      if (aiParticipationMode == null) {
        break missingId;
      }

      id = R.id.aiPartners;
      ActionItem aiPartners = ViewBindings.findChildViewById(rootView, id);
      if (aiPartners == null) {
        break missingId;
      }

      id = R.id.aiTimeEnd;
      ActionItem aiTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeEnd == null) {
        break missingId;
      }

      id = R.id.aiTimeStart;
      ActionItem aiTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeStart == null) {
        break missingId;
      }

      id = R.id.divider;
      // Found as a plain View because it is the included layout's root. It is wrapped only after
      // the null check, so IncludeDividerBinding.bind never receives null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Any failure inside the divider's own bind surfaces here, before the rangeBar lookup runs.
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      id = R.id.rangeBar;
      // The range bar comes from an external library. Only its presence is checked here, and it is
      // not configured.
      RangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      // The root view itself is the scrollView
      ScrollView scrollView = (ScrollView) rootView;

      // rootView is cast to ScrollView a second time for the root parameter. A non-ScrollView root
      // has already thrown at the earlier cast.
      return new FragmentFilterBinding((ScrollView) rootView, aiAvailableWorkouts, aiCategories,
          aiFavorites, aiLocation, aiParticipationMode, aiPartners, aiTimeEnd, aiTimeStart,
          binding_divider, rangeBar, scrollView);
    }
    // Runs only after a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
