/*
 * Binds the element_banner_view layout, whose root is a RelativeLayout, to its two children: the
 * app's ContentLoadingProgress view and a WebView. inflate inflates the layout, attaches it only
 * if asked, and calls bind. bind requires both children and otherwise throws with the ID of the
 * first one it could not find.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;

public final class ElementBannerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ContentLoadingProgress contentLoadingProgress;

    @NonNull
    public final WebView webview;

    private ElementBannerViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ContentLoadingProgress contentLoadingProgress, @NonNull WebView webview) {
        this.rootView = rootView;
        this.contentLoadingProgress = contentLoadingProgress;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for LayoutParams, so the inflater returns the banner root
        // itself, which is what bind needs.
        View root = inflater.inflate(R.layout.element_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementBannerViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // id is set before each of the two lookups, so after a break it names whichever one was
        // absent.
        missingId:
        {
            id = R.id.contentLoadingProgress;
            ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgress == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Requires rootView to be the RelativeLayout root, or the cast throws
            // ClassCastException.
            return new ElementBannerViewBinding((RelativeLayout) rootView, contentLoadingProgress,
                    webview);
        }
        // Example: a layout without the WebView breaks with id equal to R.id.webview, and the
        // exception message ends with its name in package:id/webview form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
