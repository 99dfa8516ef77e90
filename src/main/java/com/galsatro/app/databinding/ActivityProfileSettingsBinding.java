/*
 * Binds the activity_profile_settings layout, a LinearLayout root holding a flContent FrameLayout,
 * to typed fields. inflate builds the tree and passes its root to bind. bind returns an instance
 * when flContent is found and otherwise throws NullPointerException naming that id. The
 * coordinatorLayout field is the root itself, the same object getRoot returns.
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

public final class ActivityProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flContent;

  private ActivityProfileSettingsBinding(@NonNull LinearLayout rootView,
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
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, addView attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root throws ClassCastException if it is not a LinearLayout, before flContent
      // is looked up.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ActivityProfileSettingsBinding((LinearLayout) rootView, coordinatorLayout,
          flContent);
    }
    // id here can only be R.id.flContent, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
