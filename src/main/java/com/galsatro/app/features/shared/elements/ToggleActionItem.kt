/*
 * Turns an ActionItem into a toggle row by hiding the ivClickIcon view and showing the
 * actionSwitch view. It then reads toggleChecked from XML into isChecked, which a delegate keyed
 * to the switch's id backs. Check-change listeners attach straight to that switch.
 */
package com.galsatro.app.features.shared.elements

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.galsatro.app.R
import com.galsatro.app.utils.ViewCheckedDelegate

class ToggleActionItem @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ActionItem(context, attributeSet, defStyleAttr) {

  var isChecked: Boolean? by ViewCheckedDelegate(R.id.actionSwitch)

  init {
    // If either view is not found, the safe call skips it instead of failing.
    findViewById<AppCompatImageView>(R.id.ivClickIcon)?.isVisible = false
    findViewById<SwitchCompat>(R.id.actionSwitch)?.isVisible = true


    attributeSet?.let {
      context.obtainStyledAttributes(it, R.styleable.ToggleActionItem, 0, 0).apply {
        try {
          // The switch starts unchecked when the attribute is absent.
          isChecked = getBoolean(R.styleable.ToggleActionItem_toggleChecked, false)
        } finally {
          recycle()
        }
      }
    }
  }

  fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
    // A CompoundButton holds one such listener, so each call replaces the previous one.
    findViewById<SwitchCompat>(R.id.actionSwitch)?.setOnCheckedChangeListener(listener)
  }
}
