/*
 * A button made of an icon and a label, built from an inflated layout. setText and setIcon push
 * values into the child views and keep a copy, and foregroundColor tints both at once. When
 * created from XML, the cibIcon, cibText and cibForegroundColor attributes are applied, with black
 * as the default colour. The one-argument constructor applies none of them. setIconDefaultSize and
 * setIconSmallSize resize the image view before loading a drawable resource.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galsatro.app.R

class CompoundImageButton : GlobalLinearHolder {
    private var mText: String? = null
    private var mIcon: Drawable? = null
    private val mIconSizeDefault = ViewGroup.LayoutParams.WRAP_CONTENT

    constructor(context: Context?) : super(context) {
        setView(R.layout.element_compound_image_button, context)
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setView(R.layout.element_compound_image_button, context)
        applyAttributes(attributeSet)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        val a: TypedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CompoundImageButton)
        // Only a non-null icon and non-empty text replace what the layout already shows. The
        // foreground colour is always set.
        if (a.getDrawable(R.styleable.CompoundImageButton_cibIcon) != null) {
            setIcon(a.getDrawable(R.styleable.CompoundImageButton_cibIcon))
        }
        if (!TextUtils.isEmpty(a.getString(R.styleable.CompoundImageButton_cibText))) {
            setText(a.getString(R.styleable.CompoundImageButton_cibText))
        }
        foregroundColor = a.getColor(R.styleable.CompoundImageButton_cibForegroundColor, Color.BLACK)
        a.recycle()
    }

    fun setText(text: String?) {
        mText = text
        (findViewById<AppCompatTextView>(R.id.textView))?.text = text
    }

    fun setText(textStringRes: Int) {
        setText(getContext().getString(textStringRes))
    }

    /**
     * Returns the last value passed to setText, not what the text view currently shows.
     */
    fun getText(): String? {
        return mText
    }

    fun setIcon(resId: Drawable?) {
        mIcon = resId
        findViewById<AppCompatImageView>(R.id.imageView)?.setImageDrawable(mIcon)
    }

    /**
     * A resource id of 0 clears the icon.
     */
    private fun setIcon(resId: Int) {
        setIcon(if (resId != 0) ContextCompat.getDrawable(getContext(), resId) else null)
    }

    fun setIconDefaultSize(resId: Int) {
        setImageViewBoundaries(false)
        setIcon(resId)
    }

    fun setIconSmallSize(resId: Int) {
        setImageViewBoundaries(true)
        setIcon(resId)
    }

    /**
     * Also makes the image visible again after removeImage. The small size uses the dimension
     * resources, with half the margin on the start side. The default size is wrap_content with no
     * margin. The image view must sit directly in a LinearLayout, or the cast throws.
     */
    private fun setImageViewBoundaries(small: Boolean) {
        findViewById<AppCompatImageView>(R.id.imageView)?.visibility = View.VISIBLE
        val size: Int = if (small) {
            resources.getDimensionPixelSize(R.dimen.feedCardReactionIconSizeSmall)
        } else {
            mIconSizeDefault
        }
        val margin: Int = if (small) {
            resources.getDimensionPixelSize(R.dimen.feedCardReactionIconSizeSmallMargin)
        } else {
            0
        }

        val parameters = findViewById<AppCompatImageView>(R.id.imageView)?.layoutParams as LinearLayout.LayoutParams
        parameters.width = size
        parameters.height = size
        parameters.setMargins(margin / 2, margin, margin, margin)
        findViewById<AppCompatImageView>(R.id.imageView)?.layoutParams = parameters
        findViewById<AppCompatImageView>(R.id.imageView)?.requestLayout()
    }

    fun removeImage() {
        findViewById<AppCompatImageView>(R.id.imageView)?.visibility = View.GONE
    }

    /**
     * Tints the icon with SRC_IN, so its opaque pixels take this colour while alpha is kept, and
     * colours the label the same.
     */
    var foregroundColor: Int = 0
        set(value) {
            field = value
            findViewById<AppCompatImageView>(R.id.imageView)?.setColorFilter(field, PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.textView)?.setTextColor(field)
        }
}
