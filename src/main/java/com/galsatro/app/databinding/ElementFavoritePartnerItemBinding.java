/*
 * Gives typed access to a favorite-partner row: its title and address texts, a click icon, an
 * options icon and the row's LinearLayout. bind collects four children by id, takes the row layout
 * from the root itself, and then builds the holder. Both inflate overloads create the view tree
 * and pass it to bind. Lookups run in field order, so a missing view is reported by the first
 * absent id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementFavoritePartnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClickIcon;

  @NonNull
  public final ImageView ivOptionsIcon;

  /**
   * This is the same object as rootView, because bind passes the cast root for both; getRoot
   * returns it as well.
   */
  @NonNull
  public final LinearLayout partnerItemLayout;

  @NonNull
  public final AppCompatTextView tvPartnerAddress;

  @NonNull
  public final AppCompatTextView tvPartnerTitle;

  private ElementFavoritePartnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClickIcon, @NonNull ImageView ivOptionsIcon,
      @NonNull LinearLayout partnerItemLayout, @NonNull AppCompatTextView tvPartnerAddress,
      @NonNull AppCompatTextView tvPartnerTitle) {
    this.rootView = rootView;
    this.ivClickIcon = ivClickIcon;
    this.ivOptionsIcon = ivOptionsIcon;
    this.partnerItemLayout = partnerItemLayout;
    this.tvPartnerAddress = tvPartnerAddress;
    this.tvPartnerTitle = tvPartnerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFavoritePartnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFavoritePartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.element_favorite_partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFavoritePartnerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivClickIcon;
      AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClickIcon == null) {
        break missingId;
      }

      id = R.id.ivOptionsIcon;
      ImageView ivOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionsIcon == null) {
        break missingId;
      }

      // partnerItemLayout names the root view, so it is taken by a cast instead of being searched
      // among the children, and it is the same object later passed as rootView. The cast throws
      // ClassCastException if the root is not a LinearLayout. Because no lookup happens here, id
      // still holds R.id.ivOptionsIcon, and no break can occur before id is reassigned.
      LinearLayout partnerItemLayout = (LinearLayout) rootView;

      id = R.id.tvPartnerAddress;
      AppCompatTextView tvPartnerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerAddress == null) {
        break missingId;
      }

      id = R.id.tvPartnerTitle;
      AppCompatTextView tvPartnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerTitle == null) {
        break missingId;
      }

      return new ElementFavoritePartnerItemBinding((LinearLayout) rootView, ivClickIcon,
          ivOptionsIcon, partnerItemLayout, tvPartnerAddress, tvPartnerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
