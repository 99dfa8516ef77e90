/*
 * Holds a list of activities with a total count and a string-to-string parameter map.
 */
package com.galsatro.app.models.data.shared

import com.galsatro.app.models.data.activities.Activity

data class UnwrappedResponse(val activities: List<Activity>,
                             val total: Int,
                             val params: HashMap<String, String>)
