/*
 * Kotlin extensions for Android menus, fragments, contexts and activities: icon tinting, resource
 * and dimension lookups, lazy view binding, screen size and a transparent status bar setup. The
 * status bar path runs makeStatusBarTransparent, then setTransparentForWindow to recolour the
 * window and set layout flags, then addTranslucentView. addTranslucentView either reuses the view
 * with id statusbar_translucent_view or builds a new one. A new view's height comes from
 * getStatusBarHeight, which on M and later waits on getWindowInset until the decor view is
 * attached. A new view is only added once the returned Completable is subscribed.
 */
package com.galsatro.app.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.galsatro.app.R

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Locale

inline val AppCompatActivity.TAG: String get() = this.localClassName

inline val Fragment.TAG: String get() = this.javaClass.simpleName

/**
 * Visits only this menu's own items, by index from 0 to size() - 1; submenu items are not entered.
 */
inline fun Menu.forEach(func: (item: MenuItem) -> Unit) {
    for (i in 0 until size()) {
        val item: MenuItem = getItem(i)
        func(item)
    }
}

/**
 * A null context makes this a no-op, so it can be called from a detached fragment.
 */
inline fun Menu.setIconColor(context: Context?, @ColorRes colorResId: Int) {
    if (context == null) return
    forEach { item -> item.setIconColor(context, colorResId) }
}

inline fun MenuItem.setIconColor(context: Context?, @ColorRes colorResId: Int) {
    if (context == null) return
    // SRC_ATOP keeps the icon's alpha shape and replaces its colours; an item without an icon is
    // skipped.
    icon?.setColorFilter(ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_ATOP)
}

inline fun Fragment.getDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorRes colorRes: Int = 0): Drawable? {
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    // A colorRes of 0 means no tint; a missing drawable still returns null.
    if (colorRes != 0) {
        val color = ContextCompat.getColor(context, colorRes)
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
    return drawable
}

inline fun Fragment.getColor(colorResId: Int, fallbackColor: Int): Int {
    // Returns fallbackColor while the fragment has no context, such as before attach or after
    // detach.
    return context?.let { ContextCompat.getColor(it, colorResId) } ?: fallbackColor
}

inline fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    // No active network gives null, which the == true comparison turns into false.
    return activeNetwork?.isConnectedOrConnecting == true
}

inline fun Fragment.startIntentSafe(intent: Intent): Unit? {
    // Returns null when the fragment has no context, otherwise Unit.
    return context?.startIntentSafe(intent)
}

inline fun Context.startIntentSafe(intent: Intent) {
    // Starts the intent only if some activity resolves it, so an unhandled intent does nothing
    // instead of throwing.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

inline fun Context.drawableId(drawableName: String): Int {
    return try {
        // getIdentifier returns 0 for an unknown name; -1 comes only from the catch, so callers
        // should treat both as missing.
        resources.getIdentifier(drawableName, "drawable", packageName)
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}

inline val Context.currentLocale: Locale
    get() {
        // Below N only the default locale exists; from N on, the first entry of the
        // configuration's locale list is used.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale.getDefault()
        } else {
            resources.configuration.locales[0]
        }
    }

inline val Context.statusBarHeight: Int
    get() {
        val statusBarHeightResId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightResId > 0) {
            return resources.getDimensionPixelSize(statusBarHeightResId)
        }
        return 0
    }

inline val Context.actionBarHeight: Int
    get() {
        val value = TypedValue()
        // Resolving with resolveRefs true yields a dimension; for example 56dp at density 3.0
        // gives 168 px.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
        }
        return 0
    }

inline fun Context.getString(stringRes: Int?, fallback: String): String {
    // Null, 0 or a blank string all give the fallback; on success the string is looked up twice.
    return if (stringRes == null || stringRes == 0 || this.getString(stringRes).isBlank()) fallback else this.getString(
        stringRes
    )
}

inline fun CollapsingToolbarLayout.setTitle(title: String?, fallbackTitle: String? = ""){
    // Both values are upper-cased with the default locale; if both are null the title becomes
    // null.
    this.title = title?.toUpperCase() ?: fallbackTitle?.toUpperCase()
}

inline fun Double.toString(whole: Boolean = false): String{
    // With whole true, 3.0 gives "3" and 1234.56 gives " 1,234.6", with a grouping comma and a
    // leading space for positive values. With whole false, the plain Double text is returned.
    return if(!whole) this.toString() else { if(this-this.toInt() > 0) String.format("%1$, .1f", this) else  "${this.toInt()}" }
}

@Suppress("UNCHECKED_CAST")
inline fun<T: View> AppCompatActivity.bind(@IdRes res : Int): Lazy<T> {
    // The lookup is deferred to first access and then cached, so read it only after
    // setContentView.
    return lazy { findViewById<View>(res) as T }
}

@Suppress("UNCHECKED_CAST")
inline fun<T: View> Fragment.bind(@IdRes res : Int): Lazy<T> {
    // The lookup runs against the fragment's view on first access and is then cached, so read it
    // only after the view exists.
    return lazy { view?.findViewById<View>(res) as T }
}

inline val Context?.screen: Point
    get() {
        // A null context or one without a WindowManager gives Point(0, 0).
        val wm = this?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return Point(0, 0)
        val display = wm.defaultDisplay
        val point = Point()
        display.getSize(point)
        return point
    }

inline val Context?.screenWidth : Int get() = screen.x

inline val Context?.screenHeight : Int get() = screen.y

fun Activity.makeStatusBarTransparent(): Completable {
    // Window flags are set first, then the overlay view is added or reused.
    setTransparentForWindow(this)
    return addTranslucentView(this, 0)
}

private fun setTransparentForWindow(activity: Activity) {
    activity.switchToTransparentStatusBar()
    // Let the content draw behind the status bar
    activity.window?.decorView?.systemUiVisibility?.let {
        // ORs the new flags into the existing ones so earlier visibility flags are kept.
        activity.window?.decorView?.systemUiVisibility =
            it or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

fun Activity.switchToTransparentStatusBar() {
    // An alpha of 10 out of 255 gives a barely visible black.
    setStatusBarColor(Color.argb(10, 0, 0, 0))
}

fun Activity.setStatusBarColor(color: Int) {
    window.statusBarColor = color
}

private fun addTranslucentView(activity: Activity, alpha: Int): Completable {
    val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
    val translucentView = contentView.findViewById<View>(R.id.statusbar_translucent_view)
    return if (translucentView != null) {
        // A reused view may have been hidden, so it is shown and recoloured, and completes at
        // once.
        if (translucentView.visibility == View.GONE) {
            translucentView.visibility = View.VISIBLE
        }
        translucentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        Completable.complete()
    } else {
        // The addView side effect runs inside map, so nothing is added until the Completable is
        // subscribed and the height is emitted.
        activity.getStatusBarHeight().map { statusBarHeight ->
            contentView.addView(createTranslucentStatusBarView(activity, alpha, statusBarHeight))
        }.toCompletable()
    }
}

private fun createTranslucentStatusBarView(activity: Activity, alpha: Int, statusbarHeight: Int): View {
    val view = View(activity)
    // The height is the status bar height, so the view covers exactly that strip at the end of the
    // content children.
    view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusbarHeight)
    view.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    view.id = R.id.statusbar_translucent_view
    return view
}

fun Activity.finishWithoutTransition() {
    finish()
    // Passing 0 for both animations after finish suppresses the closing transition.
    overridePendingTransition(0, 0)
}

fun Activity.getStatusBarHeight(): Single<Int> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // On M and later the inset top gives the height; older versions read the platform dimen
        // and fall back to 0.
        getWindowInset().map { it.systemWindowInsetTop }
    } else {
        val statusBarHeightResId = resources.getIdentifier("status_bar_height", "dimen", "android")
        Single.just(if (statusBarHeightResId > 0) resources.getDimensionPixelSize(statusBarHeightResId) else 0)
    }
}

fun Activity.getWindowInset(): Single<WindowInsets> {
    // Insets are read at once when already attached; otherwise a one-shot listener waits for
    // attachment.
    return if (!window.decorView.isAttachedToWindow) {
        // Insets are only known once the decor view is attached, so wait for that
        var attachListener: View.OnAttachStateChangeListener? = null
        Single.create<WindowInsets> { emitter ->
            val listener = object : View.OnAttachStateChangeListener {
                // Detaching before attaching fails the Single with WindowAttachException.
                override fun onViewDetachedFromWindow(v: View) {
                    window.decorView.removeOnAttachStateChangeListener(this)
                    emitter.onError(WindowAttachException())
                }

                override fun onViewAttachedToWindow(v: View) {
                    window.decorView.removeOnAttachStateChangeListener(this)
                    emitter.onSuccess(window.decorView.rootWindowInsets)
                }
            }
            attachListener = listener
            window.decorView.addOnAttachStateChangeListener(listener)
        }.doOnDispose { attachListener?.let { window.decorView.removeOnAttachStateChangeListener(it) } }
    } else {
        Single.just(window.decorView.rootWindowInsets)
    }
}

fun Activity.doWhileBlockingTouches(callable: () -> Unit) {
    // Touches are blocked only while the synchronous callable runs.
    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    callable()
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/*
 * Function forms of the properties above, for callers that use them as getters.
 */
@JvmName("currentLocaleOf")
fun Context.getCurrentLocale(): Locale = currentLocale

/**
 * The JvmName avoids a JVM clash with the getter getScreenWidth generated for the screenWidth
 * property; the other renamed functions follow the same pattern.
 */
@JvmName("screenWidthOf")
fun Context?.getScreenWidth(): Int = screenWidth

@JvmName("screenHeightOf")
fun Context?.getScreenHeight(): Int = screenHeight

@JvmName("tagOf")
fun AppCompatActivity.getTAG(): String = TAG

@JvmName("tagOf")
fun Fragment.getTAG(): String = TAG
