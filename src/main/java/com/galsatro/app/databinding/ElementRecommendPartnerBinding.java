/*
 * Gives typed access to a recommended partner card: a ConstraintLayout holder, an image view, and
 * title and text views, all under a CardView root. The inflate overloads inflate the layout and
 * delegate to bind, which finds the four children by id and returns them with the root in one
 * instance. getRoot() returns the CardView type, so callers get card methods without a cast.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementRecommendPartnerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clHolder;

  /**
   * A plain ImageView, unlike the AppCompat text fields, so the lookup accepts any ImageView class
   * under this id.
   */
  @NonNull
  public final ImageView ivRecommendPartner;

  @NonNull
  public final AppCompatTextView tvRecommendText;

  @NonNull
  public final AppCompatTextView tvRecommendTitle;

  private ElementRecommendPartnerBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clHolder, @NonNull ImageView ivRecommendPartner,
      @NonNull AppCompatTextView tvRecommendText, @NonNull AppCompatTextView tvRecommendTitle) {
    this.rootView = rootView;
    this.clHolder = clHolder;
    this.ivRecommendPartner = ivRecommendPartner;
    this.tvRecommendText = tvRecommendText;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementRecommendPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementRecommendPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the card can take its layout parameters. Attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_recommend_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementRecommendPartnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four ids must be present. The first absent one in field order is reported, e.g. "Missing
    // required view with ID: com.galsatro.app:id/clHolder".
    missingId: {
      id = R.id.clHolder;
      ConstraintLayout clHolder = ViewBindings.findChildViewById(rootView, id);
      if (clHolder == null) {
        break missingId;
      }

      id = R.id.ivRecommendPartner;
      ImageView ivRecommendPartner = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendPartner == null) {
        break missingId;
      }

      // tvRecommendText uses the same id constant as the benefit element's text view. Each lookup
      // only searches this root, so the two do not clash.
      id = R.id.tvRecommendText;
      AppCompatTextView tvRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendText == null) {
        break missingId;
      }

      id = R.id.tvRecommendTitle;
      AppCompatTextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // The CardView cast happens only after all four lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ElementRecommendPartnerBinding((CardView) rootView, clHolder, ivRecommendPartner,
          tvRecommendText, tvRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
