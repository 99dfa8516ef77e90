/*
 * Shows a rating dialog for the Feedback passed in the start intent and sends the user's rating
 * back through feedbackManager. onCreate inflates the layout, reads the extra, animates the dialog
 * in and fills the activity, partner, cover and date fields. Rating changes reveal or hide the
 * details section and submit button. The submit and close buttons both go through submit, which
 * builds a FeedbackSubmission, shows a loading dialog and adds the request to the inherited
 * subscriptions. On success the activity closes; on a RetrofitException it shows an error.
 */
package com.galsatro.app.features.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import com.galsatro.app.R
import com.galsatro.app.databinding.ActivityRatingDialogBinding
import com.galsatro.app.features.base.activities.ActivityViewBindingProperty
import com.galsatro.app.features.base.activities.RxBaseActivity
import com.galsatro.app.features.base.activities.findRootView
import com.galsatro.app.models.data.feedback.Feedback
import com.galsatro.app.models.data.feedback.FeedbackSubmission
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.ui.elements.CustomRatingView
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.TAG
import com.galsatro.app.utils.extensions.loadImage
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.android.ext.android.inject

class RatingDialogActivity : RxBaseActivity(), CustomRatingView.OnRatingChangeListener {

    companion object {
        private const val KEY_FEED_BACK = "keyFeedback"

        /**
         * Puts the feedback under KEY_FEED_BACK, the key initUi reads back with getParcelable.
         */
        fun getStartIntent(context: Context, feedback: Feedback): Intent =
            AnkoInternals.createIntent(
                context,
                RatingDialogActivity::class.java,
                arrayOf(KEY_FEED_BACK to feedback)
            )
    }

    private val trackingManager: TrackingManager by inject()
    private val feedbackManager: FeedbackManager by inject()

    /**
     * onCreate calls setContentView before initUi and initUiValues touch binding, so the root view
     * already holds the inflated layout.
     */
    private val binding: ActivityRatingDialogBinding by ActivityViewBindingProperty {
        ActivityRatingDialogBinding.bind(it.findRootView())
    }
    /**
     * Stays null when the extra is absent; every later read uses safe calls, and submit sends
     * nothing without an objectId.
     */
    private var feedback: Feedback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_dialog)
        initUi()
        initUiValues()
    }

    private fun initUi() {
        // finish does not return from this method, so the rest of initUi and initUiValues still
        // run with feedback left null.
        if (!this.intent.hasExtra(KEY_FEED_BACK))
            finish()

        intent.extras?.let { extras ->
            feedback = extras.getParcelable(KEY_FEED_BACK)
        }

        // A clickable, focusable root consumes touches that reach the backdrop.
        binding.root.isClickable = true
        binding.root.isFocusable = true
        // The holder fades in over 250 ms, while the content scales to full size over 250 ms and
        // fades in over 500 ms.
        binding.dialogHolder.animate().alpha(1f).setDuration(250).start()
        binding.content.animate().scaleX(1f).scaleY(1f).setDuration(250).start()
        binding.content.animate().alpha(1f).setDuration(500).start()
        binding.dialog.ratingBar.setOnRatingChangeListener(this)
        // Together these let the comment wrap over any number of lines while the keyboard shows a
        // Done action.
        binding.dialog.feedbackComment.setHorizontallyScrolling(false)
        binding.dialog.feedbackComment.maxLines = Integer.MAX_VALUE
        binding.dialog.feedbackComment.imeOptions = EditorInfo.IME_ACTION_DONE

        binding.ivClose.setOnClickListener {
            // Reset the rating without notifying the listener, then submit as cancelled
            binding.dialog.ratingBar.setOnRatingChangeListener(null)
            binding.dialog.ratingBar.rating = 0
            clearFocusAndHideSoftKeyboard()
            // Reattached so later user changes still toggle the details section.
            binding.dialog.ratingBar.setOnRatingChangeListener(this)
            // Cancelled submissions send value 0. The bar was just reset, so the tracked value is
            // also 0.
            submit(true)
        }
        binding.btnSubmit.setOnClickListener { submit(false) }
    }

    private fun initUiValues() {
        // Missing activity or partner names show as empty text instead of null.
        binding.dialog.tvActivityTitle.text = feedback?.activity?.name ?: ""
        binding.dialog.tvPartnerTitle.text = feedback?.partner?.name ?: ""
        feedback?.partner?.coverFile?.url?.let {
            binding.ivCoverImage.loadImage(it, R.drawable.img_rating_visual)
        }
        // Any exception from formatting the start date is printed, and the date field keeps its
        // layout text.
        try {
            binding.dialog.tvActivityDate.text = feedback?.start?.defaultFormat(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun close() {
        // The fade-out is started just before finish, so it may be cut short by the activity
        // closing.
        binding.dialogHolder.animate().alpha(0f).start()
        finish()
    }

    /**
     * Example: rating 3 shows the details and submit button; rating 0 hides both again.
     */
    override fun onRatingChanged(rating: Int) {
        binding.dialog.linearlayoutDetails.visibility = if (rating > 0) View.VISIBLE else View.GONE
        binding.btnSubmit.visibility = if (rating > 0) View.VISIBLE else View.GONE
        clearFocusAndHideSoftKeyboard()
    }

    /**
     * The dialog stays open with nothing sent if feedback or its objectId is null. Example: rating
     * 4 then submit sends value 4 and tracks 4.0.
     */
    private fun submit(isFeedbackCancelled: Boolean) {
        val feedbackSubmission = FeedbackSubmission()
        val objectId: String? = feedback?.objectId
        objectId?.let {
            feedbackSubmission.bookingId = it
            val value: Int = binding.dialog.ratingBar.rating
            feedbackSubmission.value =
                if (isFeedbackCancelled) 0 else value
            feedbackSubmission.comment = binding.dialog.feedbackComment.text.toString()

            trackingManager.trackEvent(
                AnalyticsEvent.SEND,
                AnalyticsCategory.RATING,
                null,
                value.toDouble()
            )

            val observable = feedbackManager.submitFeedback(feedbackSubmission)
            // Shown only after a request exists; the success path dismisses it by closing the
            // activity.
            showLoadingDialog()

            subscriptions.add(observable.subscribeOnDefaultSchedulers({
                LoggerMyClubs.log(
                    Log.INFO,
                    TAG,
                    "Successfully submitted rating for activity with objectId=${feedback?.objectId}"
                )
                close()
            }, {
                // Only a RetrofitException hides the loading dialog and shows an error; any other
                // throwable is only printed.
                if (it is RetrofitException) {
                    hideLoadingDialog()
                    AlertDialogHolder.showError(this, it)
                }
                it.printStackTrace()
            }))
        }
    }

    /**
     * Called on every rating change and on close, so the keyboard never covers the revealed
     * details.
     */
    private fun clearFocusAndHideSoftKeyboard() {
        binding.dialog.feedbackComment.clearFocus()
        Helper.hideKeyboardWithView(this, binding.dialog.feedbackComment)
    }
}
