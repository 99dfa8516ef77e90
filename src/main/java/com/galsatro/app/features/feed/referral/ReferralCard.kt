/*
 * Custom layout that inflates the referral card view and fills it from a ReferralInfo. Assigning
 * data shows or hides each benefit section and sets the code text. setInteractions then wires the
 * copy button and the click area to callbacks that read data at click time.
 */
package com.galsatro.app.features.feed.referral

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.colorSpannable
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.matchParent

import kotlinx.android.synthetic.main.element_feed_referral.view.*

import org.jetbrains.anko.dip

class ReferralCard @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    var data: ReferralInfo? = null
        set(value) {
            field = value

            // The let block ends in an assignment, so it yields Unit; the also branch runs only
            // when the benefit text is null.
            value?.referrerBenefit?.let {
                uiBenefitsReferrer.makeVisible()
                uiBenefitsReferrerText.text = it.colorSpannable(ContextCompat.getColor(context, R.color.orange_red))
            } ?: also {
                uiBenefitsReferrer.makeGone()
            }

            value?.redeemerBenefitText?.let {
                uiBenefitsRedeemer.makeVisible()
                uiBenefitsRedeemerText.text = it.colorSpannable(ContextCompat.getColor(context, R.color.orange_red))
            } ?: also {
                uiBenefitsRedeemer.makeGone()
            }

            // Null data clears the code text.
            tvReferralCode.text = value?.code
        }

    private var holder: View? = null

    init {
        matchParent()
        holder = inflate(R.layout.element_feed_referral, true)
        // Adds 4 dp of bottom padding, converted to pixels for this context.
        holder?.setPadding(0, 0, 0, context.dip(4))
    }

    fun setInteractions(interactions: FeedReferralCardInteractions) {
        // Listeners read data when tapped, so they report the info bound at that moment and do
        // nothing while it is null; calling this again replaces both listeners.
        btCopy.setOnClickListener { data?.let { interactions.onCopyButtonClicked(it.code) } }
        uiReferralClickArea.setOnClickListener { data?.let { interactions.onReferralItemClicked(it.link) } }
    }
}
