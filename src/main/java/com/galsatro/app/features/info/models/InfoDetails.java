package com.galsatro.app.features.info.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What the info screen's header shows for an activity, partner or category: the cover image with
 * its fallback drawable, the logo, and the title with its fallback.
 */
public interface InfoDetails {

    @Nullable
    String getImageUrl();

    @DrawableRes
    int getImageUrlFallback();

    @Nullable
    String getLogoUrl();

    @Nullable
    String getCategoryName();

    /**
     * The title when getCategoryName gives nothing, so this one must never be null.
     */
    @NonNull
    String getCategoryNameFallback();
}
