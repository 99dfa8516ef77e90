/*
 * Turns a Booking into a Google Fit session insert request. The first activity category picks the
 * Fit activity string through a fixed slug table. The booking's start sets the start time. The end
 * time falls back to a fixed length when no end is given or when the booking is a day pass. The
 * result pairs the built Session with one workout exercise data type entry.
 */
package com.galsatro.app.utils.google

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.utils.google.fitness.session.InsertSession
import java.util.concurrent.TimeUnit

class GoogleFitBookingWrapper(private val booking: Booking) {

    companion object {
        fun getInsertSessionObject(completedWorkout: Booking): InsertSession {
            return GoogleFitBookingWrapper(completedWorkout).getInsertSessionObject()
        }
    }

    fun getInsertSessionObject(): InsertSession {

        val activity = booking.activity

        // Takes the string form of the first category. It is an empty string when the activity,
        // its categories or the first entry is missing, and an empty slug ends as "other".
        val categorySlug = activity?.categories?.takeIf { it.size() > 0 }?.get(0)?.toString() ?: ""

        // Quote characters are removed from the string form before mapping, so a quoted value such
        // as "fit-yoga" in quotes maps like fit-yoga.
        val fit = convertWorkoutCategoryToGoogleFit(categorySlug.replace("\"", ""))

        // Timestamps are in milliseconds. A normal booking uses its end, or start plus 3,600,000
        // (one hour) when the end is missing. A day pass always ends at start plus 7,200,000 (two
        // hours) and ignores any end.
        val end = if (!booking.isDayPass) {
            booking.end?.iso?.time ?: booking.start.iso.time + 60 * 60 * 1000
        } else {
            booking.start.iso.time + 2 * 60 * 60 * 1000
        }

        // The booking's object id becomes the session identifier. The name prefers categoryName
        // and falls back to categoryNameFallback.
        val session = Session.Builder()
                .setName(activity?.categoryName ?: activity?.categoryNameFallback)
                .setIdentifier(booking.objectId)
                .setActivity(fit)
                .setStartTime(booking.start.iso.time, TimeUnit.MILLISECONDS)
                .setEndTime(end, TimeUnit.MILLISECONDS)
                .build()

        val builder = listOf(DataType.TYPE_WORKOUT_EXERCISE to 1)
        return InsertSession(session, builder)
    }

    private fun convertWorkoutCategoryToGoogleFit(slug: String): String {
        // The first dash-separated segment of the slug is a prefix and is dropped
        val slugsFit = slug.split("-")
        // A slug without a dash is kept whole, so "yoga" stays "yoga". A slug with dashes drops
        // only its first segment: "x-bouldern-klettern" rejoins to "bouldern-klettern".
        val cleanSlug = when {
            slugsFit.size > 1 -> slugsFit.drop(1)
            else -> slugsFit
        }.joinToString("-")
        // Matching is case-insensitive. Any slug not listed, including the empty one, maps to
        // "other".
        return when (cleanSlug.toLowerCase()) {
            "crosstraining" -> "crossfit"
            "zirkeltraining" -> "circuit_training"
            "reiten" -> "horseback_riding"
            "ems" -> "interval_training.high_intensity"
            "fitnesskurse" -> "interval_training"
            "cardio" -> "interval_training"
            "feldenkrais" -> "other"
            "dance" -> "dancing"
            "krafttraining" -> "strength_training"
            "yoga" -> "yoga"
            "meditation" -> "meditation"
            "squash" -> "squash"
            "qigong" -> "yoga"
            "pilates" -> "pilates"
            "zumba" -> "zumba"
            "kampfkunst" -> "martial_arts"
            "english" -> "other"
            "racketsport" -> "racquetball"
            "bouldern-klettern" -> "rock_climbing"
            "tennis" -> "tennis"
            "boxen" -> "boxing"
            "frauen" -> "other"
            "beachvolleyball" -> "volleyball.beach"
            "beachtennis" -> "tennis"
            "ballsport" -> "team_sports"
            "opencourts" -> "team_sports"
            "outdoor" -> "other"
            "wassersport" -> "other"
            "sommersport" -> "other"
            "vibrationstraining" -> "other"
            "golf" -> "golf"
            "t-r-x" -> "strength_training"
            "fitnessstudio" -> "strength_training"
            "kaeltetherapie" -> "other"
            "cycling" -> "biking.spinning"
            "bikram-und-hot-yoga" -> "yoga"
            "bootcamp" -> "interval_training.high_intensity"
            else -> "other"
        }
    }
}
