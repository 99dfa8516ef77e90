/*
 * Keeps typed references to the views of the element_feed_participant layout: a round participant
 * image, a status icon and a name text. Both inflate overloads hand the inflated root to bind,
 * which checks the three children in order and throws for the first one absent, so a returned
 * binding has every field set.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ElementFeedParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivParticipant;

  @NonNull
  public final AppCompatImageView ivParticipantStatus;

  /**
   * Alias of the root view, which carries this id; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout participantHolder;

  @NonNull
  public final AppCompatTextView tvParticipantName;

  private ElementFeedParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivParticipant, @NonNull AppCompatImageView ivParticipantStatus,
      @NonNull ConstraintLayout participantHolder, @NonNull AppCompatTextView tvParticipantName) {
    this.rootView = rootView;
    this.ivParticipant = ivParticipant;
    this.ivParticipantStatus = ivParticipantStatus;
    this.participantHolder = participantHolder;
    this.tvParticipantName = tvParticipantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFeedParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFeedParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind with params made for parent;
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.element_feed_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFeedParticipantBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivParticipant;
      CircleImageView ivParticipant = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipant == null) {
        break missingId;
      }

      id = R.id.ivParticipantStatus;
      AppCompatImageView ivParticipantStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipantStatus == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only its descendants, so it
      // is cast; a root of any other type throws ClassCastException here.
      ConstraintLayout participantHolder = (ConstraintLayout) rootView;

      id = R.id.tvParticipantName;
      AppCompatTextView tvParticipantName = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantName == null) {
        break missingId;
      }

      return new ElementFeedParticipantBinding((ConstraintLayout) rootView, ivParticipant,
          ivParticipantStatus, participantHolder, tvParticipantName);
    }
    // id still names the lookup that broke out; if only tvParticipantName is absent, the message
    // names that id even though both images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
