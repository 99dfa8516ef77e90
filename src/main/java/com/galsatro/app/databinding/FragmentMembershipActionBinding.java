/*
 * Gives typed access to the views of the fragment_membership_action layout. Its ConstraintLayout
 * root holds three buttons, a CardView, a ContentLoadingProgress, two plain divider views with a
 * Group, a nested ConstraintLayout, a RecyclerView and three text views. inflate builds the tree
 * and hands it to bind, which looks up all thirteen children by id in a fixed order and constructs
 * the binding only if every one exists. A missing child ends bind with a NullPointerException
 * naming that id, and no partial binding is returned.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;

public final class FragmentMembershipActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChooseProduct;

  @NonNull
  public final AppCompatButton btnCreatePause;

  @NonNull
  public final AppCompatButton btnStartProduct;

  @NonNull
  public final CardView cardViewMembershipActions;

  @NonNull
  public final ContentLoadingProgress contentLoadingProgress;

  /**
   * Both dividers are typed as plain View, so any view class under their ids is accepted; only
   * their absence makes bind fail.
   */
  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so toggling it shows
   * or hides those views together.
   */
  @NonNull
  public final Group groupDivider;

  /**
   * A second ConstraintLayout inside the root; only getRoot() returns the root itself, so the two
   * are not interchangeable.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvMembershipActions;

  @NonNull
  public final AppCompatTextView tvEmptyMessage;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  @NonNull
  public final AppCompatTextView tvOrText;

  /**
   * Private and called only from bind once all thirteen lookups succeed, so no field is ever null.
   */
  private FragmentMembershipActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChooseProduct, @NonNull AppCompatButton btnCreatePause,
      @NonNull AppCompatButton btnStartProduct, @NonNull CardView cardViewMembershipActions,
      @NonNull ContentLoadingProgress contentLoadingProgress, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull Group groupDivider,
      @NonNull ConstraintLayout layoutEmpty, @NonNull RecyclerView rvMembershipActions,
      @NonNull AppCompatTextView tvEmptyMessage, @NonNull AppCompatTextView tvEmptyTitle,
      @NonNull AppCompatTextView tvOrText) {
    this.rootView = rootView;
    this.btnChooseProduct = btnChooseProduct;
    this.btnCreatePause = btnCreatePause;
    this.btnStartProduct = btnStartProduct;
    this.cardViewMembershipActions = cardViewMembershipActions;
    this.contentLoadingProgress = contentLoadingProgress;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.groupDivider = groupDivider;
    this.layoutEmpty = layoutEmpty;
    this.rvMembershipActions = rvMembershipActions;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvOrText = tvOrText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so a given parent only supplies layout params and addView
    // attaches exactly once; attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_membership_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipActionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the end of this block, skipping the constructor call; id keeps the
    // value of the failing lookup for the error message.
    missingId: {
      id = R.id.btnChooseProduct;
      AppCompatButton btnChooseProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseProduct == null) {
        break missingId;
      }

      id = R.id.btnCreatePause;
      AppCompatButton btnCreatePause = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePause == null) {
        break missingId;
      }

      id = R.id.btnStartProduct;
      AppCompatButton btnStartProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnStartProduct == null) {
        break missingId;
      }

      id = R.id.cardViewMembershipActions;
      CardView cardViewMembershipActions = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMembershipActions == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgress;
      ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      // findChildViewById looks among the descendants of rootView and returns null when none has
      // the id; the generic result is cast to the declared type on assignment.
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.dividerRight;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.groupDivider;
      Group groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvMembershipActions;
      RecyclerView rvMembershipActions = ViewBindings.findChildViewById(rootView, id);
      if (rvMembershipActions == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      AppCompatTextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvOrText;
      AppCompatTextView tvOrText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout last, so a root of another class fails with a
      // ClassCastException only after every child was found.
      return new FragmentMembershipActionBinding((ConstraintLayout) rootView, btnChooseProduct,
          btnCreatePause, btnStartProduct, cardViewMembershipActions, contentLoadingProgress,
          dividerLeft, dividerRight, groupDivider, layoutEmpty, rvMembershipActions,
          tvEmptyMessage, tvEmptyTitle, tvOrText);
    }
    // getResourceName yields package:type/entry; if the three buttons and the card are found but
    // contentLoadingProgress is not, the message ends in :id/contentLoadingProgress, even when
    // later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
