package com.galsatro.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.shared.DeeplinkManager
import com.galsatro.app.utils.extensions.currentLocale
import com.galsatro.app.utils.extensions.screenHeight
import com.galsatro.app.utils.extensions.screenWidth
import com.galsatro.app.utils.extensions.setMarginBottom
import java.util.Locale

/**
 * Small helpers shared by views, fragments and managers, callable from Java as statics.
 */
object Helper {

    /**
     * Language used where content has no entry for the app language.
     */
    private const val FALLBACK_LANGUAGE = "de"

    /**
     * True for text that holds more than white space.
     */
    @JvmStatic
    fun validate(text: CharSequence?): Boolean = text != null && text.isNotBlank()

    /**
     * True for a collection with at least one element.
     */
    @JvmStatic
    fun validate(items: Collection<*>?): Boolean = items != null && items.isNotEmpty()

    /**
     * Null gives an empty Spanned. Legacy mode on N and later keeps the same spacing as the older
     * call.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getHtml(html: String?): Spanned {
        val source = html ?: ""
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }

    /**
     * Orientation in degrees as an OrientationEventListener reports it; unknown (-1) is neither
     * portrait nor landscape. Within 30 degrees of upright or upside down counts as portrait.
     */
    @JvmStatic
    fun detectPortrait(orientation: Int): Boolean {
        // -1 means the angle is unknown. The modulo folds values of 360 and above back into one
        // turn.
        if (orientation < 0) return false
        val degrees = orientation % 360
        // For example, 340 and 180 are portrait, 100 is landscape, and 45 is neither. Angles in
        // 31..59 and similar gaps match neither check.
        return degrees <= 30 || degrees >= 330 || degrees in 150..210
    }

    /**
     * Within 30 degrees of either side down counts as landscape.
     */
    @JvmStatic
    fun detectLandscape(orientation: Int): Boolean {
        if (orientation < 0) return false
        val degrees = orientation % 360
        return degrees in 60..120 || degrees in 240..300
    }

    /**
     * Without a context the system metrics are used. The result is truncated: 3dp at density 1.5
     * is 4.5, giving 4 pixels.
     */
    @JvmStatic
    fun dp2pixel(context: Context?, dp: Int): Int {
        val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    @JvmStatic
    fun getScreenWidthPixels(context: Context?): Int = context.screenWidth

    @JvmStatic
    fun getScreenHeightPixels(context: Context?): Int = context.screenHeight

    /**
     * Locale of the app's resources; the device default without a context.
     */
    @JvmStatic
    fun getCurrentLocale(context: Context?): Locale = context?.currentLocale ?: Locale.getDefault()

    /**
     * Lower-case language code of the app locale, for example "de".
     */
    @JvmStatic
    fun getAppLanguage(context: Context?): String =
        getCurrentLocale(context).language.lowercase(Locale.ROOT).ifEmpty { FALLBACK_LANGUAGE }

    /**
     * The language used where content has no entry for the app language.
     */
    @JvmStatic
    fun getFallbackLanguage(): String = FALLBACK_LANGUAGE

    /**
     * Parses a whole number, for example "1430"; text that is not one gives the fallback.
     */
    @JvmStatic
    fun parseInt(text: String?, fallback: Int): Int = text?.trim()?.toIntOrNull() ?: fallback

    /**
     * Opens the link in MainActivity, which routes it through DeeplinkManager; an existing
     * MainActivity is brought to the front and receives it in onNewIntent.
     */
    @JvmStatic
    fun startActivityByDeeplink(context: Context?, deeplink: String?) {
        // A missing context or a blank link starts nothing.
        if (context == null || deeplink.isNullOrBlank()) return
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(DeeplinkManager.keyDeepLinkUrl, deeplink)
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and finishes the activities
        // above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Starting an activity from a context that is not an activity requires NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        // With nothing focused the decor view is used, since its window token still lets the
        // keyboard be closed.
        hideKeyboardWithView(activity, activity.currentFocus ?: activity.window?.decorView)
    }

    @JvmStatic
    fun hideKeyboardWithView(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    @JvmStatic
    fun showKeyboard(view: View?) {
        view ?: return
        // The view is focused first, because the input method opens for the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * True while one of the app's activities is started, so its UI can be seen.
     */
    @JvmStatic
    fun isAppInForeground(context: Context?): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    @JvmStatic
    fun setMarginBottom(view: View?, bottomMargin: Int) {
        // A null view is ignored.
        view?.setMarginBottom(bottomMargin)
    }
}
