/*
 * Shows one page of a four-page check-in onboarding sequence. newInstance stores the page index in
 * the fragment arguments, and onViewCreated reads it back to pick an image, a headline and a text
 * from three parallel arrays indexed by page. Page 0 has no image, so its image view is hidden.
 */
package com.galsatro.app.features.checkin.onboarding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.zenderio.toolkit.kotlin.Utils.extensions.withArguments
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.utils.isMyClubs

class CheckinOnboardingPageFragment : RxBaseFragment() {

    /**
     * Index 0 is null, so the first page hides the image view. Keep this array and the two below
     * the same length as PAGE_COUNT, because the bounds check only tests titleRes.
     */
    private val resImg = arrayOf(
        null,
        R.drawable.img_checkin_onboarding_scan,
        R.drawable.img_checkin_onboarding_workout,
        R.drawable.img_checkin_onboarding_ticket
    )

    private val titleRes = arrayOf(
        R.string.checkin_tutorial_1_headline,
        R.string.checkin_tutorial_2_headline,
        R.string.checkin_tutorial_3_headline,
        R.string.checkin_tutorial_4_headline
    )

    private val descriptionRes = arrayOf(
        R.string.checkin_tutorial_1_text,
        R.string.checkin_tutorial_2_text,
        R.string.checkin_tutorial_3_text,
        R.string.checkin_tutorial_4_text
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setView(R.layout.fragment_checkin_onboarding_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, or a "page" value that is not an Int, fall back to 0, the first page.
        val page = arguments?.get("page") as? Int ?: 0
        // An index outside 0..3, such as 4 or -1, skips all binding and leaves the layout's own
        // defaults showing.
        if (page in titleRes.indices) {
            if (resImg[page] != null) {
                view?.findViewById<AppCompatImageView>(R.id.ivImage)?.makeVisible()
                // The null check above makes the !! non-null here; the view is made visible again
                // because the layout may start it hidden.
                view?.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(resImg[page]!!)
            } else {
                view?.findViewById<AppCompatImageView>(R.id.ivImage)?.makeGone()
            }
            // Only page 0 with isMyClubs() true aligns both texts to the start edge, following
            // layout direction, and centres them vertically. Every other page centres them fully.
            if (page == 0 && isMyClubs()) {
                view?.findViewById<AppCompatTextView>(R.id.tvTitle)?.gravity =
                    Gravity.RELATIVE_LAYOUT_DIRECTION or Gravity.START or Gravity.CENTER_VERTICAL
                view?.findViewById<AppCompatTextView>(R.id.tvDescription)?.gravity =
                    Gravity.RELATIVE_LAYOUT_DIRECTION or Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                view?.findViewById<AppCompatTextView>(R.id.tvTitle)?.gravity = Gravity.CENTER
                view?.findViewById<AppCompatTextView>(R.id.tvDescription)?.gravity = Gravity.CENTER
            }
            view?.findViewById<AppCompatTextView>(R.id.tvTitle)?.setText(titleRes[page])
            view?.findViewById<AppCompatTextView>(R.id.tvDescription)?.setText(descriptionRes[page])
        }
    }

    companion object {
        const val PAGE_COUNT = 4

        /**
         * The "page" key must match the key that onViewCreated reads, or every page falls back to
         * 0.
         */
        fun newInstance(page: Int): CheckinOnboardingPageFragment =
            CheckinOnboardingPageFragment()
                .withArguments("page" to page)
    }
}
