/*
 * Feed card view that shows a survey title and forwards taps. It inflates its layout once in init.
 * setData then fills the title, and setInteractions wires one callback to both the inflated root
 * and the participate button, so either tap triggers it.
 */
package com.galsatro.app.features.feed.survey

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatro.app.R
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.utils.extensions.i18nValue
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.matchParent

import org.jetbrains.anko.dip

class SurveyCard @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var holder: View? = null

    init {
        matchParent()
        // Keeps the returned view so setInteractions can attach a click listener to it; the 4dp
        // bottom padding goes on that view.
        holder = inflate(R.layout.element_feed_survey, true)?.apply {
            setPadding(0, 0, 0, context.dip(4))
        }
    }

    fun setData(feedItem: FeedItem) {
        // A null i18nText sets null text, leaving the title blank.
        findViewById<AppCompatTextView>(R.id.tvSurveyTitle).text = feedItem.i18nText?.i18nValue
    }

    /**
     * setOnClickListener replaces any earlier listener, so rebinding a recycled card does not
     * stack callbacks.
     */
    fun setInteractions(onParticipateClicked: () -> Unit){
        holder?.setOnClickListener { onParticipateClicked() }
        findViewById<AppCompatButton>(R.id.btTakePart).setOnClickListener { onParticipateClicked() }
    }

}
