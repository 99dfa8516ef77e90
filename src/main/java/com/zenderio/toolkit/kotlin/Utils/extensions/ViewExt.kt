package com.zenderio.toolkit.kotlin.Utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseListItemHolder
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SwipeMoveItem
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitDelegationAdapter
import com.zenderio.toolkit.kotlin.animation.recyclerview.RvAnimationAdapter
import java.io.File
import java.io.FileOutputStream

/**
 * Inflate a ViewGroup
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = true): View {
    // With the default attachToRoot true, the returned view is this ViewGroup itself, not the
    // inflated layout root; pass false to get the inflated view back.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Reset a view after drag operation has been interrupted.
 */
fun View.clearView() {
    alpha = 1f
    scaleY = 1f
    scaleX = 1f
    translationX = 0f
    translationY = 0f
    // translationZ only exists from Lollipop, so older devices skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        translationZ = 0f
    }
    rotation = 0f
    rotationY = 0f
    rotationX = 0f
    // Pivots go back to the view centre, e.g. a 200x100 view gets pivot (100, 50); integer
    // division drops the half pixel for odd sizes.
    pivotY = (measuredHeight / 2).toFloat()
    pivotX = (measuredWidth / 2).toFloat()

    // Clears any interpolator left on the shared ViewPropertyAnimator so later animations fall
    // back to the default.
    animate().interpolator = null
}

/**
 * Easy shorthand method to set a [Parcelable] objects. Instead of
 * set a bundle and then call it as a fragments clas.
 */
fun Fragment.putParcelable(key: String, parcel: Parcelable) {
    val bundle = Bundle()
    bundle.putParcelable(key, parcel)
    // Replaces the whole arguments bundle, so any arguments set earlier are lost; call before the
    // fragment is attached.
    arguments = bundle
}

/**
 * Load this view as a bitmap file
 * by converting it as a bitmap.
 */
fun View.loadAsBitmapFile(
    filename: String = javaClass.simpleName + System.currentTimeMillis() + ".png"
): File? {
    // The drawing cache must be enabled before reading drawingCache, or it may be null.
    isDrawingCacheEnabled = true
    val bitmap = drawingCache

    val file = context.createCacheFile(filename)

    // An existing file with the same name is deleted so the new PNG overwrites it.
    if (file!!.exists()) {
        file.delete()
    }

    val ostream = FileOutputStream(file)
    // PNG is lossless, so the quality value of 100 has no effect on the output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream)
    ostream.flush()
    ostream.close()
    return if (file.exists()) {
        file
    } else {
        null
    }
}

inline val View.isVisible: Boolean get() = this.visibility == View.VISIBLE
inline val View.isNotVisible: Boolean get() = this.visibility != View.VISIBLE

/**
 * Returns a [ToolkitDelegationAdapter] for this [RecyclerView].
 */
inline val RecyclerView.toolkitAdapter: ToolkitDelegationAdapter?
    get() {
        val adapter = this.adapter ?: return null
        // An RvAnimationAdapter wraps the real adapter, so the lookup unwraps mAdapter first.
        return when (adapter) {
            is RvAnimationAdapter -> (adapter.mAdapter as? ToolkitDelegationAdapter)
            else -> (adapter as? ToolkitDelegationAdapter)
        }
    }

/**
 * This method checks if this exists within this view.
 */
inline fun ViewGroup.containsChild(view: View?): Boolean {
    if (view == null) return false

    // Only direct children are checked, not deeper descendants.
    return (0 until childCount).any { index -> getChildAt(index) == view }
}

/**
 * Returns itself as a viewgroup if this is one.
 */
inline fun ViewParent.asViewGroup(): ViewGroup? = this as? ViewGroup

/**
 * Hides the keyboard for this view.
 */
fun View.hideKeyboard() {
    val service: InputMethodManager? =
        applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    service?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * This hides this view if this is visible.
 */
fun View.makeGone() {
    // The visibility checks skip the setter when the state already matches.
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.makeVisible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.hide() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

inline val RecyclerView.ViewHolder?.toolkitItem: BaseListItemHolder<*, *, *>? get() = this?.itemView as? BaseListItemHolder<*, *, *>
inline fun RecyclerView.ViewHolder?.swipeDragItem(): SwipeMoveItem? = this?.itemView as? SwipeMoveItem
