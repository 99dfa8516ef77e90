/*
 * Extension helpers for comparing two epoch-millisecond timestamps by calendar month, turning
 * image files into upright, downsampled bitmaps, re-encoding streams as JPEG bytes or files, and
 * copying streams into files. Each function stands alone and shares no state. The functions that
 * write to a File either delete an existing file first or overwrite it. They differ in whether
 * they close the source stream.
 */
package com.zenderio.toolkit.kotlin.Utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar

/**
 * Both calendars use the default time zone, and the year and the month must both match, so January
 * 2023 against January 2024 gives false.
 */
fun Long.isTimeInMillisSameMonth(time: Long): Boolean {
    val month1 = Calendar.getInstance()
    month1.timeInMillis = this

    val month2 = Calendar.getInstance()
    month2.timeInMillis = time

    return (month2.get(Calendar.YEAR) == month1.get(Calendar.YEAR))
            && (month2.get(Calendar.MONTH) == month1.get(Calendar.MONTH))
}

fun File.getCorrectlyRotatedImage(): Bitmap {
    val bounds = BitmapFactory.Options()
    bounds.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, bounds)

    val exif = ExifInterface(path)
    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL)
    var rotationAngle = 0
    // Only the three pure rotation tags set an angle; mirrored or unknown orientations leave 0,
    // which makes the matrix an identity rotation.
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotationAngle = 90
        ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180
        ExifInterface.ORIENTATION_ROTATE_270 -> rotationAngle = 270
    }

    val matrix = Matrix()
    matrix.postRotate(rotationAngle.toFloat())
    val sampledSrcBitmap: Bitmap

    val options = BitmapFactory.Options()
    // Each dimension is halved, so a 4000x3000 photo decodes to 2000x1500, and a 90 degree
    // rotation then yields 1500x2000.
    options.inSampleSize = 2

    // The FileInputStream opened here is closed once decoding finishes.
    sampledSrcBitmap = FileInputStream(this).use { BitmapFactory.decodeStream(it, null, options) }
    return Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.width, sampledSrcBitmap.height, matrix, true)
}

fun File.copyInputStreamToFile(inputStream: InputStream) {
    inputStream.use { input ->
        this.outputStream().use { fileOut ->
            input.copyTo(fileOut)
        }
    }
}

fun InputStream.writeAsJpg(file: File) {
    val bitmap = BitmapFactory.decodeStream(this)
    val bos = ByteArrayOutputStream()
    // The bitmap is encoded at quality 70 of 100, entirely in memory, before the target file is
    // touched.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos)

    // Both the FileOutputStream and the in-memory buffer are closed here.
    if (file.exists()) file.delete()
    FileOutputStream(file).use { fOut ->
        bos.use {
            it.writeTo(fOut)
        }
    }
}

fun InputStream.convertToJpgStream(): ByteArray {
    val bitmap = BitmapFactory.decodeStream(this)
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
    return stream.toByteArray()
}

fun InputStream.toFile(path: String) {
    val f = File(path)
    this.toFile(f)
}

/**
 * Only the FileOutputStream is closed here and the source stream stays open for the caller,
 * whereas copyInputStreamToFile closes both.
 */
fun InputStream.toFile(file: File) {
    if (file.exists()) file.delete()
    file.createNewFile()

    FileOutputStream(file).use { output ->
        this.copyTo(output)
    }
}
