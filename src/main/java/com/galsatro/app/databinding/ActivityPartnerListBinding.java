/*
 * Binds the activity_partner_list layout, a LinearLayout root containing the rvPartners
 * RecyclerView, to typed fields. inflate builds the tree and passes the root to bind. bind returns
 * an instance when rvPartners is found and otherwise throws NullPointerException naming it.
 * rootHolder and rootView both refer to the root, the object getRoot returns.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ActivityPartnerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootHolder;

  @NonNull
  public final RecyclerView rvPartners;

  private ActivityPartnerListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootHolder, @NonNull RecyclerView rvPartners) {
    this.rootView = rootView;
    this.rootHolder = rootHolder;
    this.rvPartners = rvPartners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. Attaching with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_partner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      LinearLayout rootHolder = (LinearLayout) rootView;

      id = R.id.rvPartners;
      RecyclerView rvPartners = ViewBindings.findChildViewById(rootView, id);
      // rvPartners is the only id checked, so it is the only name the exception can carry.
      if (rvPartners == null) {
        break missingId;
      }

      return new ActivityPartnerListBinding((LinearLayout) rootView, rootHolder, rvPartners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
