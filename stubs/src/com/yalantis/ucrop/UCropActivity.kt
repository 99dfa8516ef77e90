// Local replacement for uCrop's crop screen (the CropImage stand-in uses it too): shows the image cut to the asked ratio and size, saves it on OK.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.exifinterface.media.ExifInterface
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Crop screen that centre-crops the input image to the requested ratio and size in onCreate and
 * writes it as JPEG to the output Uri when OK is tapped.
 */
class UCropActivity : Activity() {
    private var cropped: Bitmap? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any failure ends with RESULT_CANCELED and no error extra, unlike uCrop, which returns
        // UCrop.RESULT_ERROR with the cause.
        setResult(RESULT_CANCELED)
        val image = try {
            intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)?.let { crop(it) }
        } catch (e: Exception) {
            null
        }
        if (image == null) {
            finish()
            return
        }
        cropped = image
        intent.getStringExtra(UCrop.EXTRA_TITLE)?.let { title = it }
        if (intent.hasExtra(UCrop.EXTRA_STATUS_BAR_COLOR)) window.statusBarColor = intent.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, 0)
        val buttons = LinearLayout(this).apply {
            if (intent.hasExtra(UCrop.EXTRA_TOOLBAR_COLOR)) setBackgroundColor(intent.getIntExtra(UCrop.EXTRA_TOOLBAR_COLOR, 0))
            addView(Button(context).apply { setText(android.R.string.cancel); setOnClickListener { finish() } },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply { setText(android.R.string.ok); setOnClickListener { save() } },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply { setImageBitmap(image) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        })
    }

    /** Decodes the image upright, keeps its centre at the asked aspect ratio and scales it into the maximum size. */
    private fun crop(source: Uri): Bitmap? {
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        val maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0).takeIf { it > 0 } ?: MAX_SIDE
        val maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0).takeIf { it > 0 } ?: MAX_SIDE
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxX && bounds.outHeight / (sample * 2) >= maxY) sample *= 2
        val decoded = contentResolver.openInputStream(source)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val degrees = contentResolver.openInputStream(source)?.use { ExifInterface(it).rotationDegrees } ?: 0
        val image = if (degrees == 0) decoded
            else Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        var width = image.width
        var height = image.height
        if (ratioX > 0f && ratioY > 0f) {
            if (width * ratioY > height * ratioX) width = (height * ratioX / ratioY).toInt() else height = (width * ratioY / ratioX).toInt()
        }
        val scale = min(1f, min(maxX / width.toFloat(), maxY / height.toFloat()))
        // The kept region is centred and fixed, unlike uCrop, where the user moves and zooms the
        // image inside the crop frame.
        return Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height,
            Matrix().apply { postScale(scale, scale) }, true)
    }

    @Suppress("DEPRECATION")
    private fun save() {
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI) ?: return finish()
        try {
            val stream = if (output.scheme == "file") FileOutputStream(output.path) else contentResolver.openOutputStream(output)
            stream?.use { cropped?.compress(Bitmap.CompressFormat.JPEG, 90, it) } ?: return finish()
        } catch (e: Exception) {
            return finish()
        }
        setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        finish()
    }

    companion object {
        /** Gesture set for UCrop.Options.setAllowedGestures. */
        const val ALL = 3
        private const val MAX_SIDE = 2048
    }
}
