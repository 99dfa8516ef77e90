/*
 * Single shared slot that passes an activity list along: setData stores it, and hasData reports
 * whether a non-empty list is waiting before getData takes it.
 */
package com.galsatro.app.models.data.activities

enum class ActivityDataHolder {
    INSTANCE;

    var activityList: List<Activity>?= null

    companion object {
        fun hasData(): Boolean = !(INSTANCE.activityList?.isEmpty() ?: true)

        fun setData(activityList: List<Activity>) {
            INSTANCE.activityList = activityList
        }

        // Hands the stored list out once and clears it
        fun getData(): List<Activity> {
            // apply returns the list as read before the field is cleared. The !! throws if nothing
            // was stored, so callers check hasData first.
            return INSTANCE.activityList.apply {
                INSTANCE.activityList = null
            }!!
        }
    }
}
