package com.galsatro.app.utils.adapter

/**
 * List item that HeaderDelegateAdapter shows as a section title.
 */
data class HeaderContent(val content: String) : ViewType {
    /**
     * Must equal the id HeaderDelegateAdapter is registered under.
     */
    override fun getViewType(): Int = AdapterConstants.HEADER
}
