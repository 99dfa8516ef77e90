/*
 * Holds typed references to the views of the membership-card dialog layout so callers reach them
 * without looking ids up. Either inflate overload builds R.layout.dialog_fragment_membership_card
 * and hands the root to bind. bind finds each required child by id, binds the included footer-logo
 * layout through its own binding class, and only then calls the private constructor. Because bind
 * throws as soon as one view is absent, any instance that exists has all its fields set. The root
 * layout also serves as cardHolder, so getRoot() and cardHolder return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogFragmentMembershipCardBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot(); bind passes the same cast root here and as cardHolder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardHolder;

  @NonNull
  public final CircleImageView civUserImage;

  /**
   * Not a view but a nested binding over the included footer-logo layout, produced by
   * ElementCorporateFooterLogoBinding.bind from the child found under R.id.companyLogoHolder.
   */
  @NonNull
  public final ElementCorporateFooterLogoBinding companyLogoHolder;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glContentBottom;

  @NonNull
  public final Guideline glContentEnd;

  @NonNull
  public final Guideline glContentSplit;

  @NonNull
  public final Guideline glContentStart;

  @NonNull
  public final Guideline glContentTop;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glLogoStart;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final AppCompatImageView ivIconClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvMembershipID;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor only stores them.
   */
  private DialogFragmentMembershipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardHolder, @NonNull CircleImageView civUserImage,
      @NonNull ElementCorporateFooterLogoBinding companyLogoHolder,
      @NonNull Guideline glBottom, @NonNull Guideline glContentBottom,
      @NonNull Guideline glContentEnd, @NonNull Guideline glContentSplit,
      @NonNull Guideline glContentStart, @NonNull Guideline glContentTop,
      @NonNull Guideline glEnd, @NonNull Guideline glLogoStart, @NonNull Guideline glStart,
      @NonNull Guideline glTop, @NonNull AppCompatImageView ivIconClose,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvMembershipID,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.cardHolder = cardHolder;
    this.civUserImage = civUserImage;
    this.companyLogoHolder = companyLogoHolder;
    this.glBottom = glBottom;
    this.glContentBottom = glContentBottom;
    this.glContentEnd = glContentEnd;
    this.glContentSplit = glContentSplit;
    this.glContentStart = glContentStart;
    this.glContentTop = glContentTop;
    this.glEnd = glEnd;
    this.glLogoStart = glLogoStart;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivIconClose = ivIconClose;
    this.ivLogo = ivLogo;
    this.tvMembershipID = tvMembershipID;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout attributes have no parent to build params for, and
   * the root is left detached for the caller to place.
   */
  @NonNull
  public static DialogFragmentMembershipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMembershipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it; the inflater is
    // given false, and attaching is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_fragment_membership_card, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMembershipCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed; checks
    // run top to bottom, so if glTop and tvUserName were both absent the message would name glTop.
    missingId: {
      // The root itself is cardHolder, with no lookup or null check; a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout cardHolder = (ConstraintLayout) rootView;

      id = R.id.civUserImage;
      // findChildViewById searches below rootView and returns null when the id is absent; its
      // generic result takes the declared type, so a view of another type under this id raises
      // ClassCastException instead.
      CircleImageView civUserImage = ViewBindings.findChildViewById(rootView, id);
      if (civUserImage == null) {
        break missingId;
      }

      id = R.id.companyLogoHolder;
      View companyLogoHolder = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoHolder == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never given a null view.
      ElementCorporateFooterLogoBinding binding_companyLogoHolder = ElementCorporateFooterLogoBinding.bind(companyLogoHolder);

      id = R.id.glBottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.glContentBottom;
      Guideline glContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (glContentBottom == null) {
        break missingId;
      }

      id = R.id.glContentEnd;
      Guideline glContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (glContentEnd == null) {
        break missingId;
      }

      id = R.id.glContentSplit;
      Guideline glContentSplit = ViewBindings.findChildViewById(rootView, id);
      if (glContentSplit == null) {
        break missingId;
      }

      id = R.id.glContentStart;
      Guideline glContentStart = ViewBindings.findChildViewById(rootView, id);
      if (glContentStart == null) {
        break missingId;
      }

      id = R.id.glContentTop;
      Guideline glContentTop = ViewBindings.findChildViewById(rootView, id);
      if (glContentTop == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glLogoStart;
      Guideline glLogoStart = ViewBindings.findChildViewById(rootView, id);
      if (glLogoStart == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.ivIconClose;
      AppCompatImageView ivIconClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvMembershipID;
      AppCompatTextView tvMembershipID = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipID == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same rootView is cast again for the private
      // root field.
      return new DialogFragmentMembershipCardBinding((ConstraintLayout) rootView, cardHolder,
          civUserImage, binding_companyLogoHolder, glBottom, glContentBottom, glContentEnd,
          glContentSplit, glContentStart, glContentTop, glEnd, glLogoStart, glStart, glTop,
          ivIconClose, ivLogo, tvMembershipID, tvUserName);
    }
    // Turns the numeric id left by the failing step into its package:type/entry resource name, so
    // the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
