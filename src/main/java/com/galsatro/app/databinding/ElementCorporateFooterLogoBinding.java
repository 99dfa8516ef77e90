/*
 * Gives typed access to the views of the element_corporate_footer_logo layout: the LinearLayout
 * root, an image view and a text view. inflate builds the tree and passes it to bind. bind looks
 * up the two children by ID, exposes the root as llCorporateFooterMain, and throws with the
 * resource name of the first child that is missing.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCorporateFooterLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final LinearLayout llCorporateFooterMain;

  @NonNull
  public final AppCompatTextView tvPoweredBy;

  /**
   * Called only from bind, where rootView and llCorporateFooterMain are one and the same
   * LinearLayout.
   */
  private ElementCorporateFooterLogoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView companyLogo, @NonNull LinearLayout llCorporateFooterMain,
      @NonNull AppCompatTextView tvPoweredBy) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.llCorporateFooterMain = llCorporateFooterMain;
    this.tvPoweredBy = tvPoweredBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCorporateFooterLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCorporateFooterLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachment is false. addView below
    // handles attachment and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_corporate_footer_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCorporateFooterLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The logo is looked up first, so when both children are absent, the error names
      // companyLogo.
      id = R.id.companyLogo;
      AppCompatImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      // The root itself is used, not searched for. The cast throws ClassCastException if the root
      // is another view type.
      LinearLayout llCorporateFooterMain = (LinearLayout) rootView;

      id = R.id.tvPoweredBy;
      AppCompatTextView tvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      // The same root is passed as both the getRoot value and the public llCorporateFooterMain
      // field.
      return new ElementCorporateFooterLogoBinding((LinearLayout) rootView, companyLogo,
          llCorporateFooterMain, tvPoweredBy);
    }
    // id holds whichever lookup failed, and its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
