/*
 * Custom ConstraintLayout row with a title, a description and an icon, filled from XML attributes
 * or from code. The constructor inflates the row layout first. Each property then finds its child
 * view on every access, so it needs that inflation to have run. Setting onClick shows or hides the
 * click icon, and the row's own click listener calls whatever handler is current.
 */
package com.galsatro.app.features.user.elements

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.emphasize
import com.galsatro.app.utils.extensions.getColor

open class UserActionItem : ConstraintLayout {

    /**
     * Reading returns the TextView text, so it is "" rather than null when nothing is set.
     */
    var actionTitle: String?
        get() = findViewById<AppCompatTextView>(R.id.tvUserActionTitle).text.toString()
        set(value) = findViewById<AppCompatTextView>(R.id.tvUserActionTitle).setText(value)

    var actionDescription: String?
        get() = findViewById<AppCompatTextView>(R.id.tvUserActionDescription).text.toString()
        set(value) = findViewById<AppCompatTextView>(R.id.tvUserActionDescription).setText(value?.emphasize(getColor(R.color.orange_red), 1))

    fun setActionIcon(iconRes: Int) {
        findViewById<AppCompatImageView>(R.id.ivUserActionIcon).setImageResource(iconRes)
    }

    var onClick: (() -> Unit)? = null
        set(value) {
            val clickIcon = findViewById<AppCompatImageView>(R.id.ivClickIcon)
            // A null handler hides the click icon and a non-null one shows it, keeping the icon in
            // step with whether a tap does anything.
            value?.let { clickIcon.makeVisible() } ?: clickIcon.makeGone()
            field = value
        }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        inflate(context, R.layout.element_user_action_item, this)
        attributeSet?.let { it ->
            context.obtainStyledAttributes(it, R.styleable.UserActionItem).run {
                actionTitle = getString(R.styleable.UserActionItem_user_action_item_title)
                actionDescription = getString(R.styleable.UserActionItem_user_action_item_description)
                // If the icon attribute is missing, ic_workouts_present is used. The typed array
                // is recycled right after the three reads.
                setActionIcon(getResourceId(R.styleable.UserActionItem_user_action_item_icon, R.drawable.ic_workouts_present))
                recycle()
            }
        }
        setOnClickListener {
            // Reads onClick at tap time, so later assignments take effect without re-registering
            // the listener.
            onClick?.let { it -> it() }
        }
    }
}
