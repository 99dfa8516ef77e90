/*
 * Describes one limit row for a list adapter. The title serves as its identifier, and the icon
 * name is resolved to a drawable through LimitIcon.
 */
package com.galsatro.app.models.data.limits

import com.galsatro.app.features.base.adapter.ComparableViewType
import com.galsatro.app.utils.adapter.AdapterConstants

data class Limit(val icon: String?, val text: String?, val title: String) : ComparableViewType {

    override val identifier: String
        get() = title

    override fun getViewType(): Int
        = AdapterConstants.LIMITS

    /**
     * Null when icon is null or not a known name. For example, "daily" gives ic_limit_daily.
     */
    val iconRes: Int?
        get() = LimitIcon.fromString(icon)?.iconRes
}
