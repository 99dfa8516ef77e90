/*
 * Binds the new-search layout, a ConstraintLayout root holding a SearchView, a ViewFlipper, a
 * progress indicator, a RecyclerView and an included partner layout, into fourteen public
 * references. inflate builds the tree from fragment_new_search and hands it to bind. bind resolves
 * thirteen ids in a fixed order, wraps the partner view in its own binding, and takes holder from
 * the root itself instead of by lookup. Any missing id stops binding with an exception that names
 * it.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;

public final class FragmentNewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBarNewSearch;

  @NonNull
  public final ConstraintLayout clFlipper;

  @NonNull
  public final ContentLoadingProgress contentLoadingProgress;

  /**
   * holder and getRoot return the same object, because bind fills holder with the cast root.
   */
  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final AppCompatImageView ivExplore;

  @NonNull
  public final AppCompatImageView ivFavorites;

  /**
   * This is a nested binding for the included partner layout; the raw view found under
   * layoutPartners is not kept.
   */
  @NonNull
  public final ElementPartnerLayoutBinding layoutPartners;

  @NonNull
  public final RecyclerView rvInfrastructure;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself by other views' edges. It is
   * still a View, so it is found by id like the rest.
   */
  @NonNull
  public final Barrier searchEndBarrier;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCourse;

  @NonNull
  public final AppCompatTextView tvTraining;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The constructor is private, so the only way to get an instance is bind, where every argument
   * has already been found.
   */
  private FragmentNewSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarNewSearch, @NonNull ConstraintLayout clFlipper,
      @NonNull ContentLoadingProgress contentLoadingProgress, @NonNull ConstraintLayout holder,
      @NonNull AppCompatImageView ivExplore, @NonNull AppCompatImageView ivFavorites,
      @NonNull ElementPartnerLayoutBinding layoutPartners,
      @NonNull RecyclerView rvInfrastructure, @NonNull Barrier searchEndBarrier,
      @NonNull SearchView searchView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvCourse, @NonNull AppCompatTextView tvTraining,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.appBarNewSearch = appBarNewSearch;
    this.clFlipper = clFlipper;
    this.contentLoadingProgress = contentLoadingProgress;
    this.holder = holder;
    this.ivExplore = ivExplore;
    this.ivFavorites = ivFavorites;
    this.layoutPartners = layoutPartners;
    this.rvInfrastructure = rvInfrastructure;
    this.searchEndBarrier = searchEndBarrier;
    this.searchView = searchView;
    this.tvCancel = tvCancel;
    this.tvCourse = tvCourse;
    this.tvTraining = tvTraining;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is done only by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order fixes which id is reported, since the block stops at the first view that is
    // absent.
    missingId: {
      id = R.id.appBarNewSearch;
      ConstraintLayout appBarNewSearch = ViewBindings.findChildViewById(rootView, id);
      if (appBarNewSearch == null) {
        break missingId;
      }

      id = R.id.clFlipper;
      ConstraintLayout clFlipper = ViewBindings.findChildViewById(rootView, id);
      if (clFlipper == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgress;
      ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      // findChildViewById only searches rootView's descendants, so the root cannot be fetched by
      // its own id; the cast makes holder the root itself. A root that is not a ConstraintLayout
      // fails here with a ClassCastException before the remaining lookups run.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.ivExplore;
      AppCompatImageView ivExplore = ViewBindings.findChildViewById(rootView, id);
      if (ivExplore == null) {
        break missingId;
      }

      id = R.id.ivFavorites;
      AppCompatImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorites == null) {
        break missingId;
      }

      id = R.id.layoutPartners;
      // This is looked up as a plain View, because its inner structure is handled by
      // ElementPartnerLayoutBinding, not by this class.
      View layoutPartners = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartners == null) {
        break missingId;
      }
      ElementPartnerLayoutBinding binding_layoutPartners = ElementPartnerLayoutBinding.bind(layoutPartners);

      id = R.id.rvInfrastructure;
      RecyclerView rvInfrastructure = ViewBindings.findChildViewById(rootView, id);
      if (rvInfrastructure == null) {
        break missingId;
      }

      id = R.id.searchEndBarrier;
      Barrier searchEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchEndBarrier == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      AppCompatTextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvTraining;
      AppCompatTextView tvTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvTraining == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // This repeated cast cannot fail, because the same cast already succeeded when holder was
      // set.
      return new FragmentNewSearchBinding((ConstraintLayout) rootView, appBarNewSearch, clFlipper,
          contentLoadingProgress, holder, ivExplore, ivFavorites, binding_layoutPartners,
          rvInfrastructure, searchEndBarrier, searchView, tvCancel, tvCourse, tvTraining,
          viewFlipper);
    }
    // If, say, both tvCancel and viewFlipper are absent, id still holds R.id.tvCancel, because the
    // block stopped at that lookup and never reached viewFlipper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
