/*
 * Inflates a fixed "no result" layout and fills its title, message, button text, image and bottom
 * margin, either from XML attributes when the view is created or from setter calls later. Each
 * setter looks up its child view by id each time it is called. The text, button and margin setters
 * do nothing if that id is not found. The button's click listener is attached once and reads the
 * stored handler at click time, so onButtonClick works whether it is called before or after the
 * first click.
 */
package com.galsatro.app.features.shared.emptystate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseConstraintHolder
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.setMarginBottom

class NoResultEmptyState(context: Context, attributeSet: AttributeSet?) : BaseConstraintHolder(context, attributeSet) {

  /**
   * This field is read only inside the listener set in init, so swapping it needs no rewiring of
   * the button.
   */
  private var buttonClick: ((View) -> Unit)? = null

  init {
    // Must run before any findViewById below, otherwise every lookup finds nothing and the setters
    // silently skip.
    setView(R.layout.layout_empty_state_no_result)

    buttonClick = null

    findViewById<AppCompatButton>(R.id.btEmptyStateDone)?.apply {
      setOnClickListener { buttonClick?.invoke(it) }
    }

    // Applied only when inflated from XML. A missing string attribute becomes "", which clears any
    // text in the layout. A missing dimension gives a margin of 0.
    attributeSet?.apply {
      val styledAttributes = context.obtainStyledAttributes(this, R.styleable.NoResultEmptyState, 0, 0)
      // indices into R.styleable.NoResultEmptyState
      setTitle(styledAttributes.getString(R.styleable.NoResultEmptyState_esTitle) ?: "")
      setMessage(styledAttributes.getString(R.styleable.NoResultEmptyState_esMessage) ?: "")
      setButtonText(styledAttributes.getString(R.styleable.NoResultEmptyState_esButtonText) ?: "")
      setImageBackground(styledAttributes.getDrawable(R.styleable.NoResultEmptyState_esBackground))
      setBottomPadding(styledAttributes.getDimension(R.styleable.NoResultEmptyState_esBottomPadding, 0.0f))

      // The TypedArray must not be touched after recycle, so all reads happen above it.
      styledAttributes.recycle()
    }
  }

  fun setBottomPadding(amount: Float) {
    findViewById<ConstraintLayout>(R.id.emptyStateContent)?.apply {
      // The Float is truncated toward zero, for example 12.7f gives a margin of 12 px.
      setMarginBottom(amount.toInt())
    }
  }

  fun setTitle(@StringRes text: Int) {
    findViewById<AppCompatTextView>(R.id.tvEmptyStateTitle)?.apply {
      setText(text)
    }
  }

  fun setTitle(text: String) {
    findViewById<AppCompatTextView>(R.id.tvEmptyStateTitle)?.apply {
      setText(text)
    }
  }


  fun setMessage(@StringRes text: Int) {
    findViewById<AppCompatTextView>(R.id.tvEmptyStateMessage)?.apply {
      setText(text)
    }
  }

  fun setMessage(text: String) {
    findViewById<AppCompatTextView>(R.id.tvEmptyStateMessage)?.apply {
      setText(text)
    }
  }


  /**
   * Takes View.VISIBLE, INVISIBLE or GONE; the annotation only documents this and is not enforced.
   */
  fun setButtonVisibility(@Visibility visibility: Int) {
    findViewById<AppCompatButton>(R.id.btEmptyStateDone)?.apply {
      this.visibility = visibility
    }
  }

  fun setButtonText(@StringRes text: Int) {
    findViewById<AppCompatButton>(R.id.btEmptyStateDone)?.apply {
      setText(text)
    }
  }

  fun setButtonText(text: String) {
    findViewById<AppCompatButton>(R.id.btEmptyStateDone)?.apply {
      setText(text)
    }
  }

  /**
   * Only the latest handler is kept; calling again replaces the previous one.
   */
  fun onButtonClick(buttonClick: (View) -> Unit) {
    this.buttonClick = buttonClick
  }


  fun setImageBackground(drawable: Drawable?) {
    findViewById<AppCompatImageView>(R.id.ivEmptyStateBackground).apply {
      setImageDrawable(drawable)
    }
  }

  fun setImageBackground(drawable: Int) {
    findViewById<AppCompatImageView>(R.id.ivEmptyStateBackground).apply {
      setImageResource(drawable)
    }
  }

}
