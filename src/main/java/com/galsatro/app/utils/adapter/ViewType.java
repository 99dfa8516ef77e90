package com.galsatro.app.utils.adapter;

/**
 * A list item reports which AdapterConstants id picks its delegate. Kotlin callers read viewType
 * as a property or call the method.
 */
public interface ViewType {
    /**
     * Items that return the same id are drawn by the same delegate.
     */
    int getViewType();
}
