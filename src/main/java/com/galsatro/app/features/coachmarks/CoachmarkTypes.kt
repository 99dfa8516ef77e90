/*
 * Lists every coachmark the app can show as a sealed hierarchy of singleton objects grouped by
 * screen, each giving string resource ids for its title and message. CoachmarkManager passes these
 * ids to the default coachmark builders and uses each object's class name as its shown-once key.
 */
package com.galsatro.app.features.coachmarks

import com.galsatro.app.R

sealed class CoachmarkTypes {

    /**
     * String resource ids, read by CoachmarkManager when it builds a default circular or
     * rectangular coachmark from a view.
     */
    abstract val titleRes: Int
    abstract val textRes: Int

    sealed class Feed : CoachmarkTypes() {
        object Profile : Feed() {
            override val titleRes: Int = R.string.tutorial_feed_profile_title
            override val textRes: Int = R.string.tutorial_feed_profile_message
        }
    }

    sealed class Search : CoachmarkTypes() {
        object Filter : Search() {
            override val titleRes: Int = R.string.tutorial_search_filter_title
            override val textRes: Int = R.string.tutorial_search_filter_message
        }

        object FlexibleHours : Search() {
            override val titleRes: Int = R.string.tutorial_search_flexibleHours_title
            override val textRes: Int = R.string.tutorial_search_flexibleHours_message
        }
    }

    sealed class Activity : CoachmarkTypes() {
        /**
         * Its key ends in CoachmarkTypes$Activity$Booking, which differs from the keys of the
         * objects under the separate Booking group, so the two are tracked apart.
         */
        object Booking : Activity() {
            override val titleRes: Int = R.string.tutorial_activity_booking_title
            override val textRes: Int = R.string.tutorial_activity_booking_message
        }

        object Phone : Activity() {
            override val titleRes: Int = R.string.tutorial_activity_phone_title
            override val textRes: Int = R.string.tutorial_activity_phone_message
        }

        object DropIn : Activity() {
            override val titleRes: Int = R.string.tutorial_activity_dropIn_title
            override val textRes: Int = R.string.tutorial_activity_dropIn_message
        }
    }

    /**
     * A new object added under any group must supply both resource ids, and because it is a new
     * class it starts out unshown.
     */
    sealed class Booking : CoachmarkTypes() {
        object Requested : Booking() {
            override val titleRes: Int = R.string.tutorial_booking_requested_title
            override val textRes: Int = R.string.tutorial_booking_requested_message
        }

        object Canceled: Booking() {
            override val titleRes: Int = R.string.tutorial_booking_canceled_title
            override val textRes: Int = R.string.tutorial_booking_canceled_message
        }

        object Active: Booking() {
            override val titleRes: Int = R.string.tutorial_booking_active_title
            override val textRes: Int = R.string.tutorial_booking_active_message
        }
    }

}
