/*
 * Gives typed access to the partner list layout: a RecyclerView and a NoResultEmptyState view
 * under a ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind,
 * which finds the two children by id and returns them with the root in one instance. clPartnerMain
 * and getRoot() are the same object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.emptystate.NoResultEmptyState;

public final class ElementPartnerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPartnerMain;

  @NonNull
  public final NoResultEmptyState emptyState;

  @NonNull
  public final RecyclerView rvPartners;

  private ElementPartnerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPartnerMain, @NonNull NoResultEmptyState emptyState,
      @NonNull RecyclerView rvPartners) {
    this.rootView = rootView;
    this.clPartnerMain = clPartnerMain;
    this.emptyState = emptyState;
    this.rvPartners = rvPartners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPartnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPartnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. The addView below does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_partner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPartnerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root itself, before any lookup. A root that is not a ConstraintLayout
      // throws ClassCastException at once, and id is never read.
      ConstraintLayout clPartnerMain = (ConstraintLayout) rootView;

      id = R.id.emptyState;
      // The generic lookup casts to NoResultEmptyState. A view of another class under this id
      // throws ClassCastException rather than taking the missing-view path.
      NoResultEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.rvPartners;
      RecyclerView rvPartners = ViewBindings.findChildViewById(rootView, id);
      if (rvPartners == null) {
        break missingId;
      }

      return new ElementPartnerLayoutBinding((ConstraintLayout) rootView, clPartnerMain, emptyState,
          rvPartners);
    }
    // id holds the last id tried, emptyState or rvPartners, whichever was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
