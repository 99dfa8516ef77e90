/*
 * Binds the element_text_input layout: a Material TextInputLayout and TextInputEditText, a
 * verification button and icon, an arrow icon, a FrameLayout end container and an included
 * divider. Both inflate overloads create a detached root and pass it to bind. bind resolves the
 * seven children in a fixed order, wraps the divider in its own IncludeDividerBinding, and stops
 * at the first missing id with an exception that names it. The result exposes each child as a
 * final public field, with the root ConstraintLayout behind getRoot.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galsatro.app.R;

/**
 * View binding for the element_text_input layout.
 */
public final class ElementTextInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btVerification;

    /**
     * A nested binding for the included divider; its children are reached through it rather than
     * directly from this class.
     */
    @NonNull
    public final IncludeDividerBinding divider;

    /**
     * Held as a FrameLayout, so callers can add or remove views inside it through the ViewGroup
     * methods.
     */
    @NonNull
    public final FrameLayout endContainer;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivVerification;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    /**
     * Private, so an instance exists only after bind has found all seven views.
     */
    private ElementTextInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btVerification, @NonNull IncludeDividerBinding divider,
            @NonNull FrameLayout endContainer, @NonNull AppCompatImageView ivArrow,
            @NonNull AppCompatImageView ivVerification,
            @NonNull TextInputEditText textInputEditText,
            @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.btVerification = btVerification;
        this.divider = divider;
        this.endContainer = endContainer;
        this.ivArrow = ivArrow;
        this.ivVerification = ivVerification;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        // The form with no parent: no layout params come from a parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementTextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root; the optional addView
        // below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.element_text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementTextInputBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it identifies the first
        // view that was not found.
        missingId: {
            id = R.id.btVerification;
            AppCompatButton btVerification = ViewBindings.findChildViewById(rootView, id);
            if (btVerification == null) {
                break missingId;
            }

            id = R.id.divider;
            // Looked up as a plain View because only its presence is checked here; its typed
            // children come from IncludeDividerBinding.bind.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

            id = R.id.endContainer;
            FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivVerification;
            AppCompatImageView ivVerification = ViewBindings.findChildViewById(rootView, id);
            if (ivVerification == null) {
                break missingId;
            }

            // The edit text and the TextInputLayout are found separately by their own ids, and
            // each one is required.
            id = R.id.textInputEditText;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind gets a root that is not a
            // ConstraintLayout, and this happens only after all lookups have succeeded.
            return new ElementTextInputBinding((ConstraintLayout) rootView, btVerification,
                    binding_divider, endContainer, ivArrow, ivVerification, textInputEditText,
                    textInputLayout);
        }
        // For example, a layout lacking ivArrow fails with ivArrow's resource name, because
        // btVerification, divider and endContainer were found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
