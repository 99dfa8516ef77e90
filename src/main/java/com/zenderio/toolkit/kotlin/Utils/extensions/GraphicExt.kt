/*
 * Extension functions that tint drawables and bitmaps, make grayscale copies, encode bitmaps to
 * Base64 and write them to files. The drawable helpers call mutate() and then set a colour filter,
 * and they return the drawable carrying that filter. The bitmap helpers instead draw the source
 * onto a new ARGB_8888 bitmap through a filtered Paint, so the source pixels stay as they were.
 * alphaDrawable builds on colorDrawable, and the name-based saveToCache picks a private directory
 * and then hands off to the File-based overload.
 */
package com.zenderio.toolkit.kotlin.Utils.extensions

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.Base64
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

fun Drawable.paintDrawable(color: Int, context: Context): Drawable {
    // Calling mutate() first keeps the filter from spreading to other drawables that share state
    // loaded from the same resource.
    val drawable = mutate()
    // Here color is a colour resource id resolved through ContextCompat, while the overload below
    // takes an already resolved ARGB int.
    drawable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
    return drawable
}

fun Drawable.paintDrawable(color: Int): Drawable {
    val drawable = mutate()
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    return drawable
}

fun Bitmap.asFile(filename: String = "tempFile_${System.currentTimeMillis()}", file: File): File {

    // An existing file at the target path is deleted and then rewritten as a PNG, for which the
    // quality value 100 has no effect.
    if (file.exists())
        file.delete()

    val fOut = FileOutputStream(file)

    compress(Bitmap.CompressFormat.PNG, 100, fOut)
    fOut.close()

    return file
}

fun Bitmap.grayscaleBitmap(): Bitmap {
    val grayscaleBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(grayscaleBitmap)
    val paint = Paint()
    val colorMatrix = ColorMatrix()

    // A saturation of 0 turns every pixel into a gray of matching luminance and leaves its alpha
    // as it was.
    colorMatrix.setSaturation(0f)

    val filter = ColorMatrixColorFilter(colorMatrix)
    paint.setColorFilter(filter)

    canvas.drawBitmap(this, 0f, 0f, paint)

    return grayscaleBitmap
}

fun Bitmap.colorBitmap(color: Int, context: Context? = applicationContext): Bitmap? {
    // This null return happens only when a caller passes null explicitly; the default is
    // applicationContext.
    if (context == null) return null

    val paint = Paint()
    // SRC_IN keeps each source pixel's alpha but replaces its colour with the tint, so an icon
    // shape becomes a solid silhouette.
    paint.colorFilter = PorterDuffColorFilter(context.getColorExt(color), PorterDuff.Mode.SRC_IN)
    val coloredBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(coloredBitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)

    return coloredBitmap
}

private fun Context.getColorExt(color: Int): Int =
        ContextCompat.getColor(this, color)

fun Bitmap.colorBitmapFromColor(color: Int): Bitmap {
    val paint = Paint()
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    val coloredBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(coloredBitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)

    return coloredBitmap
}

/**
 * return drawable colored with color param
 *
 * @return Drawable
 */
fun Context.colorDrawable(@DrawableRes drawable: Int, @ColorRes color: Int): Drawable {
    // This throws when the resource cannot be loaded; the mutate() call keeps the tint off shared
    // copies.
    val img = ContextCompat.getDrawable(this, drawable) ?: throw Exception("Drawable not found!")
    val mutableDrawable = img.mutate()

    return colorDrawable(mutableDrawable, color)
}

/**
 * A color of 0 or below skips tinting and returns the drawable without a filter.
 */
fun Context.colorDrawable(drawable: Drawable, @ColorRes color: Int): Drawable = drawable.apply { if (color > 0) setColorFilter(this@colorDrawable.getColorExt(color), PorterDuff.Mode.SRC_ATOP) }

/**
 * @alpha: from 0 - 255
 *
 * return drawable with alpha range
 *
 * @return Drawable
 */
fun Context.alphaDrawable(drawable: Int, alpha: Int, color: Int): Drawable {
    val coloredDrawable = colorDrawable(drawable, color)

    // Alpha runs from 0 (transparent) to 255 (opaque) and is set after tinting.
    return coloredDrawable.apply { this.alpha = alpha }
}

/**
 * @alpha: from 0 - 255
 *
 * @return Drawable
 */
fun Context.alphaDrawable(drawable: Drawable, alpha: Int, color: Int): Drawable {
    val coloredDrawable = colorDrawable(drawable, color)

    return coloredDrawable.apply { this.alpha = alpha }
}

fun Bitmap.encodeBitmapToBase64(compressFormat: Bitmap.CompressFormat, quality: Int): String {
    val byteArrayOS = ByteArrayOutputStream()
    compress(compressFormat, quality, byteArrayOS)
    // NO_WRAP produces a single line with no inserted newlines.
    return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.NO_WRAP)
}

fun Bitmap.saveToCache(name: String = "tempFile_${System.currentTimeMillis()}", context: Context? = applicationContext): String? {
    val cw = ContextWrapper(context)
    val directory = cw.getDir("imgDir", Context.MODE_PRIVATE)
    if (!directory.exists()) {
        directory.mkdir()
    }

    return saveToCache(File(directory, "$name.jpg"))
}

fun Bitmap.saveToCache(path: File): String? {
    // errorCounter collects failures from both writing and closing; the path is returned only when
    // both succeed.
    var errorCounter = 0
    var fos: FileOutputStream? = null

    try {
        fos = FileOutputStream(path)
        // Use the compress method on the BitMap object to write image to the OutputStream
        compress(Bitmap.CompressFormat.JPEG, 100, fos)
    } catch (e: Exception) {
        e.printStackTrace()
        errorCounter++
    }

    try {
        fos?.close()
    } catch (e: Exception) {
        e.printStackTrace()
        errorCounter++
    }

    return if (errorCounter == 0)
        path.absolutePath
    else null
}

/**
 * The recycled flag stops a second recycle() when the block throws, and a failure inside recycle()
 * is ignored so that the block's own exception is the one that propagates.
 */
inline fun <T : Bitmap?, R> T.use(block: (T) -> R): R {
    var recycled = false
    try {
        return block(this)
    } catch (e: Exception) {
        recycled = true
        try {
            this?.recycle()
        } catch (recycleException: Exception) {
        }
        throw e
    } finally {
        if (!recycled) {
            this?.recycle()
        }
    }
}
