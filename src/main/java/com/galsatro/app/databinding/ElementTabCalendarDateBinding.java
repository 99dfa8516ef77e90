/*
 * Binds the element_tab_calendar_date layout, whose views are inflated straight into a parent the
 * caller supplies instead of under a root of their own. inflate therefore requires a parent, adds
 * the layout's children to it, and binds the parent itself, so getRoot returns that parent and not
 * a view from this layout. bind then requires a ConstraintLayout rect and three text views for
 * date, day and month.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

/**
 * View binding for the element_tab_calendar_date layout, which is a merge layout inflated into a parent.
 */
public final class ElementTabCalendarDateBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever parent the children were inflated into, and bind
     * applies no cast to it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout calendarTabRect;

    @NonNull
    public final AppCompatTextView tvCalendarTabDate;

    @NonNull
    public final AppCompatTextView tvCalendarTabDay;

    @NonNull
    public final AppCompatTextView tvCalendarTabMonth;

    private ElementTabCalendarDateBinding(@NonNull View rootView,
            @NonNull ConstraintLayout calendarTabRect,
            @NonNull AppCompatTextView tvCalendarTabDate,
            @NonNull AppCompatTextView tvCalendarTabDay,
            @NonNull AppCompatTextView tvCalendarTabMonth) {
        this.rootView = rootView;
        this.calendarTabRect = calendarTabRect;
        this.tvCalendarTabDate = tvCalendarTabDate;
        this.tvCalendarTabDay = tvCalendarTabDay;
        this.tvCalendarTabMonth = tvCalendarTabMonth;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementTabCalendarDateBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check enforces the rule even for callers that ignore the NonNull
        // annotation, failing with the message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent; its return value is
        // not kept because bind works on parent.
        inflater.inflate(R.layout.element_tab_calendar_date, parent);
        // Binding the parent means the four ids are searched across all of parent's children,
        // including any it held before this call.
        return bind(parent);
    }

    @NonNull
    public static ElementTabCalendarDateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.calendarTabRect;
            ConstraintLayout calendarTabRect = ViewBindings.findChildViewById(rootView, id);
            if (calendarTabRect == null) {
                break missingId;
            }

            id = R.id.tvCalendarTabDate;
            AppCompatTextView tvCalendarTabDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarTabDate == null) {
                break missingId;
            }

            id = R.id.tvCalendarTabDay;
            AppCompatTextView tvCalendarTabDay = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarTabDay == null) {
                break missingId;
            }

            id = R.id.tvCalendarTabMonth;
            AppCompatTextView tvCalendarTabMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarTabMonth == null) {
                break missingId;
            }

            // rootView is passed through without a cast, so a root of any View subclass is
            // accepted here.
            return new ElementTabCalendarDateBinding(rootView, calendarTabRect, tvCalendarTabDate,
                    tvCalendarTabDay, tvCalendarTabMonth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
