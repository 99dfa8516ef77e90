/*
 * Holds a country code and prefix as a list item whose view type is always
 * AdapterConstants.COUNTRY.
 */
package com.galsatro.app.models.data.country

import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.ViewType

data class CountryFlagModel(
    val code: String,
    val prefix: String,
) : ViewType {
    override fun getViewType(): Int
        = AdapterConstants.COUNTRY
}
