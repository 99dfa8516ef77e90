/*
 * Maps a stored unit key to its BookingUnit; note that DAY_PASS is stored as "units".
 */
package com.galsatro.app.models.data.activities

import com.zenderio.toolkit.kotlin.Utils.extensions.valid

enum class BookingUnit (val key: String) {
    DAY_PASS ("units"),
    MINUTES("minutes");

    companion object {
        /**
         * Returns null for a key that fails valid() or matches no entry. Matching is exact and
         * case-sensitive.
         */
        fun get(key: String?) : BookingUnit? {
            if (key.valid()) {
                values().forEach{
                    if (it.key == key) {
                        return it
                    }
                }
            }
            return null
        }
    }
}
