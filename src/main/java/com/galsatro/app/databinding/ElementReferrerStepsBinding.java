/*
 * Binds the element_referrer_steps layout to typed references: three check icons, six text views
 * and two plain line views, all of them required. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind resolves every child id once, in a fixed order, and builds a holder whose final
 * public fields point at those views. The root itself is reachable only through getRoot.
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
 * View binding for the element_referrer_steps layout.
 */
public final class ElementReferrerStepsBinding implements ViewBinding {
    /**
     * The root passed to bind, held as a ConstraintLayout because bind casts it before
     * constructing; it is private, so callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCheck1;

    @NonNull
    public final AppCompatImageView ivCheck2;

    @NonNull
    public final AppCompatImageView ivCheck3;

    @NonNull
    public final AppCompatTextView tvRedeemAmount;

    @NonNull
    public final AppCompatTextView tvRedeemDescription;

    @NonNull
    public final AppCompatTextView tvReferrerDescriptionThree;

    @NonNull
    public final AppCompatTextView tvReferrerDescriptionTwo;

    @NonNull
    public final AppCompatTextView tvReferrerTitleThree;

    @NonNull
    public final AppCompatTextView tvReferrerTitleTwo;

    /**
     * viewLine1 and viewLine2 are typed only as View, so nothing beyond the base View methods is
     * available on them without a cast.
     */
    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    /**
     * Private, so every instance comes from bind, which has already found all eleven views before
     * calling it.
     */
    private ElementReferrerStepsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCheck1, @NonNull AppCompatImageView ivCheck2,
            @NonNull AppCompatImageView ivCheck3, @NonNull AppCompatTextView tvRedeemAmount,
            @NonNull AppCompatTextView tvRedeemDescription,
            @NonNull AppCompatTextView tvReferrerDescriptionThree,
            @NonNull AppCompatTextView tvReferrerDescriptionTwo,
            @NonNull AppCompatTextView tvReferrerTitleThree,
            @NonNull AppCompatTextView tvReferrerTitleTwo, @NonNull View viewLine1,
            @NonNull View viewLine2) {
        this.rootView = rootView;
        this.ivCheck1 = ivCheck1;
        this.ivCheck2 = ivCheck2;
        this.ivCheck3 = ivCheck3;
        this.tvRedeemAmount = tvRedeemAmount;
        this.tvRedeemDescription = tvRedeemDescription;
        this.tvReferrerDescriptionThree = tvReferrerDescriptionThree;
        this.tvReferrerDescriptionTwo = tvReferrerDescriptionTwo;
        this.tvReferrerTitleThree = tvReferrerTitleThree;
        this.tvReferrerTitleTwo = tvReferrerTitleTwo;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, so this is the view a caller adds
        // to a hierarchy, not any child field.
        return rootView;
    }

    @NonNull
    public static ElementReferrerStepsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the layout is inflated with no parent layout params
        // and stays detached; the caller must add getRoot to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementReferrerStepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root, which is
        // what bind needs; parent only supplies layout params.
        View root = inflater.inflate(R.layout.element_referrer_steps, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementReferrerStepsBinding bind(@NonNull View rootView) {
        // Holds the id of the last lookup, so after a break it names the view that was not found.
        int id;
        // Each lookup breaks out of this labeled block at the first null; reaching the return
        // means all eleven views were found.
        missingId: {
            id = R.id.ivCheck1;
            // ViewBindings.findChildViewById searches below rootView for the id and returns null
            // when it is absent, which is what triggers the break.
            AppCompatImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck1 == null) {
                break missingId;
            }

            id = R.id.ivCheck2;
            AppCompatImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck2 == null) {
                break missingId;
            }

            id = R.id.ivCheck3;
            AppCompatImageView ivCheck3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck3 == null) {
                break missingId;
            }

            id = R.id.tvRedeemAmount;
            AppCompatTextView tvRedeemAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemAmount == null) {
                break missingId;
            }

            id = R.id.tvRedeemDescription;
            AppCompatTextView tvRedeemDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemDescription == null) {
                break missingId;
            }

            id = R.id.tvReferrerDescriptionThree;
            AppCompatTextView tvReferrerDescriptionThree = ViewBindings.findChildViewById(rootView, id);
            if (tvReferrerDescriptionThree == null) {
                break missingId;
            }

            id = R.id.tvReferrerDescriptionTwo;
            AppCompatTextView tvReferrerDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvReferrerDescriptionTwo == null) {
                break missingId;
            }

            id = R.id.tvReferrerTitleThree;
            AppCompatTextView tvReferrerTitleThree = ViewBindings.findChildViewById(rootView, id);
            if (tvReferrerTitleThree == null) {
                break missingId;
            }

            id = R.id.tvReferrerTitleTwo;
            AppCompatTextView tvReferrerTitleTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvReferrerTitleTwo == null) {
                break missingId;
            }

            id = R.id.viewLine1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.viewLine2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after
            // every child was found.
            return new ElementReferrerStepsBinding((ConstraintLayout) rootView, ivCheck1, ivCheck2,
                    ivCheck3, tvRedeemAmount, tvRedeemDescription, tvReferrerDescriptionThree,
                    tvReferrerDescriptionTwo, tvReferrerTitleThree, tvReferrerTitleTwo, viewLine1,
                    viewLine2);
        }
        // Turns the numeric id into its resource name for the message; for example, a layout that
        // has ivCheck1 but lacks ivCheck2 reports ivCheck2, because lookups stop at the first
        // miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
