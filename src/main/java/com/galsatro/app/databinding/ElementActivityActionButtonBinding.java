/*
 * Binds the element_activity_action_button layout: a ConstraintLayout root containing one button.
 * inflate builds the tree and passes its root to bind, which requires the btnActionApply child and
 * otherwise throws with that id's name. clActionButtonMain is the root itself, so it and getRoot
 * return the same view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementActivityActionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnActionApply;

  @NonNull
  public final ConstraintLayout clActionButtonMain;

  private ElementActivityActionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnActionApply, @NonNull ConstraintLayout clActionButtonMain) {
    this.rootView = rootView;
    this.btnActionApply = btnActionApply;
    this.clActionButtonMain = clActionButtonMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementActivityActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementActivityActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.element_activity_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementActivityActionButtonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // This is the only lookup, so id always holds R.id.btnActionApply when the break is taken.
      id = R.id.btnActionApply;
      AppCompatButton btnActionApply = ViewBindings.findChildViewById(rootView, id);
      if (btnActionApply == null) {
        break missingId;
      }

      // A cast of the root, which findChildViewById does not search; a root of another type throws
      // ClassCastException here.
      ConstraintLayout clActionButtonMain = (ConstraintLayout) rootView;

      return new ElementActivityActionButtonBinding((ConstraintLayout) rootView, btnActionApply,
          clActionButtonMain);
    }
    // The message therefore always names the button's id in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
