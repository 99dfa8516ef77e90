/*
 * Gives typed access to the views of the element_coachmark layout: three text views, a card, a top
 * and a bottom image view, and a text holder. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each child by ID and, only when all of them exist, builds an
 * instance around the ConstraintLayout root. A missing child ends bind with an exception that
 * names the first ID not found. Because the fields are final and set once, an instance stays tied
 * to the view tree it was bound to.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

/**
 * Only bind creates instances, so each one is known to have all seven child views present.
 */
public final class ElementCoachmarkBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView uiCoachMarkConfirm;

  @NonNull
  public final AppCompatTextView uiCoachMarkMessage;

  @NonNull
  public final AppCompatTextView uiCoachMarkTitle;

  @NonNull
  public final CardView uiCoachmarkCardView;

  @NonNull
  public final AppCompatImageView uiCoachmarkPointerBottom;

  @NonNull
  public final AppCompatImageView uiCoachmarkPointerTop;

  @NonNull
  public final LinearLayoutCompat uiCoachmarkTextHolder;

  /**
   * Copies each view into its final field without checks, relying on bind to pass only non-null
   * lookups.
   */
  private ElementCoachmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView uiCoachMarkConfirm,
      @NonNull AppCompatTextView uiCoachMarkMessage, @NonNull AppCompatTextView uiCoachMarkTitle,
      @NonNull CardView uiCoachmarkCardView, @NonNull AppCompatImageView uiCoachmarkPointerBottom,
      @NonNull AppCompatImageView uiCoachmarkPointerTop,
      @NonNull LinearLayoutCompat uiCoachmarkTextHolder) {
    this.rootView = rootView;
    this.uiCoachMarkConfirm = uiCoachMarkConfirm;
    this.uiCoachMarkMessage = uiCoachMarkMessage;
    this.uiCoachMarkTitle = uiCoachMarkTitle;
    this.uiCoachmarkCardView = uiCoachmarkCardView;
    this.uiCoachmarkPointerBottom = uiCoachmarkPointerBottom;
    this.uiCoachmarkPointerTop = uiCoachmarkPointerTop;
    this.uiCoachmarkTextHolder = uiCoachmarkTextHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters, because attachment is always false
    // here and done by addView below.
    View root = inflater.inflate(R.layout.element_coachmark, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCoachmarkBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so the error path after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in this order, and the first null breaks out. If both the title and the card
      // are absent, for example, the error names uiCoachMarkTitle because it is checked first.
      id = R.id.uiCoachMarkConfirm;
      AppCompatTextView uiCoachMarkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (uiCoachMarkConfirm == null) {
        break missingId;
      }

      id = R.id.uiCoachMarkMessage;
      AppCompatTextView uiCoachMarkMessage = ViewBindings.findChildViewById(rootView, id);
      if (uiCoachMarkMessage == null) {
        break missingId;
      }

      id = R.id.uiCoachMarkTitle;
      AppCompatTextView uiCoachMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiCoachMarkTitle == null) {
        break missingId;
      }

      id = R.id.uiCoachmarkCardView;
      CardView uiCoachmarkCardView = ViewBindings.findChildViewById(rootView, id);
      if (uiCoachmarkCardView == null) {
        break missingId;
      }

      id = R.id.uiCoachmarkPointerBottom;
      AppCompatImageView uiCoachmarkPointerBottom = ViewBindings.findChildViewById(rootView, id);
      if (uiCoachmarkPointerBottom == null) {
        break missingId;
      }

      id = R.id.uiCoachmarkPointerTop;
      AppCompatImageView uiCoachmarkPointerTop = ViewBindings.findChildViewById(rootView, id);
      if (uiCoachmarkPointerTop == null) {
        break missingId;
      }

      id = R.id.uiCoachmarkTextHolder;
      LinearLayoutCompat uiCoachmarkTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiCoachmarkTextHolder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ElementCoachmarkBinding((ConstraintLayout) rootView, uiCoachMarkConfirm,
          uiCoachMarkMessage, uiCoachMarkTitle, uiCoachmarkCardView, uiCoachmarkPointerBottom,
          uiCoachmarkPointerTop, uiCoachmarkTextHolder);
    }
    // Resolves the failed ID to its resource name and throws, so the caller never receives an
    // instance with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
