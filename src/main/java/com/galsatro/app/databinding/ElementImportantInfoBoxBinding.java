/*
 * Keeps typed references to the views of the element_important_info_box layout: a divider, a
 * shield image, a list and a title. Both inflate overloads hand the root to bind, which looks up
 * the four children by id in field order, aliases the root as infoBoxLayout and builds the
 * instance, throwing for the first child absent. The list is only referenced here; this class sets
 * neither its adapter nor its layout manager.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementImportantInfoBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View; unlike the feed bindings' included divider, no nested binding is built
   * for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout infoBoxLayout;

  @NonNull
  public final AppCompatImageView ivShield;

  @NonNull
  public final RecyclerView rvImportantInfoBox;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ElementImportantInfoBoxBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout infoBoxLayout, @NonNull AppCompatImageView ivShield,
      @NonNull RecyclerView rvImportantInfoBox, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.infoBoxLayout = infoBoxLayout;
    this.ivShield = ivShield;
    this.rvImportantInfoBox = rvImportantInfoBox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementImportantInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementImportantInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root reaches bind with params made for parent;
    // addView attaches it later and needs a non-null parent.
    View root = inflater.inflate(R.layout.element_important_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementImportantInfoBoxBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is the info box itself and findChildViewById skips it, so it is cast; any other
      // root type throws ClassCastException.
      ConstraintLayout infoBoxLayout = (ConstraintLayout) rootView;

      id = R.id.ivShield;
      AppCompatImageView ivShield = ViewBindings.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      id = R.id.rvImportantInfoBox;
      RecyclerView rvImportantInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (rvImportantInfoBox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ElementImportantInfoBoxBinding((ConstraintLayout) rootView, divider, infoBoxLayout,
          ivShield, rvImportantInfoBox, tvTitle);
    }
    // id holds the lookup that broke out: with rvImportantInfoBox missing, the message names it,
    // and the divider and shield found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
