/*
 * Gives typed access to the views of the favorites element layout. Both inflate overloads build
 * the view tree and pass it to bind, which looks up each required child by id and wraps the
 * results in one instance with final fields. bind also accepts a tree inflated elsewhere.
 * partnerItemLayout and getRoot() return the same object, the root itself.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementOfFavoritesBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to ConstraintLayout, so any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSport;

  @NonNull
  public final AppCompatImageView ivSports;

  @NonNull
  public final ConstraintLayout partnerItemLayout;

  @NonNull
  public final AppCompatTextView tvSportCategories;

  @NonNull
  public final AppCompatTextView tvSportLocation;

  @NonNull
  public final AppCompatTextView tvSportTitle;

  private ElementOfFavoritesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSport,
      @NonNull AppCompatImageView ivSports, @NonNull ConstraintLayout partnerItemLayout,
      @NonNull AppCompatTextView tvSportCategories, @NonNull AppCompatTextView tvSportLocation,
      @NonNull AppCompatTextView tvSportTitle) {
    this.rootView = rootView;
    this.cvSport = cvSport;
    this.ivSports = ivSports;
    this.partnerItemLayout = partnerItemLayout;
    this.tvSportCategories = tvSportCategories;
    this.tvSportLocation = tvSportLocation;
    this.tvSportTitle = tvSportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementOfFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementOfFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so the root can take its layout parameters, but it never attaches
    // here. Attaching is left to the check below, where a null parent with attachToParent true
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.element_of_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementOfFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id searched. A break therefore reports the first absent view in
    // field order, e.g. "Missing required view with ID: com.galsatro.app:id/ivSports".
    missingId: {
      id = R.id.cvSport;
      CardView cvSport = ViewBindings.findChildViewById(rootView, id);
      if (cvSport == null) {
        break missingId;
      }

      id = R.id.ivSports;
      AppCompatImageView ivSports = ViewBindings.findChildViewById(rootView, id);
      if (ivSports == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup, so no id is set. If the root is not a
      // ConstraintLayout, this cast throws instead of reaching the missing-view message.
      ConstraintLayout partnerItemLayout = (ConstraintLayout) rootView;

      id = R.id.tvSportCategories;
      AppCompatTextView tvSportCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvSportCategories == null) {
        break missingId;
      }

      id = R.id.tvSportLocation;
      AppCompatTextView tvSportLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSportLocation == null) {
        break missingId;
      }

      id = R.id.tvSportTitle;
      AppCompatTextView tvSportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTitle == null) {
        break missingId;
      }

      // Every required view was found by this point. The root is passed both as rootView and,
      // through partnerItemLayout, as a public field.
      return new ElementOfFavoritesBinding((ConstraintLayout) rootView, cvSport, ivSports,
          partnerItemLayout, tvSportCategories, tvSportLocation, tvSportTitle);
    }
    // Reached only by a break, so id names the absent view. getResourceName gives it in the
    // package:type/name form seen in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
