/*
 * Shows a partner's name and activity count in a panel that slides up over a map, and sends a tap
 * either to the partner's info screen or to navigation. showAndSetData stores the partner, count,
 * mode, location and address in fields and fills the views from them through setData. It starts
 * the slide-in only when the panel is not already visible. hide slides the panel back down and
 * clears the stored partner when that animation ends, which turns the tap handlers into no-ops.
 * The close icon wired up in each constructor calls hide.
 */
package com.galsatro.app.ui.elements

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.maps.model.LatLng
import com.galsatro.app.R
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.utils.IntentHelper
import com.galsatro.app.utils.Listeners

import rx.subscriptions.CompositeSubscription

class PartnerMapInfoWindow : GlobalRelativeHolder, MapInfoWindowInteractions, Listeners.OnActivityItemClickListener {
    private var mSubscriptions: CompositeSubscription? = null
    private var mData: Partner? = null
    /**
     * Chooses between the singular and the formatted plural title in setData.
     */
    private var numOfActivities = 0
    private var mMapInfoType: MapInfoType = MapInfoType.ACTIVITY
    private var mLocation: LatLng? = null
    private var mAddress: String? = null

    constructor(context: Context) : super(context) {
        setView(R.layout.element_partner_map_info_window, context)
        mSubscriptions = CompositeSubscription()
        findViewById<AppCompatImageView>(R.id.ivIconClose).setOnClickListener {
            hide()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setView(R.layout.element_partner_map_info_window, context)
        mSubscriptions = CompositeSubscription()
        findViewById<AppCompatImageView>(R.id.ivIconClose).setOnClickListener {
            hide()
        }
    }

    /**
     * While the panel is visible, repeated calls only refresh the content and do not animate. The
     * defaults select activity mode with no location or address.
     */
    fun showAndSetData(data: Partner, numOfActivities: Int, infoType: MapInfoType = MapInfoType.ACTIVITY,
                       location: LatLng? = null, address: String? = null) {
        mData = data
        mMapInfoType = infoType
        mLocation = location
        mAddress = address
        this.numOfActivities = numOfActivities

        setData()

        if (visibility != View.VISIBLE) {
            // Slide in from below the view's own height
            translationY = height.toFloat()
            visibility = View.VISIBLE

            animate().yBy(-height.toFloat()).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setData()
                }

            }).start()
        }
    }

    /**
     * This only acts when visible. mData is cleared at the end of the 200 ms slide-out, so a tap
     * during the slide still opens the partner.
     */
    override fun hide() {
        if (visibility == View.VISIBLE) {
            animate().yBy(height.toFloat()).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mData = null
                    // INVISIBLE rather than GONE keeps the laid-out height, which the next
                    // showAndSetData uses for its slide offset.
                    visibility = View.INVISIBLE
                }

            }).start()
        }
    }

    private fun setData() {
        // Only a count of exactly 1 uses the singular string. Every other count, including 0, goes
        // into the plural format as text, e.g. 3 becomes "3".
        findViewById<AppCompatTextView>(R.id.tvInfoWindowTitle).text = if (numOfActivities == 1) {
            context.getString(R.string.one_activity)
        } else {
            context.getString(R.string.x_activities, numOfActivities.toString())
        }

        // Relies on mData being set, which showAndSetData does before every call here.
        findViewById<AppCompatTextView>(R.id.tvPartnerName).text = mData!!.name

        // The click listener is replaced on every call, so the tap action follows the most recent
        // info type.
        when (mMapInfoType) {
            MapInfoType.ACTIVITY -> {
                findViewById<ConstraintLayout>(R.id.infoWindow).setOnClickListener {
                    mData?.let {
                        context.startActivity(InfoActivity.getStartIntent(context, it))
                    }
                }
            }
            MapInfoType.NAVIGATION -> {
                findViewById<AppCompatImageView>(R.id.ivClickIcon).setImageResource(R.drawable.ic_near_me)

                findViewById<ConstraintLayout>(R.id.infoWindow).setOnClickListener {
                    // mData serves only as a shown-state guard. The navigation intent is built
                    // from the stored location and address, not from the partner.
                    if (mData != null) context.startActivity(IntentHelper.createNavigationIntent(mLocation, mAddress))
                }
            }
        }
    }

    override fun onActivityItemClick(position: Int, userNameClick: Boolean) {
        // Any item click clears all subscriptions held in the composite.
        mSubscriptions!!.clear()
    }

    override fun onFavoritesChanged() {
    }
}
