/*
 * Binds the element_video layout: a VideoView, a thumbnail, play and fullscreen icons, two
 * progress bars and an overlay view. Either inflate overload produces a detached root and passes
 * it to bind. bind checks the seven ids in order and builds the holder only when all are present;
 * otherwise it throws with the resource name of the first missing id. The fields hold framework
 * android.widget types rather than AppCompat ones.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

/**
 * View binding for the element_video layout.
 */
public final class ElementVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound from a different id than progressBar; both fields share the ProgressBar type, so the
     * compiler cannot catch it if one is used in place of the other.
     */
    @NonNull
    public final ProgressBar progressBarLoading;

    /**
     * Held as a plain View, so only the base View methods apply to it without a cast.
     */
    @NonNull
    public final View videoOverlay;

    @NonNull
    public final VideoView videoView;

    /**
     * Private, so every instance comes from bind after all seven lookups have succeeded.
     */
    private ElementVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivFullscreen, @NonNull ImageView ivPlay,
            @NonNull ImageView ivThumbnail, @NonNull ProgressBar progressBar,
            @NonNull ProgressBar progressBarLoading, @NonNull View videoOverlay,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.ivFullscreen = ivFullscreen;
        this.ivPlay = ivPlay;
        this.ivThumbnail = ivThumbnail;
        this.progressBar = progressBar;
        this.progressBarLoading = progressBarLoading;
        this.videoOverlay = videoOverlay;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root stays detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned for bind; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.element_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementVideoBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out of this block with id still set to that lookup's value,
        // which skips construction and goes to the throw.
        missingId: {
            id = R.id.ivFullscreen;
            ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarLoading;
            ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoading == null) {
                break missingId;
            }

            id = R.id.videoOverlay;
            View videoOverlay = ViewBindings.findChildViewById(rootView, id);
            if (videoOverlay == null) {
                break missingId;
            }

            id = R.id.videoView;
            // The VideoView is looked up last, so its absence is reported only when all six
            // earlier views exist.
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, after
            // every child has already been found.
            return new ElementVideoBinding((ConstraintLayout) rootView, ivFullscreen, ivPlay,
                    ivThumbnail, progressBar, progressBarLoading, videoOverlay, videoView);
        }
        // Resolves the failed id to its resource name so the NullPointerException message names
        // the view, for example ivPlay when only ivFullscreen was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
