/*
 * View holding a horizontal, page-snapping carousel of three fixed hint cards, which slides itself
 * in from and out to the right screen edge. show and hide share the hiding flag. This lets a show
 * call that arrives during a slide-out reverse it instead of being ignored.
 */
package com.galsatro.app.features.checkin.scan.hints

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseConstraintHolder
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.UI.RecyclerView.AbstractAdapterDelegate
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitDelegationAdapter
import com.zenderio.toolkit.kotlin.Utils.extensions.getScreenWidthPixels
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R

class CheckinHintController(context: Context, attributeSet: AttributeSet? = null) :
        BaseConstraintHolder(context, attributeSet) {

    init {
        setView(R.layout.element_checkin_hint_controller)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rvCheckinHints)?.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        val items = mutableListOf<ItemViewType>(
                CheckinHintData(R.string.checkin_scan_hints, R.string.checkin_scan_hint_1),
                CheckinHintData(R.string.checkin_scan_hints, R.string.checkin_scan_hint_2),
                CheckinHintData(R.string.checkin_scan_hints, R.string.checkin_scan_hint_3)
        )
        // The adapter builds a CheckinHintItem for every element that is CheckinHintData.
        val adapter = ToolkitDelegationAdapter(items).addDelegate(AbstractAdapterDelegate(
                { itemContext: Context -> CheckinHintItem(itemContext) },
                { element -> element is CheckinHintData }
        ))

        findViewById<RecyclerView>(R.id.rvCheckinHints)?.adapter = adapter

        // Makes the scroll settle on one card at a time, like pages.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rvCheckinHints))
    }

    /**
     * True from the start of hide until its slide-out finishes.
     */
    private var hiding = false

    fun show() {
        // A no-op while already visible and not sliding out, so repeated calls do not restart the
        // slide-in.
        if (visibility != View.VISIBLE || hiding) {
            hiding = false
            // Starts one screen width off to the right and fully transparent, then slides to 0
            // over 500 ms with deceleration.
            translationX = getScreenWidthPixels().toFloat()
            alpha = 0f
            makeVisible()
            animate().apply {
                // Cancelling a running slide-out prevents its end action from running, because
                // ViewPropertyAnimator only runs end actions on normal completion. The view
                // therefore is not made gone after show.
                cancel()
                alpha(1f)
                translationX(0f)
                setInterpolator(DecelerateInterpolator(2f))
                setDuration(500)
            }.start()
        }
    }

    fun hide() {
        hiding = true
        animate().apply {
            cancel()
            alpha(0f)
            translationX(getScreenWidthPixels().toFloat())
            // The view becomes gone only once it has fully slid off-screen, and the flag is
            // cleared at the same time.
            withEndAction {
                hiding = false
                makeGone()
            }
        }.start()
    }
}
