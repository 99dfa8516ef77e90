/*
 * Gives typed access to the views of the element_video_player layout: a player view, three image
 * views, a progress bar and two plain views under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind, and bind can also be called on a tree that was inflated
 * elsewhere. bind looks up the children by id in a fixed order and throws as soon as one is
 * absent, so a returned instance has every field set.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galsatro.app.R;

public final class ElementVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFullscreen;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ProgressBar pbVideo;

  @NonNull
  public final View vClickMask;

  @NonNull
  public final View vDarkOverlay;

  @NonNull
  public final PlayerView videoView;

  private ElementVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFullscreen, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull AppCompatImageView ivPlay, @NonNull ProgressBar pbVideo,
      @NonNull View vClickMask, @NonNull View vDarkOverlay, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.ivFullscreen = ivFullscreen;
    this.ivPlaceholder = ivPlaceholder;
    this.ivPlay = ivPlay;
    this.pbVideo = pbVideo;
    this.vClickMask = vClickMask;
    this.vDarkOverlay = vDarkOverlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes root the inflated
    // layout rather than the parent, while the parent still shapes its layout parameters. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.element_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivFullscreen;
      AppCompatImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pbVideo;
      ProgressBar pbVideo = ViewBindings.findChildViewById(rootView, id);
      if (pbVideo == null) {
        break missingId;
      }

      id = R.id.vClickMask;
      View vClickMask = ViewBindings.findChildViewById(rootView, id);
      if (vClickMask == null) {
        break missingId;
      }

      id = R.id.vDarkOverlay;
      View vDarkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vDarkOverlay == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; a root of another
      // type fails with a ClassCastException instead.
      return new ElementVideoPlayerBinding((ConstraintLayout) rootView, ivFullscreen,
          ivPlaceholder, ivPlay, pbVideo, vClickMask, vDarkOverlay, videoView);
    }
    // Only a break reaches this line, so id is the first id that was not found: if ivPlay is
    // absent, the message names its resource even when videoView is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
