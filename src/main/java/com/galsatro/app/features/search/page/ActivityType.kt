/*
 * Maps each activity category to a query name string; BOTH joins the infrastructure and course
 * names with a comma.
 */
package com.galsatro.app.features.search.page

enum class ActivityType(val queryName: String)
{
    COURSE("course"),
    INFRASTRUCTURE("infrastructure"),
    BOTH("infrastructure,course"),
    PARTNERS("partners")
}
