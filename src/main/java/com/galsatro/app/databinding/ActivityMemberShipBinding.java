/*
 * Binds the activity_member_ship layout, a LinearLayout root holding a flContent FrameLayout, to
 * typed fields. inflate builds the tree and passes it to bind. bind checks for flContent and
 * throws NullPointerException naming that id if it is absent. The coordinatorLayout field is the
 * LinearLayout root itself, the same object getRoot returns.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ActivityMemberShipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flContent;

  private ActivityMemberShipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coordinatorLayout, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberShipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_member_ship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberShipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This casts the root, so a root that is not a LinearLayout fails with ClassCastException
      // before any id is checked.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      // flContent is the only id looked up, so it is the only one the exception below can report.
      if (flContent == null) {
        break missingId;
      }

      return new ActivityMemberShipBinding((LinearLayout) rootView, coordinatorLayout, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
