/*
 * Lists the ways an activity can be reserved. get upper-cases the key before matching names, so
 * "phone" gives PHONE, and any unknown key gives DROPIN.
 */
package com.galsatro.app.models.data.activities

enum class ReservationType {
    MAIL,
    PHONE,
    SMS,
    DROPIN;

    companion object {
        fun get(key: String): ReservationType {
            enumValues<ReservationType>().forEach {
                if (it.name == key.uppercase())
                    return it
            }
            return DROPIN
        }
    }
}
