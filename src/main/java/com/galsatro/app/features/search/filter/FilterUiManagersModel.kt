/*
 * Carries the three selectable lists of categories, partners and participation modes for the
 * filter screen.
 */
package com.galsatro.app.features.search.filter

import com.galsatro.app.models.data.shared.BaseListInterface

data class FilterUiManagersModel(
        val listCategories: List<BaseListInterface>,
        val listPartners: List<BaseListInterface>,
        val listParticipationMode: List<BaseListInterface>
)
