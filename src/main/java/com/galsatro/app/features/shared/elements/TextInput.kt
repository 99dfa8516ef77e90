/*
 * Wraps a Material text field in an inflated ConstraintLayout and exposes its text, hint, input
 * type, IME options, enabled state and divider as properties, several of them backed by delegates
 * keyed to child view ids. The init block inflates first and then copies XML attributes into those
 * properties, so their setters can reach the inflated children. It then routes editor actions,
 * focus loss and verify-button clicks to nullable lambdas. The two verification flags decide
 * whether a verify button or a verified icon is shown.
 */
package com.galsatro.app.features.shared.elements

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galsatro.app.R
import com.galsatro.app.utils.EnabledDelegate
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.HintDelegate
import com.galsatro.app.utils.TextViewDelegate
import com.galsatro.app.utils.ViewVisibilityDelegate
import com.galsatro.app.utils.extensions.getChars
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.element_text_input.view.*

open class TextInput @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

  var text: String? by TextViewDelegate(R.id.textInputEditText)

  var hint: String? by HintDelegate(R.id.textInputLayout)

  private var isDividerVisible: Boolean? by ViewVisibilityDelegate(R.id.divider)

  // An externally controlled field cannot be edited directly
  private var isExternalControlled: Boolean? by ViewVisibilityDelegate(R.id.fakeButton) { view, hasFocus ->
    if (hasFocus) {
      // When the delegate's callback passes true, removing the movement method and key listener
      // leaves the edit text unable to take typed input.
      textInputEditText?.movementMethod = null
      textInputEditText?.keyListener = null
    }
  }
  // The end icon is chosen before the type reaches the edit text. For example, TYPE_CLASS_TEXT or
  // TYPE_TEXT_VARIATION_PASSWORD gives the password toggle, while plain TYPE_CLASS_TEXT gives no
  // icon.
  private var inputType: Int = 0
    set(value) {
      field = value

      if (isPasswordInputType(value)) {
        textInputLayout?.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
      } else {
        textInputLayout?.endIconMode = TextInputLayout.END_ICON_NONE
      }
      textInputEditText?.inputType = field
    }
  private var inputEnabled: Boolean? by EnabledDelegate(R.id.textInputEditText)

  // The initializer does not run the setter, so without XML attributes the edit text keeps its own
  // IME options until this is assigned.
  var imeOptions: Int = EditorInfo.IME_ACTION_NEXT
    set(value) {
      field = value
      textInputEditText?.imeOptions = field
    }

  var onImeOption: ((id: Int) -> Boolean)? = null
  var onBlur: (() -> Unit)? = null

  var isVerificationField: Boolean = false
    set(value) {
      field = value
      handleVerificationState()
    }
  // Setting this, even to false, also marks the field as a verification field, so the state is
  // recomputed twice.
  var isVerified: Boolean = false
    set(value) {
      field = value
      isVerificationField = true
      handleVerificationState()
    }

  var onVerifyPress: (() -> Unit)? = null

  init {
    // Inflation must come first, because the synthetic view accessors used by the setters below
    // are null until the layout exists.
    inflate(R.layout.element_text_input, true)
    attributeSet?.let {
      context.obtainStyledAttributes(it, R.styleable.TextInput, 0, 0).apply {
        try {
          text = getString(R.styleable.TextInput_android_text)
          hint = getString(R.styleable.TextInput_android_hint)
          imeOptions =
            getInt(R.styleable.TextInput_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
          // When the attribute is absent, the type declared on the inflated edit text is kept, or
          // TYPE_CLASS_TEXT if that view is missing.
          inputType = getInt(R.styleable.TextInput_android_inputType, textInputEditText?.inputType ?: InputType.TYPE_CLASS_TEXT)
          inputEnabled = getBoolean(R.styleable.TextInput_android_enabled, true)
          isExternalControlled = getBoolean(R.styleable.TextInput_tiExternalControlled, false)
          isDividerVisible = getBoolean(R.styleable.TextInput_tiDividerVisible, true)
        } finally {
          // Recycling in finally releases the typed array even if a getter throws.
          recycle()
        }
      }
    }

    // Returning false when no handler is set lets the edit text perform its default action.
    textInputEditText?.setOnEditorActionListener { _, id, _ ->
      onImeOption?.invoke(id) ?: false
    }

    textInputEditText?.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) onBlur?.invoke()
    }


    btVerification?.setOnClickListener { onVerifyPress?.invoke() }

  }

  // Focus requests go to the inner edit text, and the layout only takes focus itself when that
  // view is missing.
  override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
    return textInputEditText?.requestFocus(direction, previouslyFocusedRect)
      ?: super.requestFocus(direction, previouslyFocusedRect)
  }

  // Not a verification field hides both views; unverified shows only the button; verified shows
  // only the icon.
  private fun handleVerificationState() {
    if (isVerificationField) {
      btVerification?.isVisible = !isVerified
      ivVerification?.isVisible = isVerified
    } else {
      btVerification?.isVisible = false
      ivVerification?.isVisible = false
    }
  }

  fun setSelection(position: Int) {
    textInputEditText?.setSelection(position)
  }

  fun setText(textResId: Int) {
    textInputEditText?.setText(textResId)
  }

  fun isNotEmpty(): Boolean {
    // Null, empty and whitespace-only text all count as empty.
    return text.isNullOrBlank().not()
  }

  fun isEmpty(): Boolean {
    return !isNotEmpty()
  }

  fun getEditText(): TextInputEditText? {
    return textInputEditText
  }

  fun getChars(): CharArray {
    // A missing edit text yields an empty array instead of null.
    return textInputEditText?.getChars() ?: CharArray(0)
  }

  fun clearFocusAndHideSoftKeyboard(activity: Activity) {
    // Without an edit text, the method returns without hiding the keyboard.
    val editText = getEditText() ?: return
    editText.clearFocus()
    Helper.hideKeyboardWithView(activity, editText)
  }

  open fun isPasswordInputType(inputType: Int): Boolean {
    // Masking keeps only the class and variation bits, so TYPE_CLASS_TEXT or
    // TYPE_TEXT_VARIATION_PASSWORD or TYPE_TEXT_FLAG_NO_SUGGESTIONS still counts as a password.
    val variation = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
    return variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            || variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
            || variation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
  }
}
