/*
 * Shows the details screen for one partner. It reads a Partner from the fragment arguments and
 * fills the description, location, website and optional extended-profile video views from it.
 * Logged-in users see the partner's activities in a list, and everyone else sees a button that
 * opens a login prompt. onCreate must run first, because it sets partner and builds the adapter
 * that initUI and loadActivities rely on. A result with request code 2000 can carry a video
 * position, which is written back into partner.state and passed to the inline player again.
 */
package com.galsatro.app.features.info

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.features.feed.video.VideoPlayerActivity
import com.galsatro.app.features.info.adapter.ActivityAdapter
import com.galsatro.app.features.shared.elements.LoginSignupAlert
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.partner.Interview
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.shared.ActivityManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.loadImage

import kotlinx.android.synthetic.main.fragment_info_partner.*

import org.jetbrains.anko.browse
import org.koin.android.ext.android.inject

import rx.Observable

class PartnerInfoFragment : BaseInfoFragment(), Listeners.OnActivityItemClickListener {

    companion object {
        /**
         * Bundle key that newInstance writes the partner under and onCreate reads it back from.
         */
        private const val keyPartner = "keyPartner"

        /**
         * Intended way to build this fragment; onCreate throws NewInstanceException when the
         * arguments or this key are missing.
         */
        fun newInstance(partner: Partner): PartnerInfoFragment {
            return PartnerInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(keyPartner, partner)
                }
            }
        }
    }

    /**
     * Assigned in onCreate and read by nearly every method below, so none of them may run before
     * onCreate.
     */
    private lateinit var partner: Partner

    private val activityManager by inject<ActivityManager>()
    private val regionManager by inject<RegionManager>()
    private val trackingManager by inject<TrackingManager>()
    private val userManager by inject<UserManager>()

    private lateinit var activitiesAdapter: ActivityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            if (!containsKey(keyPartner)) throw NewInstanceException()
            partner = getParcelable(keyPartner) ?: return
        } ?: throw NewInstanceException()

        // The adapter is built here but attached to rvActivities only in initUI, and only for
        // logged-in users; the lambda makes rvActivities fixed-size when ActivityAdapter calls it.
        activitiesAdapter = ActivityAdapter(context, this, {
            rvActivities.setHasFixedSize(true)
        })
    }

    override fun onResume() {
        super.onResume()

        // Redraws every row each time the fragment resumes; does nothing when no ActivityAdapter
        // is attached, as for logged-out users.
        rvActivities?.adapter?.apply {
            if (this is ActivityAdapter) {
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when container is null, leaving the fragment without a view.
        return container?.inflate(R.layout.fragment_info_partner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackingManager.trackScreen(AnalyticsScreen.PARTNER, activity)

        // The load callbacks look up the adapter through rvActivities when they run, so rows are
        // set only if initUI has attached it by then; otherwise the result is dropped.
        loadActivities()

        initUI()
    }

    fun initUI() {
        // Each optional text hides its view, and its divider where there is one, when empty, so no
        // blank header or stray divider is left on screen.
        if (TextUtils.isEmpty(partner.name)) {
            tvDescriptionTitle?.visibility = View.GONE
        } else {
            tvDescriptionTitle?.text = partner.name
            tvDescriptionTitle?.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(partner.partnerDescription)) {
            tvDescriptionInfo.visibility = View.GONE
            dividerDescriptionInfo.visibility = View.GONE
        } else {
            tvDescriptionInfo.visibility = View.VISIBLE
            dividerDescriptionInfo.visibility = View.VISIBLE

            // The description is rendered as HTML, and LinkMovementMethod makes its links
            // tappable.
            tvDescriptionInfo.text = Helper.getHtml(partner.partnerDescription)
            tvDescriptionInfo.movementMethod = LinkMovementMethod.getInstance()
        }
        // Only the divider depends on offerDescription; no offer text is set in this method.
        if (TextUtils.isEmpty(partner.offerDescription)) {
            dividerDescriptionOffer.visibility = View.GONE
        } else {
            dividerDescriptionOffer.visibility = View.VISIBLE
        }

        infoDetailsActionLocation.setLocation(partner)
        infoDetailsActionLocation.setOnClickListener { actionOpenMap() }

        infoDetailsActionWebsite.setWebsite(partner.website)
        infoDetailsActionWebsite.setOnClickListener { actionOpenWebsite() }

        if (userManager.isLoggedIn) {
            btViewActivities.makeGone()
            activitiesLayout.makeVisible()

            rvActivities.apply {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false

                // Keeps an adapter that is already attached, so running initUI again does not
                // replace the list.
                if (adapter == null) {
                    adapter = activitiesAdapter
                }
            }
        } else {
            btViewActivities.makeVisible()
            activitiesLayout.makeGone()
            btViewActivities.setOnClickListener {
                activity?.let {
                    LoginSignupAlert(it).show()
                }
            }
        }

        if (partner.hasExtendedProfile()) {
            handleExtendedPartnerProfile()
        }
    }

    private fun handleExtendedPartnerProfile() {
        extendedProfile?.visibility = View.VISIBLE

        videoPlayer?.setData(partner)
        // Opens the fullscreen player at the stored position, or at 0 when there is none; nothing
        // happens when state or url is null.
        videoPlayer?.onFullscreenClick = {
            partner.state?.url?.let { url ->
                val videoPosition = (partner.state?.currentPosition ?: 0)
                VideoPlayerActivity.start(activity, videoUrl = url, videoPosition = videoPosition)
            }
        }
    }

    private fun handleInterviewLoaded(interview: Interview) {
        // Skipped entirely while the fragment has no context, for example when it is detached.
        context?.let {
            tvInterview.text = interview.interviewSpannable(it)
            tvInterview.movementMethod = LinkMovementMethod.getInstance()

            // The interview text is always set, but the author block and its divider appear only
            // when hasInterviewInformation is true; a missing name, job title or quote shows as
            // empty text.
            if (interview.hasInterviewInformation()) {
                interviewInformationHolder.visibility = View.VISIBLE
                interviewDivider.visibility = View.VISIBLE

                civInterviewAuthor?.loadImage(interview.imageUrl, R.drawable.img_shared_default_profile)
                tvInterviewAuthorName?.text = interview.name ?: ""
                tvInterviewAuthorJobTitle?.text = interview.jobTitle ?: ""
                tvInterviewQuote?.text = Helper.getHtml(interview.quote ?: "")
            } else {
                interviewInformationHolder.visibility = View.GONE
                interviewDivider.visibility = View.GONE
            }
        }
    }

    private fun loadActivities() {
        // The list asks for 7 activities, while getActivitiesForMap passes 21 for the map.
        val activitiesObservable = activityManager.loadActivitiesForPartner(partner, 7)

        // On error the list is emptied rather than left with older rows.
        addSubscription(activitiesObservable, {
            (rvActivities?.adapter as? ActivityAdapter)?.setActivityItems(it)
        }, {
            (rvActivities?.adapter as? ActivityAdapter)?.setActivityItems(ArrayList())
        }, showLoading = true)
    }

    // MAPS
    override fun getActivitiesForMap(): Observable<List<Activity>> {
        // The loading dialog is released on the first emitted list or on an error.
        setDialogLoading(true)

        return activityManager.loadActivitiesForPartner(partner, 21).doOnNext {
            releaseDialogLoading(true)
        }.doOnError {
            releaseDialogLoading(true)
        }
    }

    override fun getNameForMap(): String {
        return partner.name ?: ""
    }

    override fun getTypeForMap(): MapType {
        return MapType.PARTNER
    }

    /**
     * Intentionally empty: favorite changes need no update on this screen.
     */
    override fun onFavoritesChanged() {
    }

    private fun actionOpenWebsite() {
        // Does nothing when the partner has no website.
        val website = partner.website ?: return

        context?.apply {
            browse(website)
        }
    }

    /*
     * Listeners
     */
    override fun onActivityItemClick(position: Int, userNameClick: Boolean) {
        // Returns quietly when no ActivityAdapter is attached or the position has no item.
        val activityItem = (rvActivities?.adapter as? ActivityAdapter)?.getActivityItem(position) ?: return
        val activity = activityItem.activity
        // Prepared before the activity is placed into the start intent.
        activity.prepareParcelation()
        context?.let {
            startActivity(InfoActivity.getStartIntent(it, activity, activityItem.time))
        }
    }

    override fun onActivityResultPass(position: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultPass(position, requestCode, resultCode, data)

        when (resultCode) {
            android.app.Activity.RESULT_OK -> when(requestCode) {
                // Request code 2000 with a keyVideoPosition extra stores the Long position as an
                // Int, for example 93000 becomes 93000, then reloads the player so it resumes
                // there.
                2000 -> {
                    data?.apply {
                        if (hasExtra("keyVideoPosition")) {
                            val videoPosition = getLongExtra("keyVideoPosition", 0)
                            partner.state?.currentPosition = videoPosition.toInt()
                            videoPlayer?.setData(partner)
                        }
                    }
                }
            }
        }
    }

}
