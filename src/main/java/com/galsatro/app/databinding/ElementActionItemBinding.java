/*
 * Binds the element_action_item layout, a ConstraintLayout row with a switch, a barrier, a
 * divider, an icon and three text views. inflate builds the tree and passes the root to bind. bind
 * resolves every child by id in a fixed order and returns a binding, or throws naming the first
 * missing id. The divider is found as a plain View and wrapped in its own IncludeDividerBinding.
 * The public holder field is the root itself, so holder and getRoot return the same view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat actionSwitch;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing, yet bind still requires it to be
   * present under its id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final AppCompatImageView ivClickIcon;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvSubText;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ElementActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat actionSwitch, @NonNull Barrier barrier, @NonNull IncludeDividerBinding divider,
      @NonNull ConstraintLayout holder, @NonNull AppCompatImageView ivClickIcon,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvSubText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actionSwitch = actionSwitch;
    this.barrier = barrier;
    this.divider = divider;
    this.holder = holder;
    this.ivClickIcon = ivClickIcon;
    this.tvLabel = tvLabel;
    this.tvSubText = tvSubText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards only on request, so bind always receives the
    // item root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.element_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementActionItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.actionSwitch;
      SwitchCompat actionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitch == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View and then wrapped by IncludeDividerBinding.bind. Any exception
      // that call throws propagates directly, bypassing the missing-id message at the end of this
      // method.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      IncludeDividerBinding binddivider = IncludeDividerBinding.bind(divider);

      // The root itself, cast rather than looked up, because findChildViewById searches only
      // descendants. Placed mid-sequence, it does not change id, so a later miss still reports the
      // later id.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.ivClickIcon;
      AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClickIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      AppCompatTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ElementActionItemBinding((ConstraintLayout) rootView, actionSwitch, barrier,
          binddivider, holder, ivClickIcon, tvLabel, tvSubText, tvTitle);
    }
    // getResourceName renders the id left by the failed lookup as package:type/name; with tvLabel
    // and tvTitle both absent, tvLabel is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
