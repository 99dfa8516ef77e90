/*
 * Sets up the shared frame for check-in result screens. It inflates the workouts layout, makes
 * room for the status bar above the app bar and the top progress bar, and wires the close button
 * to finish the activity. A collapse/expand listener on the app bar cross-fades two header
 * contents. The three content containers get every LayoutTransition type, so rows that are added
 * or removed animate. Subclasses get all of this by calling super.onViewCreated before they fill
 * the lists.
 */
package com.galsatro.app.features.checkin.workouts

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.statusBarHeight
import com.galsatro.app.utils.extensions.onCollapseExpand
import com.galsatro.app.utils.extensions.setPadding

open class CheckInResultListFragment : RxBaseFragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return setView(R.layout.fragment_checkin_workouts, inflater, container)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		//Status bar offset
		view?.findViewById<ProgressBar>(R.id.topProgressBar)?.addStatusBarOffset()
		// The app bar grows by the status bar height and takes the same amount as top padding, so
		// its content keeps its size and sits below the status bar; without a context both offsets
		// are 0.
		view?.findViewById<AppBarLayout>(R.id.appBarLayout)?.run {
			layoutParams?.run { height += context?.statusBarHeight ?: 0 }
		}
		view?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setPadding(top = context?.statusBarHeight ?: 0)

		//Header fadein and fadeout
		view?.findViewById<AppBarLayout>(R.id.appBarLayout)?.onCollapseExpand(view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)) { collapse ->
			if (collapse) collapseToolbar()
			else expandToolbar()
		}

		// Closing ends the hosting activity as a whole.
		view?.findViewById<AppCompatImageButton>(R.id.ibClose)?.setOnClickListener { activity?.finish() }

		//Set layout transitions
		view?.findViewById<LinearLayout>(R.id.workoutsHolder)?.layoutTransition?.enableTransitionType(LayoutTransition.DISAPPEARING)
		// Each block acts only if the layout already gave the container a LayoutTransition;
		// otherwise the safe call skips it. CHANGING is off by default in LayoutTransition, so
		// enabling it lets size changes that are not caused by adding or removing children animate
		// too.
		view?.findViewById<LinearLayout>(R.id.workoutsHolder)?.layoutTransition?.enableTransitionType(LayoutTransition.APPEARING)
		view?.findViewById<LinearLayout>(R.id.workoutsHolder)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
		view?.findViewById<LinearLayout>(R.id.workoutsHolder)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
		view?.findViewById<LinearLayout>(R.id.workoutsHolder)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)

		view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.layoutTransition?.enableTransitionType(LayoutTransition.DISAPPEARING)
		view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.layoutTransition?.enableTransitionType(LayoutTransition.APPEARING)
		view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
		view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
		view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)

		view?.findViewById<LinearLayout>(R.id.holderExtraDynamicContent)?.layoutTransition?.enableTransitionType(LayoutTransition.DISAPPEARING)
		view?.findViewById<LinearLayout>(R.id.holderExtraDynamicContent)?.layoutTransition?.enableTransitionType(LayoutTransition.APPEARING)
		view?.findViewById<LinearLayout>(R.id.holderExtraDynamicContent)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
		view?.findViewById<LinearLayout>(R.id.holderExtraDynamicContent)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
		view?.findViewById<LinearLayout>(R.id.holderExtraDynamicContent)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
	}

	/**
	 * On collapse the compact toolbar content fades in and the large app bar content fades out
	 * over the scrim duration minus 100 ms, so a 600 ms scrim gives 500 ms fades that end before
	 * the scrim does.
	 */
	private fun collapseToolbar() {
		view?.findViewById<LinearLayout>(R.id.toolbarContent)?.animate()?.alpha(1f)?.duration = view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)!!.scrimAnimationDuration - 100
		view?.findViewById<LinearLayout>(R.id.appBarContent)?.animate()?.alpha(0f)?.duration = view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)!!.scrimAnimationDuration - 100
	}

	/**
	 * Mirror of collapseToolbar with the alphas swapped, using the same shortened duration.
	 */
	private fun expandToolbar() {
		view?.findViewById<LinearLayout>(R.id.toolbarContent)?.animate()?.alpha(0f)?.duration = view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)!!.scrimAnimationDuration - 100
		view?.findViewById<LinearLayout>(R.id.appBarContent)?.animate()?.alpha(1f)?.duration = view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)!!.scrimAnimationDuration - 100
	}
}
