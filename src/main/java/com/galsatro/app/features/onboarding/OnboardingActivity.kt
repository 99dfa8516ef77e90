/*
 * Runs a step-by-step onboarding flow over a list of screens passed in the launching intent,
 * showing one destination per screen in a navigation host and a dot indicator for the current
 * position. The continue button does not navigate by itself: it sends a result to the hosted
 * fragments, and a fragment answers with a result saying whether its step is done. On a positive
 * answer the activity moves to the next screen, or on the last screen opens MainActivity and
 * closes itself. Back-stack changes keep the dots in step with back navigation.
 */
package com.galsatro.app.features.onboarding

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import com.zenderio.toolkit.kotlin.Utils.extensions.bundleOf
import com.galsatro.app.R
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.shared.OnboardingScreen
import kotlinx.android.synthetic.main.activity_onboarding.*
import org.jetbrains.anko.startActivity

class OnboardingActivity: RxBaseActivity(), FragmentResultListener {

    companion object {
        const val keyOnboardingScreens = "keyOnboardingScreens"
        const val keyStepsResult = "keyStepsResult"
        const val keyStepsResultPayload = "keyStepsResultPayload"
        const val keyStepsButton = "keyStepsButton"

        fun show(activity: Activity, onboardingScreens: List<OnboardingScreen>) {
            activity.startActivity<OnboardingActivity>(keyOnboardingScreens to onboardingScreens)
        }
    }

    val navFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.navHostContainer)

    private var steps: List<OnboardingScreen> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)


        steps = intent
            ?.getParcelableArrayListExtra<OnboardingScreen>(keyOnboardingScreens)
            .orEmpty()

        dotNavigation?.setIndicatorsCount(steps.size)

        // The graph is inflated in code so that its start destination can be set from the first
        // screen's fragment id before it is attached to the controller.
        val navGraphInflater = navFragment!!.findNavController().navInflater
        val navGraph = navGraphInflater.inflate(R.navigation.nav_graph_onboarding).apply {
            startDestination = steps.first().fragmentId
        }
        val navController = navFragment!!.findNavController()
        navController.graph = navGraph
        dotNavigation?.setSelectedIndicator(0)

        // With a single screen the button reads Finish from the start; with more screens the label
        // changes in onFragmentResult.
        if (steps.size == 1) {
            btn_continue.text = "Finish"
        }

        btn_continue?.setOnClickListener {
            goToNextPage()
        }

        // The activity is the lifecycle owner here, so fragment results are delivered only while
        // it is at least started.
        navFragment?.childFragmentManager
            ?.setFragmentResultListener(keyStepsResult, this, this)

        navFragment?.childFragmentManager?.addOnBackStackChangedListener {
            dotNavigation?.setSelectedIndicator(currentPageIndex)
        }
    }

    private fun goToNextPage() {
        navFragment?.childFragmentManager?.setFragmentResult(
            keyStepsButton,
            bundleOf()
        )
    }

    /**
     * Finds the current destination id among the screens' fragment ids; a missing controller, no
     * destination or an unknown id all give 0. With ids [A, B, C] and B showing, the result is 1.
     */
    private val currentPageIndex: Int get() {
        val navController = navFragment?.findNavController() ?: return 0
        val currentIndex = navController.currentDestination?.id ?: return 0
        return steps.map { it.fragmentId }.indexOf(currentIndex)
            .takeIf { it >= 0 } ?: 0
    }

    /**
     * Clamped to the last index, so with 3 screens and index 2 showing, 3 becomes 2.
     */
    private val nextPageIndex: Int get() {
        return (currentPageIndex + 1)
            .coerceIn(0, steps.size - 1)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing or false payload leaves the current screen in place.
        val finishLastFragment = result.getBoolean(keyStepsResultPayload)
        if (!finishLastFragment) return

        if (currentPageIndex == steps.size - 1) {
            startActivity<MainActivity>()
            finish()
            return
        }

        // The check runs before navigating: leaving the second-to-last screen means the next one
        // shown is the last, so the button becomes Finish.
        if (currentPageIndex == steps.size - 2) {
            btn_continue.text = getString(R.string.button_finish)
        }

        val nextStepId = steps.getOrNull(nextPageIndex)
        nextStepId?.let { navFragment?.findNavController()?.navigate(it.fragmentId) }
    }
}
