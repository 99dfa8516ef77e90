/*
 * Delegates an image URL property to an ImageView: the getter returns the last stored URL, and the
 * setter hides the view for a blank URL or shows it and loads the image with the fallback resource
 * and optional transformation.
 */
package com.galsatro.app.utils

import android.view.View
import android.widget.ImageView
import com.galsatro.app.utils.extensions.loadImage
import com.squareup.picasso.Transformation
import kotlin.reflect.KProperty

class ImageViewDelegate(viewRef: Int, private val fallbackImageResId: Int, private val transformation: Transformation? = null) : ViewReferenceDelegate<ImageView>(viewRef) {

    private var currentImageUrl: String? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return currentImageUrl
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // Repeating the same non-null URL is skipped; null always passes, so the view can still be
        // hidden.
        if (currentImageUrl != null && currentImageUrl == value) {
            return
        }

        currentImageUrl = value

        view(thisRef)?.let { imageView ->
            if (value.isNullOrBlank()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                imageView.loadImage(value, fallbackImageResId, transformation = transformation)
            }
        }

    }
}
