/*
 * A list row that shows one check-in workout in one of three states: loading placeholder,
 * collapsed or expanded. `onDataReady` fills the texts, then either shows placeholder views or
 * applies the selection and ticket-loading states. A row tap flips `selected` on the bound item
 * and reports to `onClick`. The apply button reports to `onTicketSetClick`.
 */
package com.galsatro.app.features.checkin.workouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.zenderio.toolkit.kotlin.Utils.extensions.getPx
import com.zenderio.toolkit.kotlin.Utils.extensions.hide
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.utils.enableLoading
import com.galsatro.app.utils.extensions.emphasize
import com.galsatro.app.utils.extensions.setMargin
import com.galsatro.app.utils.removeLoadingViews
import java.util.Random

class CheckInWorkoutsListItem(context: Context, attributeSet: AttributeSet? = null) : SimpleConstraintListItem<CheckInWorkoutsItemData>(context, attributeSet) {

    /**
     * Called after a tap has toggled `selected` on the bound item, with this row as the argument.
     */
    var onClick : ((item: CheckInWorkoutsListItem) -> Unit)? = null
    var onTicketSetClick : ((item: CheckInWorkoutsListItem) -> Unit)? = null

    init {
        setConstraintView(R.layout.element_checkin_workout_list_item)
        setOnClickListener(this)
        // Apply taps are ignored while the bound item's `ticketLoading` is true. With no data
        // bound, `mData?.ticketLoading == true` is false, so the tap still goes through.
        findViewById<AppCompatButton>(R.id.bApply)?.setOnClickListener {
            if (mData?.ticketLoading == true)
                return@setOnClickListener
            onTicketSetClick?.invoke(this)
        }
    }

    /**
     * Expanded look: scaled to 1.05 via `scaleClick`, apply area shown, inner margins of
     * `getPx(20)` and the arrow turned to 180°.
     */
    fun enlarge() {
        scaleClick(CLICK_SCALE)
        findViewById<RelativeLayout>(R.id.lApplyHolder)?.makeVisible()
        findViewById<ConstraintLayout>(R.id.lInnerItem)?.let {
            it.setMargin(marginTop = getPx(20), marginBottom = getPx(20))
        }
        // A running arrow animation is cancelled first, so quick toggling ends at the requested
        // angle.
        findViewById<AppCompatImageView>(R.id.ivArrow)?.animate()?.run {
            cancel()
            rotation(180f)
            start()
        }
    }

    /**
     * The reverse of `enlarge`: scale 1, apply area gone, zero margins, arrow back to 0°.
     */
    fun collapse() {
        scaleClick(NO_SCALE)
        findViewById<RelativeLayout>(R.id.lApplyHolder)?.makeGone()
        findViewById<ConstraintLayout>(R.id.lInnerItem)?.let {
            it.setMargin(marginTop = 0, marginBottom = 0)
        }
        findViewById<AppCompatImageView>(R.id.ivArrow)?.animate()?.run {
            cancel()
            rotation(0f)
            start()
        }
    }

    fun scaleClick(scale: Float) {
        animate()
            .scaleX(scale)
            .scaleY(scale)
            .start()
    }

    override fun onClick(v: View?) {
        // Flips `selected` (false becomes true) but does not resize the row. The new look appears
        // only when `onDataReady` runs again. With no data bound, only the callback fires.
        mData?.let { it.selected = !(mData?.selected ?: true) }
        onClick?.invoke(this)
    }

    override fun onDataReady(data: CheckInWorkoutsItemData) {
        findViewById<AppCompatTextView>(R.id.tvWorkoutTitle)?.text = data.title
        findViewById<AppCompatTextView>(R.id.tvTime)?.text = data.time
        findViewById<AppCompatTextView>(R.id.tvLocation)?.text = data.address

        // The icon and text are hidden when `specialTicketText` is null, so values from earlier
        // data don't remain visible.
        data.specialTicketText?.let { text ->
            findViewById<AppCompatImageView>(R.id.ivSpecialTicket).makeVisible()
            findViewById<AppCompatTextView>(R.id.tvSpecialTicket).apply {
                makeVisible()
                this.text = text.emphasize(null, 1)
            }
        } ?: run {
            findViewById<AppCompatImageView>(R.id.ivSpecialTicket).makeGone()
            findViewById<AppCompatTextView>(R.id.tvSpecialTicket).makeGone()
        }

        // Placeholder items skip the selection and ticket-state handling below.
        if (data.isLoading) {
            enableLoading()
        } else {
            disableLoading()

            if (data.selected)
                enlarge()
            else
                collapse()

            // While a ticket request loads, the progress bar takes the apply button's place.
            if (data.ticketLoading) {
                findViewById<ProgressBar>(R.id.progressBar)?.makeVisible()
                findViewById<AppCompatButton>(R.id.bApply)?.hide()
            } else {
                findViewById<AppCompatButton>(R.id.bApply)?.makeVisible()
                findViewById<ProgressBar>(R.id.progressBar)?.makeGone()
            }
        }
    }

    private fun enableLoading(){
        // Old placeholder views are removed first so repeated binds don't stack them. Row clicks
        // are off while loading.
        findViewById<ConstraintLayout>(R.id.lLoadingHolder)?.removeLoadingViews()
        setOnClickListener(null)
        findViewById<ConstraintLayout>(R.id.lInnerItem)?.makeGone()
        findViewById<ConstraintLayout>(R.id.lLoadingHolder)?.makeVisible()
        val rand = Random()
        findViewById<View>(R.id.loadingView1)?.enableLoading(rand)
        findViewById<View>(R.id.loadingView2)?.enableLoading(rand)
        findViewById<View>(R.id.loadingView3)?.enableLoading(rand)
    }

    private fun disableLoading(){
        findViewById<ConstraintLayout>(R.id.lLoadingHolder)?.removeLoadingViews()
        // Restores the row click that `enableLoading` removed.
        setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lInnerItem)?.makeVisible()
        findViewById<ConstraintLayout>(R.id.lLoadingHolder)?.makeGone()
    }

    private companion object {
        const val CLICK_SCALE = 1.05f
        const val NO_SCALE = 1f

    }

}
