/*
 * Gives typed access to the seven views of the partner map info window layout, whose root is a
 * FrameLayout. The inflate overloads inflate the layout and delegate to bind, which looks up each
 * child by id in field order and returns them with the root in one instance. Every public field
 * comes from a child lookup; none of them is the root itself.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementPartnerMapInfoWindowBinding implements ViewBinding {
  /**
   * A FrameLayout, so getRoot() returns that type and bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View arrowTop;

  @NonNull
  public final ConstraintLayout infoWindow;

  @NonNull
  public final ConstraintLayout infoWindowHeader;

  @NonNull
  public final AppCompatImageView ivClickIcon;

  @NonNull
  public final AppCompatImageView ivIconClose;

  @NonNull
  public final AppCompatTextView tvInfoWindowTitle;

  @NonNull
  public final AppCompatTextView tvPartnerName;

  private ElementPartnerMapInfoWindowBinding(@NonNull FrameLayout rootView,
      @NonNull View arrowTop, @NonNull ConstraintLayout infoWindow,
      @NonNull ConstraintLayout infoWindowHeader, @NonNull AppCompatImageView ivClickIcon,
      @NonNull AppCompatImageView ivIconClose, @NonNull AppCompatTextView tvInfoWindowTitle,
      @NonNull AppCompatTextView tvPartnerName) {
    this.rootView = rootView;
    this.arrowTop = arrowTop;
    this.infoWindow = infoWindow;
    this.infoWindowHeader = infoWindowHeader;
    this.ivClickIcon = ivClickIcon;
    this.ivIconClose = ivIconClose;
    this.tvInfoWindowTitle = tvInfoWindowTitle;
    this.tvPartnerName = tvPartnerName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPartnerMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPartnerMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters only. Attaching is done by the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_partner_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPartnerMapInfoWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order, and id is reassigned before each one. A break therefore
    // leaves id on the first absent view. For example, ivIconClose missing while the four views
    // before it exist gives "Missing required view with ID: com.galsatro.app:id/ivIconClose".
    missingId: {
      id = R.id.arrowTop;
      View arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.infoWindow;
      ConstraintLayout infoWindow = ViewBindings.findChildViewById(rootView, id);
      if (infoWindow == null) {
        break missingId;
      }

      id = R.id.infoWindowHeader;
      ConstraintLayout infoWindowHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowHeader == null) {
        break missingId;
      }

      id = R.id.ivClickIcon;
      AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClickIcon == null) {
        break missingId;
      }

      id = R.id.ivIconClose;
      AppCompatImageView ivIconClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClose == null) {
        break missingId;
      }

      id = R.id.tvInfoWindowTitle;
      AppCompatTextView tvInfoWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoWindowTitle == null) {
        break missingId;
      }

      id = R.id.tvPartnerName;
      AppCompatTextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      // All seven views were found. The FrameLayout cast happens only now, so a root of another
      // type passes every lookup and then throws ClassCastException.
      return new ElementPartnerMapInfoWindowBinding((FrameLayout) rootView, arrowTop, infoWindow,
          infoWindowHeader, ivClickIcon, ivIconClose, tvInfoWindowTitle, tvPartnerName);
    }
    // Runs only after a break, so id is always one that was searched and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
