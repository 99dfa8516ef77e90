package com.galsatro.app.models.data.shared;

import android.content.Context;

/**
 * Contract for items shown in selectable lists; context may be null for names needing no
 * resources. Kotlin callers read id and isSelected as properties or call the methods.
 */
public interface BaseListInterface {
    /**
     * Implementations that need resources must check context for null before using it.
     */
    String concreteName(Context context);
    String getId();
    boolean isSelected();
    void setSelected(boolean selected);
}
