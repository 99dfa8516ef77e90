/*
 * Full-screen activity that shows batches of coachmarks over the current screen. Each batch goes
 * to the overlay view, which gets the coachmarks for their hole shapes, and each coachmark adds
 * its own label view to the root. A tap on the root or Back switches to the next batch queued by
 * onNewIntent, or ends the activity when the queue is empty.
 */
package com.galsatro.app.features.coachmarks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.galsatro.app.R
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.utils.extensions.finishWithoutTransition
import com.galsatro.app.utils.extensions.makeStatusBarTransparent
import com.galsatro.app.utils.extensions.setStatusBarColor

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_coachmark.*

import org.jetbrains.anko.intentFor

class CoachmarkActivity : RxBaseActivity() {
    companion object {
        const val COACHMARKS_EXTRA = "COACHMARKS_EXTRA"

        fun showCoachmarks(activity: Activity, coachmarks: List<Coachmark>) {
            val intent = activity.intentFor<CoachmarkActivity>(
                    COACHMARKS_EXTRA to coachmarks
            )
            // No animation, so the overlay appears at once over the calling screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
        }
    }

    var coachmarks: List<Coachmark> = emptyList()
    /**
     * Batches delivered through onNewIntent, shown oldest first.
     */
    private val queuedCoachmarks: MutableList<List<Coachmark>> = mutableListOf()
    /**
     * Labels added for the current batch, kept so the next draw can remove them from the root.
     */
    private val coachmarkTextLabels: MutableList<View> = mutableListOf()

    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is required: the non-nullable cast fails when it is missing.
        this.coachmarks = intent.extras?.get(COACHMARKS_EXTRA) as List<Coachmark>

        setContentView(R.layout.activity_coachmark)

        // Kept in disposables so onDestroy can dispose it.
        disposables.add(makeStatusBarTransparent().subscribe())
        setStatusBarColor(ContextCompat.getColor(this, R.color.transparent))

        drawCoachmarks()

        uiTransparentRoot.setOnClickListener { showNextCoachmarksOrFinish() }
    }

    override fun onNewIntent(intent: Intent?) {
        (intent?.extras?.get(COACHMARKS_EXTRA) as? List<Coachmark>)?.let { queuedCoachmarks.add(it) }
        super.onNewIntent(intent)
    }

    private fun drawCoachmarks() {
        drawSemiTransparentOverlay()
        drawTextLabels()
    }

    private fun drawSemiTransparentOverlay() {
        uiCoachmarkOverlay?.coachmarks = coachmarks
    }

    private fun drawTextLabels() {
        // Old labels are removed before the new batch's labels are added, so batches do not stack.
        coachmarkTextLabels.forEach { uiTransparentRoot?.removeView(it) }
        coachmarks.forEach {
            val (textView, layoutParams) = it.getTextView(this)
            uiTransparentRoot?.addView(textView, layoutParams)
            coachmarkTextLabels.add(textView)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back goes through the same advance step as a tap.
        showNextCoachmarksOrFinish()
    }

    private fun showNextCoachmarksOrFinish() {
        if (queuedCoachmarks.isEmpty()) finishWithoutTransition()
        else {
            // Takes the oldest queued batch and redraws both overlay and labels.
            coachmarks = queuedCoachmarks.removeAt(0)
            drawCoachmarks()
        }
    }

    override fun onDestroy() {
        // Disposes the status bar subscription before the activity is torn down.
        disposables.clear()
        super.onDestroy()
    }
}
