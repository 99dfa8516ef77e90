/*
 * A panel over a map that lists activities in a recycler view, groups them by partner to build its
 * header, and reacts to item taps. showAndSetData stores the list and info type, fills the views
 * through setData, and slides the panel up from below. hide slides the panel down, then clears the
 * data so setData resets the header and detaches the adapter. The info type chosen on show decides
 * whether an item tap opens details or navigation.
 */
package com.galsatro.app.ui.elements

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

import com.galsatro.app.R
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.search.SearchAdapter
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.IntentHelper
import com.galsatro.app.utils.Listeners

import kotlinx.android.synthetic.main.element_map_info_window.view.*

import rx.subscriptions.CompositeSubscription

class MapInfoWindow : GlobalRelativeHolder, Listeners.OnActivityItemClickListener, MapInfoWindowInteractions
{
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
    {
        setView(R.layout.element_map_info_window, context)

        mSubscriptions = CompositeSubscription()

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        // A vertical list. setHasFixedSize tells RecyclerView that adapter changes do not alter
        // the list's own size.
        rvInfoWindowRecyclerView.layoutManager = manager
        rvInfoWindowRecyclerView.setHasFixedSize(true)

        ivIconClose.setOnClickListener { hide() }
    }

    private var mData: ArrayList<Activity>? = null
    private var mAdapter: SearchAdapter? = null
    private var mSubscriptions: CompositeSubscription? = null
    // Defaults to ACTIVITY and is replaced on each showAndSetData call. It is read both when
    // building the adapter and when an item is tapped.
    private var mInfoType: MapInfoType = MapInfoType.ACTIVITY



    //region public methods
    //<editor-fold desc="public methods">
    fun showAndSetData(data: ArrayList<Activity>, infoType: MapInfoType = MapInfoType.ACTIVITY)
    {
        mData = data
        mInfoType = infoType
        // Data is bound before the visibility check, so a panel that is already visible only
        // refreshes its content and does not animate.
        setData()

        if (visibility != VISIBLE)
        {
            // The panel is moved one full height below its resting place, made visible, then moved
            // up by the same height over 200 ms. For example, a 400 px panel starts at
            // translationY 400 and ends at 0, and setData runs again when the slide ends.
            translationY = height.toFloat()
            visibility = VISIBLE

            animate()
                    .yBy(-height.toFloat())
                    .setDuration(200)
                    .setListener(object : AnimatorListenerAdapter()
                    {
                        override fun onAnimationEnd(animation: Animator)
                        {
                            setData()
                        }
                    })
                    .start()
        }
    }

    override fun hide()
    {
        // Only a visible panel animates out. After the 200 ms slide ends, the data is cleared and
        // the panel becomes INVISIBLE, not GONE, so it stays laid out and height is still
        // available for the next slide-in.
        if (visibility == VISIBLE)
        {
            animate()
                    .yBy(height.toFloat())
                    .setDuration(200)
                    .setListener(object : AnimatorListenerAdapter()
                    {
                        override fun onAnimationEnd(animation: Animator)
                        {
                            mData = null
                            setData()
                            visibility = INVISIBLE
                        }
                    })
                    .start()
        }
    }

    private fun setData()
    {
        // Data that passes Helper.validate fills the header and list. Otherwise the else branch
        // shows the app name, hides the click icon and detaches the adapter.
        if (Helper.validate(mData))
        {
            // Activities are grouped into a LinkedHashMap keyed by partner, which yields the
            // distinct partners in first-seen order. A null partner counts as its own key.
            val activityPartners: Set<Partner?>? = LinkedHashMap<Partner?, ArrayList<Activity>>().apply {
                mData?.forEach {
                    val partnerKey = it.partner
                    val activityList = getOrPut(partnerKey) { ArrayList() }
                    activityList.add(it)
                }
            }.keys

            // A partner is selected only when there is exactly one key. Three activities of one
            // partner select it, while two partners give null. If every partner is null, the
            // single key is null, so nothing is selected.
            val selectedPartner: Partner? = activityPartners
                    .takeIf { hashMap -> hashMap?.size == 1 }
                    ?.firstOrNull()

            if ((activityPartners?.size ?: 0) > 0)
            {
                ivClickIcon?.visibility = if (selectedPartner == null) INVISIBLE else VISIBLE
                // With one partner, the title is its name and tapping the header opens that
                // partner's info screen. With several partners, the title is the x_partners string
                // filled with the count, the click icon is hidden and the header click is removed.
                tvInfoWindowTitle.text = selectedPartner?.name ?: context.getString(R.string.x_partners, activityPartners?.size.toString())

                if (selectedPartner == null)
                {
                    infoWindowHeader.setOnClickListener(null)
                }
                else
                {
                    infoWindowHeader.setOnClickListener {
                        context.startActivity(InfoActivity.getStartIntent(context, selectedPartner))
                    }
                }
            }
            else
            {
                tvInfoWindowTitle?.text = ""
                ivClickIcon?.visibility = INVISIBLE
                infoWindowHeader.setOnClickListener(null)
            }

            // A new adapter is built on every call, so a slide-in builds one before the animation
            // and another when it ends.
            mAdapter = SearchAdapter(this, mData, infoType = mInfoType)
            rvInfoWindowRecyclerView.adapter = mAdapter
        }
        else
        {
            tvInfoWindowTitle.setText(R.string.app_name)
            ivClickIcon?.visibility = INVISIBLE
            infoWindowHeader.setOnClickListener(null)
            rvInfoWindowRecyclerView.adapter = null
        }
    }

    fun onResume()
    {
        // Rebinds every row. It does nothing while no adapter has been built yet.
        mAdapter?.notifyDataSetChanged()
    }
    //</editor-fold>
    //endregion



    //region interface OnActivityItemClickListener
    //<editor-fold desc="interface OnActivityItemClickListener">
    override fun onActivityItemClick(position: Int, userNameClick: Boolean)
    {
        // Pending subscriptions are cleared on every tap before the tap is handled.
        mSubscriptions?.clear()
        // position indexes mData directly, so it must match the adapter's list order. An index
        // outside the list throws, and a null mData gives no activity.
        val activity: Activity? = mData?.get(position)

        if (context != null)
        {
            if (null != activity?.activityDate)
                activity.activityDate?.activity = null

            activity?.let {
                // ACTIVITY opens the info screen for the tapped activity. NAVIGATION starts a
                // navigation intent only when the activity has a location with coordinates, and
                // otherwise does nothing.
                when (mInfoType)
                {
                    MapInfoType.ACTIVITY ->
                    {
                        context.startActivity(InfoActivity.getStartIntent(context, it, null))
                    }

                    MapInfoType.NAVIGATION ->
                    {
                        it.location?.latLng?.let {
                            val mapIntent = IntentHelper.createNavigationIntent(it, activity.fullAddress())
                            context.startActivity(mapIntent)
                        }
                    }
                }
            }
        }
    }

    override fun onFavoritesChanged()
    {
        // Rebinds all rows after favourites change, the same way onResume does.
        mAdapter?.notifyDataSetChanged()
    }
    //</editor-fold>
    //endregion
}
