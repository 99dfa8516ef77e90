/*
 * Holds direct references to the views of the pause screen layout so callers reach them without
 * repeated id lookups. Callers get an instance from one of the inflate methods, which inflate
 * R.layout.fragment_pause_fragment and pass its root to bind, or they call bind on a root that is
 * already inflated. bind looks up each required child by id in a fixed order. It then either
 * builds the object with all of them or throws when one is absent, so a returned binding never
 * holds a null field. The fields are final and set once in the private constructor, so the
 * references stay fixed for the life of the object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the layout's root
 * through getRoot; each public field points at a view found beneath that root.
 */
public final class FragmentPauseFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to each view it references in the
   * layout, so those views are shown or hidden together rather than one by one.
   */
  @NonNull
  public final Group groupStartAfterPause;

  @NonNull
  public final AppCompatImageView ivCheckboxTerms;

  @NonNull
  public final AppCompatImageView ivCheckboxTermsAdditional;

  @NonNull
  public final ConstraintLayout layoutNextProduct;

  @NonNull
  public final ConstraintLayout layoutPauseStart;

  @NonNull
  public final ConstraintLayout layoutStartAfterPause;

  @NonNull
  public final ConstraintLayout layoutTerms;

  @NonNull
  public final ConstraintLayout layoutTermsAdditional;

  @NonNull
  public final AppCompatTextView tvNextProductDate;

  @NonNull
  public final AppCompatTextView tvNextProductTitle;

  @NonNull
  public final AppCompatTextView tvPauseStartDate;

  @NonNull
  public final AppCompatTextView tvPauseStartTitle;

  @NonNull
  public final AppCompatTextView tvStartAfterPauseDate;

  @NonNull
  public final AppCompatTextView tvStartAfterPauseTitle;

  @NonNull
  public final AppCompatTextView tvStartAfterPauseTitleBig;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final AppCompatTextView tvTermsAdditional;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the references are stored here without further checks.
   */
  private FragmentPauseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull Group groupStartAfterPause,
      @NonNull AppCompatImageView ivCheckboxTerms,
      @NonNull AppCompatImageView ivCheckboxTermsAdditional,
      @NonNull ConstraintLayout layoutNextProduct, @NonNull ConstraintLayout layoutPauseStart,
      @NonNull ConstraintLayout layoutStartAfterPause, @NonNull ConstraintLayout layoutTerms,
      @NonNull ConstraintLayout layoutTermsAdditional, @NonNull AppCompatTextView tvNextProductDate,
      @NonNull AppCompatTextView tvNextProductTitle, @NonNull AppCompatTextView tvPauseStartDate,
      @NonNull AppCompatTextView tvPauseStartTitle,
      @NonNull AppCompatTextView tvStartAfterPauseDate,
      @NonNull AppCompatTextView tvStartAfterPauseTitle,
      @NonNull AppCompatTextView tvStartAfterPauseTitleBig,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTerms,
      @NonNull AppCompatTextView tvTermsAdditional, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.groupStartAfterPause = groupStartAfterPause;
    this.ivCheckboxTerms = ivCheckboxTerms;
    this.ivCheckboxTermsAdditional = ivCheckboxTermsAdditional;
    this.layoutNextProduct = layoutNextProduct;
    this.layoutPauseStart = layoutPauseStart;
    this.layoutStartAfterPause = layoutStartAfterPause;
    this.layoutTerms = layoutTerms;
    this.layoutTermsAdditional = layoutTermsAdditional;
    this.tvNextProductDate = tvNextProductDate;
    this.tvNextProductTitle = tvNextProductTitle;
    this.tvPauseStartDate = tvPauseStartDate;
    this.tvPauseStartTitle = tvPauseStartTitle;
    this.tvStartAfterPauseDate = tvStartAfterPauseDate;
    this.tvStartAfterPauseTitle = tvStartAfterPauseTitle;
    this.tvStartAfterPauseTitleBig = tvStartAfterPauseTitleBig;
    this.tvSubTitle = tvSubTitle;
    this.tvTerms = tvTerms;
    this.tvTermsAdditional = tvTermsAdditional;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so changes made through it, or through the fields,
    // act on the views on screen.
    return rootView;
  }

  @NonNull
  public static FragmentPauseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPauseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs. Passing parent still lets the root's layout params be
    // built for that container; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_pause_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPauseFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first missing view. For example, if btnSave is found but
    // groupStartAfterPause is not, id still holds R.id.groupStartAfterPause when the block is
    // left, and later views are never searched.
    missingId: {
      id = R.id.btnSave;
      // findChildViewById searches beneath rootView and returns null when no view there carries
      // the id. Its result is assigned to the declared type with no check, so a view of another
      // class under this id fails with ClassCastException instead of being reported as missing.
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.groupStartAfterPause;
      Group groupStartAfterPause = ViewBindings.findChildViewById(rootView, id);
      if (groupStartAfterPause == null) {
        break missingId;
      }

      id = R.id.ivCheckboxTerms;
      AppCompatImageView ivCheckboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckboxTerms == null) {
        break missingId;
      }

      id = R.id.ivCheckboxTermsAdditional;
      AppCompatImageView ivCheckboxTermsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckboxTermsAdditional == null) {
        break missingId;
      }

      id = R.id.layoutNextProduct;
      ConstraintLayout layoutNextProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextProduct == null) {
        break missingId;
      }

      id = R.id.layoutPauseStart;
      ConstraintLayout layoutPauseStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutPauseStart == null) {
        break missingId;
      }

      id = R.id.layoutStartAfterPause;
      ConstraintLayout layoutStartAfterPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartAfterPause == null) {
        break missingId;
      }

      id = R.id.layoutTerms;
      ConstraintLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.layoutTermsAdditional;
      ConstraintLayout layoutTermsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsAdditional == null) {
        break missingId;
      }

      id = R.id.tvNextProductDate;
      AppCompatTextView tvNextProductDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProductDate == null) {
        break missingId;
      }

      id = R.id.tvNextProductTitle;
      AppCompatTextView tvNextProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProductTitle == null) {
        break missingId;
      }

      id = R.id.tvPauseStartDate;
      AppCompatTextView tvPauseStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseStartDate == null) {
        break missingId;
      }

      id = R.id.tvPauseStartTitle;
      AppCompatTextView tvPauseStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseStartTitle == null) {
        break missingId;
      }

      id = R.id.tvStartAfterPauseDate;
      AppCompatTextView tvStartAfterPauseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAfterPauseDate == null) {
        break missingId;
      }

      id = R.id.tvStartAfterPauseTitle;
      AppCompatTextView tvStartAfterPauseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAfterPauseTitle == null) {
        break missingId;
      }

      id = R.id.tvStartAfterPauseTitleBig;
      AppCompatTextView tvStartAfterPauseTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAfterPauseTitleBig == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTermsAdditional;
      AppCompatTextView tvTermsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAdditional == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast here needs a
      // ConstraintLayout at the top of the layout.
      return new FragmentPauseFragmentBinding((ConstraintLayout) rootView, btnSave,
          groupStartAfterPause, ivCheckboxTerms, ivCheckboxTermsAdditional, layoutNextProduct,
          layoutPauseStart, layoutStartAfterPause, layoutTerms, layoutTermsAdditional,
          tvNextProductDate, tvNextProductTitle, tvPauseStartDate, tvPauseStartTitle,
          tvStartAfterPauseDate, tvStartAfterPauseTitle, tvStartAfterPauseTitleBig, tvSubTitle,
          tvTerms, tvTermsAdditional, tvTitle);
    }
    // Runs only after a break. getResourceName turns the integer id into its package:type/entry
    // form, such as one ending in id/tvTitle, so the message names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than returned as a partial
    // binding, so callers never receive null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
