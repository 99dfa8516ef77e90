/*
 * Gives typed access to a list item layout holding an image view named ivCheckbox and a name text
 * view. The inflate overloads inflate the layout and hand it to bind, which finds both children by
 * id and returns them with the root in one instance. The first missing child aborts with a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementPartnerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Only bind calls this, so every instance holds non-null views found in one tree.
   */
  private ElementPartnerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckbox, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPartnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPartnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout parameters only. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_partner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPartnerListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view ends the search, e.g. absent tvName gives "Missing required view with
    // ID: com.galsatro.app:id/tvName".
    missingId: {
      id = R.id.ivCheckbox;
      AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast runs last, after both lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ElementPartnerListItemBinding((ConstraintLayout) rootView, ivCheckbox, tvName);
    }
    // getResourceName turns the id of the absent view into the package:type/name text used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
