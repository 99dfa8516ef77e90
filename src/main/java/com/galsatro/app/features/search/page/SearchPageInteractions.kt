/*
 * Defines the callbacks a search page uses to read the active tab, report results and counts per
 * ActivityType, and advance the day.
 */
package com.galsatro.app.features.search.page

interface SearchPageInteractions
{
    fun getActiveTab(): Int

    fun resetResolvedResults()

    fun resolvedSearch(hasResults: Boolean, activityType: ActivityType)

    fun setResultsCount(count: Int, type: ActivityType)

    fun setNextDay()
}
