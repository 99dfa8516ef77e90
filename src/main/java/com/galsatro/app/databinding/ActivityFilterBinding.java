/*
 * Binds the filter layout: a LinearLayout root carrying confirm and reset buttons and a
 * FrameLayout content area. bind looks up the two buttons and then the content frame by id, stops
 * at the first one missing and throws with its resource name. The root is exposed a second time as
 * holder.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final AppCompatButton btReset;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout holder;

  private ActivityFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btConfirm,
      @NonNull AppCompatButton btReset, @NonNull FrameLayout flContent,
      @NonNull LinearLayout holder) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btReset = btReset;
    this.flContent = flContent;
    this.holder = holder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout parameters without being attached here; addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // The order btConfirm, btReset, flContent decides which id is reported when several are
    // absent. With both buttons missing, only btConfirm is named, because id still holds it at the
    // break.
    missingId: {
      id = R.id.btConfirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btReset;
      AppCompatButton btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // holder is the root itself, cast rather than found, so the root must be a LinearLayout or
      // this line throws ClassCastException.
      LinearLayout holder = (LinearLayout) rootView;

      return new ActivityFilterBinding((LinearLayout) rootView, btConfirm, btReset, flContent,
          holder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
