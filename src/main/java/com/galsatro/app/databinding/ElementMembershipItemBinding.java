/*
 * Binds the element_membership_item layout. The ConstraintLayout root doubles as the holder field,
 * alongside a Barrier, a LinearLayoutCompat, an image view, two text views and an included divider
 * layout. bind resolves the children by id in field order and wraps the divider's view in its own
 * IncludeDividerBinding. It constructs the instance only when every lookup succeeds; otherwise it
 * throws, naming the first missing id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementMembershipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * This is a nested binding rather than a View. The divider's root view is passed to
   * IncludeDividerBinding.bind, so the divider's own children are reached through this field.
   */
  @NonNull
  public final IncludeDividerBinding divider;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final LinearLayoutCompat infoHolder;

  @NonNull
  public final AppCompatImageView ivClickIcon;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ElementMembershipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull IncludeDividerBinding divider,
      @NonNull ConstraintLayout holder, @NonNull LinearLayoutCompat infoHolder,
      @NonNull AppCompatImageView ivClickIcon, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.holder = holder;
    this.infoHolder = infoHolder;
    this.ivClickIcon = ivClickIcon;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMembershipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMembershipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_membership_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMembershipItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs only after the divider view was found, so the nested bind always gets a non-null
      // view. Any failure inside it comes from IncludeDividerBinding, not from this block.
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      // No lookup is needed for holder, so id is not updated here; the root itself fills this
      // field. A root that is not a ConstraintLayout fails with ClassCastException at this cast,
      // before the remaining lookups.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.infoHolder;
      LinearLayoutCompat infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.ivClickIcon;
      AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClickIcon == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ElementMembershipItemBinding((ConstraintLayout) rootView, barrier,
          binding_divider, holder, infoHolder, ivClickIcon, tvInfo, tvTitle);
    }
    // id names the failed lookup. For example, a missing infoHolder is reported with its resource
    // name, since barrier and divider were checked before it and passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
