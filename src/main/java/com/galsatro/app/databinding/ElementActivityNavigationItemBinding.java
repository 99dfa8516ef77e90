/*
 * Binds the element_activity_navigation_item layout, a ConstraintLayout root with ten child views,
 * to typed fields. Its children are four image views, five text views and a FrameLayout holder.
 * Both inflate overloads inflate the layout, optionally attach it, and pass it to bind. bind looks
 * up each child by ID in declaration order. On the first absent child it stops and throws with
 * that ID's resource name. Otherwise it builds the binding through the private constructor, and
 * callers then read the views from the public final fields.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementActivityNavigationItemBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, already typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClickIcon;

    public final AppCompatImageView ivFavorited;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final AppCompatImageView ivWorkoutIndicator;

    @NonNull
    public final FrameLayout rightContentHolder;

    @NonNull
    public final AppCompatTextView textViewAddress;

    @NonNull
    public final AppCompatTextView textViewName;

    @NonNull
    public final AppCompatTextView textViewPartner;

    @NonNull
    public final AppCompatTextView textViewStatus;

    @NonNull
    public final AppCompatTextView textViewTime;

    /**
     * Private, so the only way to get an instance is bind, which has already checked every
     * argument, ivFavorited included.
     */
    private ElementActivityNavigationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClickIcon, AppCompatImageView ivFavorited,
            @NonNull AppCompatImageView ivStatus, @NonNull AppCompatImageView ivWorkoutIndicator,
            @NonNull FrameLayout rightContentHolder, @NonNull AppCompatTextView textViewAddress,
            @NonNull AppCompatTextView textViewName, @NonNull AppCompatTextView textViewPartner,
            @NonNull AppCompatTextView textViewStatus, @NonNull AppCompatTextView textViewTime) {
        this.rootView = rootView;
        this.ivClickIcon = ivClickIcon;
        this.ivFavorited = ivFavorited;
        this.ivStatus = ivStatus;
        this.ivWorkoutIndicator = ivWorkoutIndicator;
        this.rightContentHolder = rightContentHolder;
        this.textViewAddress = textViewAddress;
        this.textViewName = textViewName;
        this.textViewPartner = textViewPartner;
        this.textViewStatus = textViewStatus;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementActivityNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementActivityNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater, because inflating with attach set to true
        // returns the parent rather than the layout root that bind needs.
        View root = inflater.inflate(R.layout.element_activity_navigation_item, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementActivityNavigationItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Every lookup writes its target into id first, so after a break id identifies the missing
        // view and the code after the block can name it.
        missingId:
        {
            id = R.id.ivClickIcon;
            AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClickIcon == null) {
                break missingId;
            }

            // Checked exactly like the annotated fields, so a layout without ivFavorited cannot be
            // bound.
            id = R.id.ivFavorited;
            AppCompatImageView ivFavorited = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorited == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ivWorkoutIndicator;
            AppCompatImageView ivWorkoutIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkoutIndicator == null) {
                break missingId;
            }

            id = R.id.rightContentHolder;
            FrameLayout rightContentHolder = ViewBindings.findChildViewById(rootView, id);
            if (rightContentHolder == null) {
                break missingId;
            }

            id = R.id.textViewAddress;
            AppCompatTextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddress == null) {
                break missingId;
            }

            id = R.id.textViewName;
            AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.textViewPartner;
            AppCompatTextView textViewPartner = ViewBindings.findChildViewById(rootView, id);
            if (textViewPartner == null) {
                break missingId;
            }

            id = R.id.textViewStatus;
            AppCompatTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatus == null) {
                break missingId;
            }

            id = R.id.textViewTime;
            AppCompatTextView textViewTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTime == null) {
                break missingId;
            }

            // All ten lookups succeeded; the cast additionally requires rootView to be the
            // ConstraintLayout root of this layout.
            return new ElementActivityNavigationItemBinding((ConstraintLayout) rootView, ivClickIcon,
                    ivFavorited, ivStatus, ivWorkoutIndicator, rightContentHolder, textViewAddress,
                    textViewName, textViewPartner, textViewStatus, textViewTime);
        }
        // Example: with ivStatus missing, the block breaks after ivClickIcon and ivFavorited pass,
        // and the message ends with the name of R.id.ivStatus in package:id/ivStatus form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
