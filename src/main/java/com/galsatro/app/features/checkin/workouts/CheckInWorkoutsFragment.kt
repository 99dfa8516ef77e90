package com.galsatro.app.features.checkin.workouts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Build
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

import com.galsatro.app.R
import com.galsatro.app.utils.extensions.hide

fun ProgressBar.animateToSection(section: DummyLoadingProgressBarSection) {
	val previousUpdate = this.getTag(R.id.progressBarTagDuration) as? Int ?: 0
	val nextUpdate = section.nextProgressUpdate(previousUpdate)
	// Progress only moves forward; a section whose next step is at or below the stored value is
	// ignored, which also drops repeated calls for the same section.
	if (nextUpdate <= previousUpdate) return

	this.setTag(R.id.progressBarTagDuration, nextUpdate)

	// Reaching the last section's progress switches to an accelerating finish and resets the bar
	// when the animation ends.
	val lastSection = nextUpdate == DummyLoadingProgressBarSection.Section_LAST.progress
	val animator = ObjectAnimator.ofInt(this, "progress", this.progress, nextUpdate)
	animator.duration = section.durationFromProgress(nextUpdate)

	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) animator.interpolator = if (lastSection) AccelerateInterpolator(4f) else DecelerateInterpolator(4f)
	animator.removeAllListeners()
	animator.addListener(object : AnimatorListenerAdapter() {
		override fun onAnimationEnd(animation: Animator) {
			if (lastSection) {
				this@animateToSection.progress = DummyLoadingProgressBarSection.Section_LAST.progress
				// Clearing both tags lets a later run start again from zero progress.
				this@animateToSection.setTag(R.id.progressBarTagDuration, null)
				this@animateToSection.setTag(R.id.progressBarTagAnimator, null)
				this@animateToSection.hide(false)
			}
		}
	})

	// The previous animator is ended before the new one starts so two animators never drive
	// progress at the same time; its end listener still runs.
	val oldAnimator = this.getTag(R.id.progressBarTagAnimator) as? ObjectAnimator
	oldAnimator?.run {
		end()
		cancel()
	}

	this.setTag(R.id.progressBarTagAnimator, animator)
	animator.start()
}
