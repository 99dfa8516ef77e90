/*
 * Base page for onboarding steps: subclasses supply header, text and image resources, which
 * onViewCreated binds into a shared layout, and implement startRequest. Pages talk to their host
 * through fragment results on the parent fragment manager. A "keyStepsButton" result starts the
 * page's request, and onDone answers with "keyStepsResult" carrying true.
 */
package com.galsatro.app.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.zenderio.toolkit.kotlin.Utils.extensions.bundleOf
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment

abstract class BaseOnboardingFragment : RxBaseFragment() {
    @get:StringRes
    abstract val textRes: Int

    @get:StringRes
    abstract val headerRes: Int

    @get:DrawableRes
    abstract val imageRes: Int

    abstract fun startRequest()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setView(R.layout.fragment_onboarding_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.findViewById<AppCompatImageView>(R.id.imageView)?.setImageResource(imageRes)
        view?.findViewById<AppCompatTextView>(R.id.tvInfo)?.setText(textRes)
        view?.findViewById<AppCompatTextView>(R.id.tvHeader)?.setText(headerRes)
        // The hosting screen's step button triggers this page's action
        setFragmentResultListener("keyStepsButton") { _, _ ->
            startRequest()
        }
    }

    /**
     * Subclasses call this once their step has finished.
     */
    fun onDone() {
        setFragmentResult(
            "keyStepsResult", bundleOf(
                "keyStepsResultPayload" to true
            )
        )
    }
}
