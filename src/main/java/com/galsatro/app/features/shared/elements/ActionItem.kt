/*
 * Provides a settings-style row built on ConstraintLayout that inflates its own layout and reads
 * XML attributes for its texts, icon and divider visibility, gravity and density. Text and
 * visibility properties are delegated to child views by id. The gravity, density and sub-text
 * fields instead trigger layout updates from their setters: updateGravity realigns the title and
 * label through a cloned ConstraintSet, and updateHeight chooses a fixed or wrapping height for
 * the holder.
 */
package com.galsatro.app.features.shared.elements

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galsatro.app.R
import com.galsatro.app.utils.TextViewDelegate
import com.galsatro.app.utils.ViewVisibilityDelegate
import com.galsatro.app.utils.extensions.alignToParent
import com.galsatro.app.utils.extensions.inflate
import org.jetbrains.anko.dip

open class ActionItem @JvmOverloads constructor(context: Context,
                 attributeSet: AttributeSet? = null,
                 defStyleAttr: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyleAttr)
{
    var text: String? by TextViewDelegate(R.id.tvTitle, true)
    var label: String? by TextViewDelegate(R.id.tvLabel, true)
    var subText: String? by TextViewDelegate(R.id.tvSubText, true)
    private var isIconVisible: Boolean? by ViewVisibilityDelegate(R.id.ivIcon)
    private var isDividerVisible: Boolean? by ViewVisibilityDelegate(com.onesignal.R.id.divider)

    /**
     * Changing it realigns the label and title; init assigns it after isIconVisible, so the
     * alignment sees the icon's final visibility.
     */
    private var gravity = Gravity.START
        set(value) {
            field = value

            updateGravity()
        }

    /**
     * When there is no sub-text, true gives a 61dp row and false gives a 71dp row.
     */
    private var isDense = true
        set(value) {
            field = value

            updateHeight()
        }

    /**
     * True switches the holder to WRAP_CONTENT, overriding the fixed dense or non-dense height.
     */
    private var hasSubText = false
        set(value) {
            field = value

            updateHeight()
        }

    init
    {
        inflate(R.layout.element_action_item, true)

        // Without attributes no setter runs, so gravity and height keep whatever the inflated
        // layout defines.
        if (attributeSet != null)
        {
            val typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.ActionItem, 0, 0)

            // Indices into R.styleable.ActionItem
            try
            {
                text = typedArray.getString(R.styleable.ActionItem_android_text)
                label = typedArray.getString(R.styleable.ActionItem_android_label)
                subText = typedArray.getString(R.styleable.ActionItem_aiSubText)

                isIconVisible = typedArray.getBoolean(R.styleable.ActionItem_aiIconVisible, true)
                isDividerVisible = typedArray.getBoolean(R.styleable.ActionItem_aiDividerVisible, true)

                gravity = typedArray.getInt(R.styleable.ActionItem_android_gravity, Gravity.START)
                isDense = typedArray.getBoolean(R.styleable.ActionItem_aiDense, true)
                hasSubText = typedArray.getBoolean(R.styleable.ActionItem_aiHasSubText, false)
            }
            finally
            {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }
    }

    private fun updateGravity()
    {
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.holder))

        val textIntArray = arrayOf(R.id.tvLabel, R.id.tvTitle)

        for (i in 0..1)
        {
            val textId = textIntArray[i]

            // When the icon is visible, ivIcon is passed to alignToParent along with the gravity;
            // otherwise only the gravity is passed.
            if (isIconVisible == true) constraintSet.alignToParent(textId,
                gravity, R.id.ivIcon)
            else constraintSet.alignToParent(textId, gravity)

            // The text gravity is set only when the view is an AppCompatTextView.
            findViewById<View>(textId).let {
                (it as? AppCompatTextView)?.gravity = gravity
            }
        }

        constraintSet.applyTo(findViewById(R.id.holder))
    }

    private fun updateHeight()
    {
        // For example, with hasSubText false and isDense true, the holder height becomes 61dp
        // converted to pixels.
        if (hasSubText) (findViewById<ConstraintLayout>(R.id.holder)
            ?.layoutParams as? LayoutParams)?.height = LayoutParams.WRAP_CONTENT
        else (findViewById<ConstraintLayout>(R.id.holder)
            ?.layoutParams as? LayoutParams)?.height = context.dip(if (isDense)61f else 71f)

        findViewById<ConstraintLayout>(R.id.holder)?.requestLayout()
    }

    fun setText(@StringRes textResId: Int)
    {
        findViewById<AppCompatTextView>(R.id.tvTitle)?.setText(textResId)
    }

    fun setLabel(@StringRes textResId: Int)
    {
        findViewById<AppCompatTextView>(R.id.tvLabel)?.setText(textResId)
    }

    fun setSubText(@StringRes textResId: Int)
    {
        findViewById<AppCompatTextView>(R.id.tvSubText)?.setText(textResId)
    }
}
