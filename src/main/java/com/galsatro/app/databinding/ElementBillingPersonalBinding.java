/*
 * Binds the element_billing_personal layout, a LinearLayout root, to three TextInput fields from
 * the app's shared elements. The inflate overloads inflate the layout, attach it to the parent
 * when requested, and hand the root to bind. bind looks up the three inputs in order and throws on
 * the first missing ID; when all three are present it builds the binding through the private
 * constructor.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.TextInput;

public final class ElementBillingPersonalBinding implements ViewBinding {
    /**
     * Kept private, and returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInput tiFirstName;

    @NonNull
    public final TextInput tiGender;

    @NonNull
    public final TextInput tiLastName;

    private ElementBillingPersonalBinding(@NonNull LinearLayout rootView,
            @NonNull TextInput tiFirstName, @NonNull TextInput tiGender, @NonNull TextInput tiLastName) {
        this.rootView = rootView;
        this.tiFirstName = tiFirstName;
        this.tiGender = tiGender;
        this.tiLastName = tiLastName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementBillingPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementBillingPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater would return the parent, so attach stays false and
        // addView on the next lines does it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.element_billing_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementBillingPersonalBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // id always holds the ID being searched for, so when a break leaves the block it names the
        // failed input.
        missingId:
        {
            id = R.id.tiFirstName;
            TextInput tiFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tiFirstName == null) {
                break missingId;
            }

            id = R.id.tiGender;
            TextInput tiGender = ViewBindings.findChildViewById(rootView, id);
            if (tiGender == null) {
                break missingId;
            }

            id = R.id.tiLastName;
            TextInput tiLastName = ViewBindings.findChildViewById(rootView, id);
            if (tiLastName == null) {
                break missingId;
            }

            // Only reached when all three inputs exist, and rootView must be the LinearLayout root
            // for the cast to pass.
            return new ElementBillingPersonalBinding((LinearLayout) rootView, tiFirstName, tiGender,
                    tiLastName);
        }
        // Example: if tiGender is missing, the first lookup passes, id ends as R.id.tiGender, and
        // the message ends with its name in package:id/tiGender form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
