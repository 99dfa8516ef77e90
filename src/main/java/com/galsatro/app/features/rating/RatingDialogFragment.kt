/*
 * Shows a dialog where the user rates a booked activity on a star bar, picks feedback terms shown
 * as chips, may write a comment, and submits the result. onCreate reads the Feedback from the
 * arguments and fetches its terms, and onViewCreated wires the listeners and fills in the title. A
 * change on the bar, or a tap on the "did not participate" link, runs updateUiValues for the
 * headline, hint and toolbar, then updateTermsUI, which rebuilds the chips and shows or hides the
 * comment field. The terms, notAttended, oldRating and each term's activated flag are shared
 * state, and submit reads all of them.
 */
package com.galsatro.app.features.rating

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import com.galsatro.app.R
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.features.shared.BlurredDialogFragment
import com.galsatro.app.models.data.feedback.Feedback
import com.galsatro.app.models.data.feedback.FeedbackSubmission
import com.galsatro.app.models.data.feedback.FeedbackTerm
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.shared.messaging.IntercomManager
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.ChipView
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.getTAG
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.dialog_fragment_rating.*
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import me.zhanghai.android.materialratingbar.MaterialRatingBar.OnRatingChangeListener
import org.koin.android.ext.android.inject

class RatingDialogFragment : BlurredDialogFragment(), OnRatingChangeListener {
    /**
     * Cleared and refilled by initData's success callback, so a repeated fetch does not duplicate
     * entries. Chip toggles write activated back into these objects, which keeps selections when
     * the chips are rebuilt.
     */
    private val terms = ArrayList<FeedbackTerm>()
    private var feedback: Feedback? = null
    private val trackingManager: TrackingManager by inject()
    private val feedbackManager: FeedbackManager by inject()
    private val intercomManager: IntercomManager by inject()
    /**
     * Set by the "did not participate" link and cleared by any change from the rating bar. While
     * true it enables submit at rating 0 and makes submit send the comment.
     */
    private var notAttended: Boolean = false
    /**
     * The rating from the previous updateUiValues call; the app bar collapses only when this moves
     * from 0 to a nonzero value.
     */
    private var oldRating: Int = 0

    /**
     * Attached only while the comment field is shown, so comment emptiness gates the submit button
     * only when a comment is expected.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            btnSubmit?.isEnabled = !s.isNullOrEmpty()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Value initialization and check
        if (arguments?.containsKey(keyFeedback) != true) {
            LoggerMyClubs.log(Log.WARN, "Tried to create new instance without passing data.")
            // The return skips screen tracking and the terms fetch when no feedback was passed.
            close()
            return
        }
        // The key can be present with a null value; that case throws instead of closing.
        feedback = arguments?.getParcelable(keyFeedback) ?: throw NewInstanceException()
        trackingManager.trackScreen(AnalyticsScreen.RATING, activity)
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // UI initialization
        initUi()
        initUiValues()
    }

    private fun initData() {
        // Without an objectId no fetch happens, terms stays empty and no chips ever appear.
        val feedbackId = feedback?.objectId ?: return
        // On failure only a log line is written and terms stays as it was.
        addSubscription(feedbackManager.getTermsListForBooking(feedbackId), {
            LoggerMyClubs.log(Log.INFO, getTAG(), "Got ${terms.size} terms for activity with objectId=${feedback?.objectId}")
            terms.clear()
            terms.addAll(it)
            updateTermsUI()
        }, {
            LoggerMyClubs.log(Log.ERROR, getTAG(), "Was not able to fetch terms for activity with objectId=${feedback?.objectId}")
        })
    }

    //*********************************************************************************************
    // UI related, what happens after the UI was initialized
    //*********************************************************************************************
    private fun initUi() {
        // INVISIBLE keeps the link's space; updateUiValues shows it only for ratings 1 and 2.
        tvHelp?.visibility = View.INVISIBLE

        tvHelp?.setOnClickListener { intercomManager.displayMessenger() }
        ratingBar?.setOnRatingChangeListener(this)
        // The bar starts at 0 and notAttended is false, so this also leaves the submit button
        // disabled.
        disableComments()

        feedbackComment?.getEditText()?.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        feedbackComment?.getEditText()?.setLines(5)
        feedbackComment?.getEditText()?.isSingleLine = false

        val noAttendString = SpannableString(getString(R.string.rating_did_not_participate))

        noAttendString.setSpan(UnderlineSpan(), 0, noAttendString.length, 0)
        tvNotAttended?.text = noAttendString
        tvNotAttended?.setOnClickListener {
            // The listener is detached while the bar is reset to 0, because onRatingChanged would
            // otherwise clear notAttended again.
            ratingBar?.setOnRatingChangeListener(null)
            notAttended = true
            oldRating = 0
            ratingBar?.rating = 0.0f
            updateUiValues(0)
            updateTermsUI()
            // updateTermsUI may have hidden the comment field when no activated term requires a
            // comment, so it is shown again here.
            enableComments()
            if (feedbackComment != null)
                feedbackComment?.clearFocusAndHideSoftKeyboard(activity ?: return@setOnClickListener)

            ratingBar?.setOnRatingChangeListener(this)
        }

        btnSubmit?.setOnClickListener {
            submit()
        }

        // Touches on the background drop focus and hide the keyboard; returning false leaves the
        // touch unconsumed.
        listOf(ratingDialogHolder, ratingContentHolder).forEach { v ->
            v.setOnTouchListener { v, event ->
                if (v.id != R.id.feedbackComment)
                    feedbackComment?.clearFocusAndHideSoftKeyboard(activity ?: return@setOnTouchListener false)
                return@setOnTouchListener false
            }
        }
    }

    //*********************************************************************************************
    // Rating related, init all rating related stuff
    //*********************************************************************************************
    /**
     * Called when the RatingBar rating changed
     * @param ratingBar {MaterialRatingBar} the view which was changed
     * @param rating {Float} the new rating value
     */
    override fun onRatingChanged(ratingBar: MaterialRatingBar, rating: Float) {
        notAttended = false
        // The float is truncated, so a bar value of 2.0 gives 2, the "bad" headline and a visible
        // help link.
        updateUiValues(rating.toInt())
        updateTermsUI()

        if (feedbackComment != null)
            feedbackComment?.clearFocusAndHideSoftKeyboard(activity ?: return)

    }

    /**
     * Submits the actual feedback
     */
    private fun submit() {
        val submission = FeedbackSubmission()
        // Without a booking id or a rating bar, submit returns before the loading dialog is shown.
        submission.bookingId = feedback?.objectId ?: return
        val ratingValue: Int = ratingBar?.rating?.toInt() ?: return
        submission.value = ratingValue
        var commentRequired = false
        //if the user decided its not good enough for public just send the vote
        if (ratingValue != 1) {
            //Rating is over 1. Now we should send everything else
            getRelevantTerms()
                    .filter { it.isRelevant(ratingValue) && it.activated }
                    .forEach {
                        submission.addTerm(it.slug, ratingValue)
                        if (it.requiresComment) {
                            commentRequired = true
                        }
                    }
        }
        // If the users voted 1 or any if the selected terms demand a comment, send the comment
        if (ratingValue == 1 || commentRequired || notAttended) {
            submission.comment = feedbackComment?.text
        }
        mFragmentActionListener?.showLoadingDialog()

        trackingManager.trackEvent(AnalyticsEvent.SEND, AnalyticsCategory.RATING, value = ratingValue.toDouble())

        // On success the dialog closes; on failure it stays open, so the user can submit again.
        addSubscription(feedbackManager.submitFeedback(submission), {
            LoggerMyClubs.log(Log.INFO, getTAG(), "Successfully submitted rating for activity with objectId=${feedback?.objectId}")
            mFragmentActionListener?.hideLoadingDialog()
            close()
        }, {
            // Any error hides the loading dialog; a RetrofitException also shows an error dialog.
            mFragmentActionListener?.hideLoadingDialog()
            if (it is RetrofitException) {
                AlertDialogHolder.showError(context, it)
            } else {
                LoggerMyClubs.log(Log.ERROR, getTAG(), "Was not able to submit rating for activity with objectId=${feedback?.objectId}")
            }
        })
    }


    //*********************************************************************************************
    // UI update related, these functions change the ui without changing the ui structure
    //*********************************************************************************************
    /**
     * Updates the UI with the abosulutly necessary informations to rate an activity
     */
    private fun initUiValues() {
        tvActivityTitle?.text = feedback?.activity?.name ?: ""
        tvPartnerTitle?.text = feedback?.partner?.name ?: ""

        // A formatting exception leaves the date text unchanged; a null context skips it.
        try {
            tvActivityDate?.text = feedback?.start?.defaultFormat(context ?: return)
        } catch(e: Exception) {

        }
    }

    private fun updateUiValues(rating: Int) {
        // Hides the details panel only while nothing is rated and the user has not chosen "did not
        // participate".
        linearlayoutDetails?.visibility = if (rating == 0 && !notAttended) View.GONE else View.VISIBLE

        val titleRes: Int
        val hintRes: Int
        // Rating 0 and ratings 4 and up share the good texts; at 0 the panel is hidden unless
        // notAttended, whose texts replace them.
        when (rating) {
            1, 2 -> {
                tvHelp?.visibility = View.VISIBLE
                titleRes = R.string.rating_headline_bad
                hintRes = R.string.rating_text_bad
            }
            3 -> {
                tvHelp?.visibility = View.INVISIBLE
                titleRes = R.string.rating_headline_neutral
                hintRes = R.string.rating_text_neutral
            }
            else -> {
                tvHelp?.visibility = View.INVISIBLE
                titleRes = R.string.rating_headline_good
                hintRes = R.string.rating_text_good
            }
        }

        var helpTitleRes = titleRes
        var helpHintRes = hintRes

        if (notAttended) {
            helpTitleRes = R.string.rating_headline_noshow
            helpHintRes = R.string.rating_text_noshow
            enableComments()
        }

        tvTermsHeadline?.setText(helpTitleRes)
        feedbackComment?.hint = getString(helpHintRes)

        updateCollapsingToolbar(rating)

        // Reads as (oldRating == 0 && rating != 0) || notAttended. Going from 0 to 3 collapses the
        // app bar, 3 to 4 does not, and notAttended always does.
        if (oldRating == 0 && rating != 0 || notAttended) {
            appBarLayout?.setExpanded(false)
        }

        oldRating = rating
    }

    /**
     * Shows all terms which apply for the given rating in the ui
     */
    private fun updateTermsUI() {
        // Every call removes all chips and inflates them again from terms, so chips restore their
        // state from each term's activated flag.
        if (context == null) return
        flTerms?.removeAllViews()

        val ratingValue = ratingBar?.rating?.toInt() ?: return
        // enableComments, called further down, may replace this state with one based on the
        // comment text.
        btnSubmit?.isEnabled = ratingValue != 0 || notAttended

        var commentRequired = false
        getRelevantTerms().forEach {
            if (!it.isRelevant(ratingValue)) return@forEach

            flTerms?.inflate(R.layout.element_feedback_term, attachToRoot = false)?.run {
                // If the inflated layout has no ChipView, the term is skipped and nothing is
                // added.
                val chip = this.findViewById<View>(R.id.chipView) as? ChipView ?: return@forEach
                if (it.activated) {
                    chip.setActive()
                }
                if (it.requiresComment && it.activated) {
                    commentRequired = true
                }
                chip.text = it.concreteLabel
                // Activating a term that requires a comment shows the comment field. Deactivating
                // one hides the field only when no other relevant, activated term still requires a
                // comment.
                chip.addOnChipStateChangedListener { isActive ->
                    it.activated = isActive
                    if (it.requiresComment) {
                        if (isActive)
                            enableComments()
                        else if (getRelevantTerms().none { t -> t.requiresComment && t.activated })
                            disableComments()
                    }
                }
                flTerms?.addView(this)
            }
        }

        // Terms appear for ratings above 1 or after "did not participate"; at rating 1 they stay
        // hidden.
        val visibility = if (ratingValue > 1 || notAttended) View.VISIBLE else View.GONE

        tvTermsHeadline?.visibility = visibility
        flTerms?.visibility = visibility

        // At rating 1 the comment field is always shown, and submit stays disabled until text is
        // typed.
        if (ratingValue == 1) {
            //Feedback for the club
            enableComments()
        } else if (commentRequired)
            enableComments()
        else
            disableComments()
    }

    private fun disableComments() {
        feedbackComment?.visibility = View.GONE
        feedbackComment?.getEditText()?.removeTextChangedListener(textWatcher)
        // With no rating bar, the submit state is left unchanged.
        val ratingValue = ratingBar?.rating?.toInt() ?: return
        btnSubmit?.isEnabled = ratingValue != 0 || notAttended
    }

    private fun enableComments() {
        // This layout listener runs once. After the comment field is laid out, it scrolls to the
        // terms block and then removes itself.
        linearlayoutDetails?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                nestedScrollView?.smoothScrollTo(0, getRelativeTop(flTerms))
                linearlayoutDetails?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
        feedbackComment?.visibility = View.VISIBLE
        feedbackComment?.getEditText()?.addTextChangedListener(textWatcher)

        // Submit is disabled while the comment is null or empty.
        btnSubmit?.isEnabled = !feedbackComment?.text.isNullOrEmpty()
    }

    private fun updateCollapsingToolbar(rating: Int) {
        val collapsingToolbarLayout = collapsing_toolbar

        val params = collapsingToolbarLayout?.layoutParams as? AppBarLayout.LayoutParams ?: return
        // Rating 0 without notAttended sets only SNAP, so the toolbar does not scroll. Ratings 1
        // and 2, or 0 with notAttended, collapse on exit and enter collapsed. Rating 3 and above
        // use plain scroll and snap.
        when {
            rating == 0 && !notAttended  -> params.setScrollFlags(SCROLL_FLAG_SNAP)
            rating >= 0 && rating < 3 -> params.setScrollFlags(SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED or SCROLL_FLAG_SNAP)
            else -> params.setScrollFlags(SCROLL_FLAG_SCROLL or SCROLL_FLAG_SNAP)
        }
        // The changed params are assigned back so the toolbar picks up the new flags.
        collapsing_toolbar?.layoutParams = params
    }

    //*********************************************************************************************
    // Helpers
    //*********************************************************************************************
    private fun getRelevantTerms(): List<FeedbackTerm> {
        // Filters by the bar's current truncated value. After moving from 4 to 2, only terms
        // relevant to 2 count, while other terms keep their activated flags.
        val ratingValue = ratingBar?.rating?.toInt() ?: return emptyList()
        return terms.filter { it.isRelevant(ratingValue) }
    }

    /**
     * Adds the top offsets of each parent until the parent is the root view. With flTerms at top
     * 40 inside a container at top 200 whose parent is the root, the result is 240. A null view in
     * the chain contributes 0.
     */
    private fun getRelativeTop(view: View?): Int {
        view ?: return 0
        if (view.parent == view.rootView)
            return view.top
        else
            return view.top + getRelativeTop(view.parent as? View)
    }

    companion object {
        private const val keyFeedback = "keyFeedback"

        /**
         * Builds the argument bundle that onCreate requires; a fragment created without it closes
         * itself in onCreate.
         */
        fun newInstance(feedback: Feedback): RatingDialogFragment {
            val frag = RatingDialogFragment()
            // The layout id and cancelable flag are put into the arguments by the base class bundle
            // helper before the feedback is added.
            val args = bundle(R.layout.dialog_fragment_rating, isCancelable = false)
            args.putParcelable(keyFeedback, feedback)
            frag.arguments = args
            return frag
        }
    }


}
