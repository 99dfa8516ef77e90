/*
 * Loads images into an ImageView with Picasso, preferring a non-empty URL and falling back to a
 * drawable resource, with an optional square resize and transformation. The Observable variants
 * show the fallback at once, then reload with the emitted URL, or with the fallback again on
 * error, through subscribeOnDefaultSchedulers. The rounded-corner variant turns a dimension
 * resource into a pixel radius and passes a RoundedCornersTransformation to loadImage.
 */
package com.galsatro.app.utils.extensions

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.galsatro.app.utils.RoundedCornersTransformation
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import org.jetbrains.anko.dimen
import rx.Observable

/**
 * A null or zero id counts as absent. When hideIfNull is false, the view keeps its current image
 * and visibility.
 */
fun ImageView.setImageResource(resourceId: Int?, hideIfNull: Boolean = false) {
    if ((resourceId ?: 0) != 0) {
        visibility = View.VISIBLE
        // This calls ImageView's own member setImageResource(Int), which takes precedence over
        // this extension, so it does not recurse.
        setImageResource(resourceId!!)
    } else if (hideIfNull) {
        visibility = View.GONE
    }
}

fun ImageView.loadImage(
    imageUrl: String? = null,
    fallbackImageResId: Int? = null,
    resizeDimenRes: Int = 0,
    transformation: Transformation? = null) {
    // With neither a URL nor a fallback, the function returns before Picasso touches the view, so
    // any previous image stays.
    val creator = when {
        !TextUtils.isEmpty(imageUrl) -> {
            val requestCreator = Picasso.get().load(imageUrl)
            if (fallbackImageResId != null) requestCreator.error(fallbackImageResId) else requestCreator
        }
        fallbackImageResId != null -> Picasso.get().load(fallbackImageResId)
        else -> return
    }
    if (resizeDimenRes > 0) {
        // The single pixel value is used for both width and height, so the result is always
        // square.
        val px = context.dimen(resizeDimenRes)
        creator.resize(px, px).centerCrop()
    }
    if (transformation != null) {
        // Without a resize, fit() sizes to the view bounds so the corner radius is applied at display size.
        if (resizeDimenRes <= 0) creator.fit().centerCrop()
        creator.transform(transformation)
    }
    creator.into(this)
}

fun ImageView.loadImageObservable(imageUrlObservable: Observable<String>?, fallbackImageResId: Int) {
    // Showing the fallback first keeps the view from staying empty while the URL is pending.
    loadImage(fallbackImageResId = fallbackImageResId)
    imageUrlObservable?.subscribeOnDefaultSchedulers(
        success = { loadImage(it, fallbackImageResId) },
        failure = { loadImage(fallbackImageResId = fallbackImageResId) }
    )
}

fun ImageView.loadImageRoundedCorners(imageUrlObservable: Observable<String>?, fallbackImageResId: Int, cornerRadiusResId: Int) {
    loadImageRoundedCorners(fallbackImageResId = fallbackImageResId, cornerRadiusResId = cornerRadiusResId)
    imageUrlObservable?.subscribeOnDefaultSchedulers(
        success = { loadImageRoundedCorners(it, fallbackImageResId, cornerRadiusResId) },
        failure = { loadImageRoundedCorners(fallbackImageResId = fallbackImageResId, cornerRadiusResId = cornerRadiusResId) }
    )
}

fun ImageView.loadImageRoundedCorners(imageUrl: String? = null, fallbackImageResId: Int, cornerRadiusResId: Int) {
    val radius = context.dimen(cornerRadiusResId)
    // The second argument is 0. With no resize, loadImage adds fit().centerCrop() before applying
    // this transformation.
    loadImage(imageUrl, fallbackImageResId, transformation = RoundedCornersTransformation(radius, 0))
}
