/*
 * Shows one-time tutorial coachmarks and records in preferences which coachmark types have been
 * shown. showCoachmarkWhenReady waits until the anchor view is laid out, then after a delay walks
 * the view/type pairs in order and sends each one through triggerCoachmark. triggerCoachmark skips
 * a type already recorded as shown and records it only when its callback reports success, so a
 * coachmark that could not be built is tried again on a later call. showCoachmarks hands a built
 * coachmark to CoachmarkActivity inside doWhileBlockingTouches.
 */
package com.galsatro.app.features.coachmarks

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.utils.extensions.doWhileBlockingTouches

class CoachmarkManager(private val preferences: PreferencesManager) {

    fun showCoachmarks(activity: Activity, coachmarks: List<Coachmark>) {
        activity.doWhileBlockingTouches {
            CoachmarkActivity.showCoachmarks(activity, coachmarks)
        }
    }

    /**
     * The callback does the showing and returns whether it succeeded; it is not called at all for
     * a type already marked shown.
     */
    fun triggerCoachmark(
        trigger: CoachmarkTypes,
        callback: (CoachmarkTypes) -> Boolean
    ) {
        if (!triggerAlreadyShown(trigger)) {
            val success = callback(trigger)

            if (success) {
                // The key is the JVM name of the type object's class, for example
                // com.galsatro.app.features.coachmarks.CoachmarkTypes$Search$Filter, so renaming
                // or moving a type makes it count as never shown.
                preferences.setCoachmarkShown(trigger::class.java.name)
            }
        }
    }

    private fun triggerAlreadyShown(coachmark: CoachmarkTypes) =
        preferences.isCoachmarkShown(coachmark::class.java.name)

    fun showCoachmarkWhenReady(
        view: View?,
        activity: Activity?,
        coachmarks: List<Pair<View?, CoachmarkTypes>>,
        circular: Boolean = false,
        delay: Long = 400L,
        construct: ((CoachmarkTypes) -> Coachmark?)? = null
    ) {
        // A null activity or a null view makes the whole call do nothing and record nothing.
        if (activity == null) return

        view?.let { theView ->
            // If the view is not laid out yet, wait until it is.
            if (ViewCompat.isLaidOut(theView) && !theView.isLayoutRequested) {
                theView.postDelayed({
                    coachmarks.forEach {
                        // A non-null result from construct wins; a default coachmark, circular or
                        // rectangular, is built from the pair's view only when construct is absent
                        // or returns null.
                        triggerCoachmark(it.second) { trigger ->
                            val coachmark = construct?.invoke(trigger) ?: if (circular) {
                                CircularCoachmark.fromView(it.first, trigger.titleRes, trigger.textRes)
                            } else {
                                RectangularCoachmark.fromView(it.first, trigger.titleRes, trigger.textRes)
                            }

                            // A null coachmark yields false, which leaves the type unrecorded.
                            coachmark?.let {
                                showCoachmarks(
                                    activity, listOf(coachmark)
                                )
                                true
                            } ?: kotlin.run { false }
                        }
                    }
                }, delay)
            } else {
                theView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes it fire only once; otherwise every
                        // later layout pass would post another round.
                        v.removeOnLayoutChangeListener(this)

                        theView.postDelayed({
                            coachmarks.forEach {
                                triggerCoachmark(it.second) { trigger ->
                                    val coachmark = construct?.invoke(trigger)
                                        ?: if (circular) {
                                            CircularCoachmark.fromView(
                                                it.first,
                                                trigger.titleRes,
                                                trigger.textRes
                                            )
                                        } else {
                                            RectangularCoachmark.fromView(
                                                it.first,
                                                trigger.titleRes,
                                                trigger.textRes
                                            )
                                        }

                                    coachmark?.let {
                                        showCoachmarks(
                                            activity, listOf(coachmark)
                                        )
                                        true
                                    } ?: kotlin.run { false }
                                }
                            }
                        }, delay)
                    }
                })
            }
        }
    }
}
