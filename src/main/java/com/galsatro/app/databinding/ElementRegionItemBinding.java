/*
 * Binds the element_region_item layout to its radio button and an included divider, and requires
 * both. Either inflate overload ends in bind, which looks up the divider first, wraps it in an
 * IncludeDividerBinding, then finds the radio button and stores both next to the ConstraintLayout
 * root.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

/**
 * View binding for the element_region_item layout: a radio button and a divider.
 */
public final class ElementRegionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than the raw view, so the divider's own children are reached through
     * this field.
     */
    @NonNull
    public final IncludeDividerBinding childDivider;

    @NonNull
    public final AppCompatRadioButton radioButton;

    private ElementRegionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeDividerBinding childDivider,
            @NonNull AppCompatRadioButton radioButton) {
        this.rootView = rootView;
        this.childDivider = childDivider;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementRegionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back for bind; parent only
        // supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.element_region_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementRegionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.childDivider;
            View childDivider = ViewBindings.findChildViewById(rootView, id);
            if (childDivider == null) {
                break missingId;
            }
            // The included view is passed to IncludeDividerBinding.bind as that binding's root, so
            // it works on the divider subtree and not on this layout's root.
            IncludeDividerBinding binding_childDivider = IncludeDividerBinding.bind(childDivider);

            id = R.id.radioButton;
            AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            return new ElementRegionItemBinding((ConstraintLayout) rootView, binding_childDivider,
                    radioButton);
        }
        // id still holds the lookup that returned null, for example childDivider when the include
        // is absent, and its resource name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
