/*
 * Keeps typed references to the views of the element_feed_news layout. Both inflate overloads
 * create the layout and pass its root to bind, which can also be called on a view inflated
 * elsewhere. bind looks up each required child by id, wraps the included divider in its own
 * binding and builds the instance. Any missing child makes bind throw rather than return a partly
 * filled binding.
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
import com.galsatro.app.features.feed.video.VideoPlayerView;
import com.galsatro.app.ui.elements.CompoundImageButton;

public final class ElementFeedNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompoundImageButton cibFeedMore;

  /**
   * Same object as the root: the root carries this id, so bind takes it by cast instead of by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clNewsHolder;

  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final AppCompatImageView ivTeaser;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final VideoPlayerView videoPlayer;

  private ElementFeedNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompoundImageButton cibFeedMore, @NonNull ConstraintLayout clNewsHolder,
      @NonNull IncludeDividerBinding divider, @NonNull AppCompatImageView ivTeaser,
      @NonNull AppCompatTextView tvDescription, @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.cibFeedMore = cibFeedMore;
    this.clNewsHolder = clNewsHolder;
    this.divider = divider;
    this.ivTeaser = ivTeaser;
    this.tvDescription = tvDescription;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFeedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFeedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent
    // while returning the layout's own root, not the parent; attaching is then done by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.element_feed_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFeedNewsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cibFeedMore;
      CompoundImageButton cibFeedMore = ViewBindings.findChildViewById(rootView, id);
      if (cibFeedMore == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id is never looked up;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clNewsHolder = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      id = R.id.ivTeaser;
      AppCompatImageView ivTeaser = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaser == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ElementFeedNewsBinding((ConstraintLayout) rootView, cibFeedMore, clNewsHolder,
          binding_divider, ivTeaser, tvDescription, videoPlayer);
    }
    // Reached only through a break, so id holds the failed lookup: a missing ivTeaser leaves id at
    // R.id.ivTeaser, the message carries its full resource name, and the views found before it are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
