/*
 * Base fragment for a combined info screen: a title, an optional description and one RecyclerView
 * that switches between an activities list and a partners list using two tab buttons. onCreate
 * builds both adapters, and onViewCreated runs the subclass's loadCombineData before initUI fills
 * the header and sets up the tabs. select swaps the RecyclerView adapter and recolors the buttons.
 * Logged-out users stay on the partners list and get a login prompt when they tap activities.
 * Subclasses supply the title, the description and the data loading.
 */
package com.galsatro.app.features.info.combined

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.features.favorites.FavoritesAdapter
import com.galsatro.app.features.favorites.FavoritesListener
import com.galsatro.app.features.info.BaseInfoFragment
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.info.adapter.ActivityAdapter
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.shared.elements.LoginSignupAlert
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.shared.ActivityManager
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.getColor
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.fragment_info_category.view.*
import org.koin.android.ext.android.inject

abstract class CombinedInfoBaseFragment : BaseInfoFragment(), FavoritesListener,
    Listeners.OnActivityItemClickListener {

    /**
     * The tab colors are resolved lazily on first use, so they are read only once the fragment is
     * attached. Each one passes a fallback color alongside its resource id.
     */
    private val colorActiveTabText: Int by lazy { getColor(R.color.white_three, Color.WHITE) }
    private val colorInactiveTabText: Int by lazy { getColor(R.color.tabTextInactive, Color.GRAY) }
    private val colorInactiveTab: Int by lazy { getColor(R.color.tabCategoryButtonInactive, Color.WHITE) }
    private val colorActiveTab: Int by lazy { getColor(R.color.tabCategoryButtonActive, Color.BLACK) }
    private val slateGrey: Int by lazy { getColor(R.color.slate_grey, Color.GRAY) }
    private val warmGrey: Int by lazy { getColor(R.color.warm_grey, Color.WHITE) }

    /**
     * Both adapters are assigned in onCreate, which runs before onViewCreated, so initUI and
     * select can use them.
     */
    protected lateinit var activitiesAdapter: ActivityAdapter
    protected lateinit var partnersAdapter: FavoritesAdapter

    val activityManager: ActivityManager by inject()
    val partnersManager: PartnersManager by inject()
    val trackingManager: TrackingManager by inject()
    val userManager: UserManager by inject()

    /**
     * onFavoriteClicked indexes partners by adapter position, so this list must match the order
     * partnersAdapter shows.
     */
    protected var partners = ArrayList<Partner>()
    protected var activities = ArrayList<Activity>()

    /**
     * select updates this flag before its login check, so it can read true while the partners list
     * is still on screen.
     */
    protected var isActivitiesActive = true

    abstract var title: String
    abstract var description: String?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        partnersAdapter = FavoritesAdapter(this, true)

        // The callback looks up the RecyclerView in the current view when it runs, and does
        // nothing if there is no view yet.
        activitiesAdapter = ActivityAdapter(context ?: return, this, {
            view?.findViewById<RecyclerView>(R.id.rvInnerCategory)?.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_info_category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subclass loading runs before the header and tabs are configured.
        loadCombineData()

        initUI()
    }

    private fun initUI() {

        if (title.isNotBlank()) {
            getView()?.tvDescriptionTitle?.visibility = View.VISIBLE
            getView()?.tvDescriptionTitle?.text = title
        } else {
            getView()?.tvDescriptionTitle?.visibility = View.GONE
        }

        val descriptionValue = description
        // A null or blank description hides the info text.
        if (descriptionValue != null && descriptionValue.isNotBlank()) {
            getView()?.tvDescriptionInfo?.visibility = View.VISIBLE
            getView()?.tvDescriptionInfo?.text = description
        } else {
            getView()?.tvDescriptionInfo?.visibility = View.GONE
        }

        // Logged-in users start on the activities tab. Everyone else sees partners, with the
        // activities button greyed out in slate and warm grey instead of the normal inactive tab
        // colors.
        if (userManager.isLoggedIn()) {
            select(R.id.btActivities)
        } else {
            getView()?.rvInnerCategory?.adapter = partnersAdapter

            getView()?.btActivities!!.setTextColor(warmGrey)
            getView()?.btActivities!!.setBackgroundColor(slateGrey)

            getView()?.btPartner!!.setTextColor(colorActiveTabText)
            getView()?.btPartner!!.setBackgroundColor(colorActiveTab)
        }

        // Each button passes its own id to select.
        arrayOf(getView()?.btActivities, getView()?.btPartner).forEach { btn ->
            btn!!.setOnClickListener { select(it.id) }
        }
    }

    override fun onActivityItemClick(position: Int, userNameClick: Boolean) {
        activitiesAdapter
            .getActivityItem(position)
            ?.let { activityItem ->
                activityItem.activity.apply {

                    // The activity's date back-reference is cleared before the activity is handed
                    // to the start intent.
                    activityDate?.activity = null

                    startActivity(
                        InfoActivity.getStartIntent(
                            context ?: return,
                            this,
                            activityItem.time
                        )
                    )
                }
            }
    }

    /**
     * Both lists are refreshed, whichever tab is visible.
     */
    override fun onFavoritesChanged() {
        activitiesAdapter.notifyDataSetChanged()
        partnersAdapter.notifyDataSetChanged()
    }

    override fun onFavoriteClicked(position: Int) {
        startActivity(InfoActivity.getStartIntent(context ?: return, partners[position]))
    }

    override fun onFavoriteShare(position: Int) {
        //Do nothing
    }

    /**
     * If the user is logged out, tapping activities sets the flag to true, shows the login alert
     * and returns, leaving the partners adapter and colors unchanged. Tapping partners returns
     * without any change.
     */
    internal fun select(buttonId: Int) {
        isActivitiesActive = (buttonId == R.id.btActivities)
        if (!userManager.isLoggedIn()) {
            if (isActivitiesActive)
                activity?.let {
                    LoginSignupAlert(it).show()
                }
            return
        }

        getView()?.rvInnerCategory?.adapter = if (isActivitiesActive) activitiesAdapter else partnersAdapter

        // The pressed button gets the active colors and the other one gets the inactive colors. If
        // a button is missing from the view, the return stops the loop.
        arrayOf(getView()?.btActivities, getView()?.btPartner).forEach { btn ->
            btn?.let {
                if (btn.id == buttonId) {
                    it.setTextColor(colorActiveTabText)
                    it.setBackgroundColor(colorActiveTab)
                } else {
                    it.setTextColor(colorInactiveTabText)
                    it.setBackgroundColor(colorInactiveTab)
                }
            } ?: return
        }
    }

    /**
     * Called from onViewCreated, before initUI.
     */
    abstract fun loadCombineData()
}
