/*
 * Binds the element_user_action_item layout: a title, a description, two icons, an included
 * divider and a holder field. bind looks up and wraps the divider first, then takes the root
 * itself as holder, then resolves the other four views. It throws with the missing id's name at
 * the first view it cannot find. Because holder and the root are the same object, getRoot and
 * holder return the same ConstraintLayout.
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

/**
 * View binding for the element_user_action_item layout.
 */
public final class ElementUserActionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeDividerBinding divider;

    /**
     * The same object that getRoot returns, not a separate child, so any change made through one
     * is seen through the other.
     */
    @NonNull
    public final ConstraintLayout holder;

    @NonNull
    public final AppCompatImageView ivClickIcon;

    @NonNull
    public final AppCompatImageView ivUserActionIcon;

    @NonNull
    public final AppCompatTextView tvUserActionDescription;

    @NonNull
    public final AppCompatTextView tvUserActionTitle;

    /**
     * Takes rootView and holder as separate parameters, although bind passes the same view for
     * both.
     */
    private ElementUserActionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeDividerBinding divider, @NonNull ConstraintLayout holder,
            @NonNull AppCompatImageView ivClickIcon, @NonNull AppCompatImageView ivUserActionIcon,
            @NonNull AppCompatTextView tvUserActionDescription,
            @NonNull AppCompatTextView tvUserActionTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.holder = holder;
        this.ivClickIcon = ivClickIcon;
        this.ivUserActionIcon = ivUserActionIcon;
        this.tvUserActionDescription = tvUserActionDescription;
        this.tvUserActionTitle = tvUserActionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementUserActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places getRoot into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementUserActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind receives the layout's root; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.element_user_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementUserActionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The divider view becomes the root of its own IncludeDividerBinding, which handles
            // the divider subtree.
            IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

            // The root view itself is the holder
            ConstraintLayout holder = (ConstraintLayout) rootView;

            // The holder cast has already run by this point, so a root that is not a
            // ConstraintLayout throws ClassCastException before this lookup or any later one is
            // tried.
            id = R.id.ivClickIcon;
            AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClickIcon == null) {
                break missingId;
            }

            id = R.id.ivUserActionIcon;
            AppCompatImageView ivUserActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUserActionIcon == null) {
                break missingId;
            }

            id = R.id.tvUserActionDescription;
            AppCompatTextView tvUserActionDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvUserActionDescription == null) {
                break missingId;
            }

            id = R.id.tvUserActionTitle;
            AppCompatTextView tvUserActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUserActionTitle == null) {
                break missingId;
            }

            // The same cast is repeated for the root field, so rootView and holder end up
            // referring to one object.
            return new ElementUserActionItemBinding((ConstraintLayout) rootView, binding_divider,
                    holder, ivClickIcon, ivUserActionIcon, tvUserActionDescription,
                    tvUserActionTitle);
        }
        // id is the lookup that failed, for example ivClickIcon when only the divider was found,
        // and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
