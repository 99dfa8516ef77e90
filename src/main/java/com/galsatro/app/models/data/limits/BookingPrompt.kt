/*
 * Holds a booking prompt's title, text and icon as non-null strings.
 */
package com.galsatro.app.models.data.limits

class BookingPrompt(val title: String, val text: String, val icon: String)
