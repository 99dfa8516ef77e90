/*
 * Keeps typed references to the two children of the element_feed_participants layout, an image
 * container and a text view. inflate passes the new root to bind, which looks up both by id in
 * order and throws naming the first one absent; the root itself must be a ConstraintLayout.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementFeedParticipantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final AppCompatTextView tvParticipants;

  private ElementFeedParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageHolder, @NonNull AppCompatTextView tvParticipants) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
    this.tvParticipants = tvParticipants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFeedParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFeedParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root, not parent, is returned because attachToRoot is false; parent, if given,
    // only shapes the layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.element_feed_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFeedParticipantsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageHolder;
      FrameLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.tvParticipants;
      AppCompatTextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      // The root type is not checked beforehand: a root of another type throws ClassCastException
      // only after both lookups succeed.
      return new ElementFeedParticipantsBinding((ConstraintLayout) rootView, imageHolder,
          tvParticipants);
    }
    // For example, if imageHolder is missing, tvParticipants is never looked up and the message
    // names imageHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
