/*
 * Density conversions that read the system display density on every access, plus rounding and
 * locale formatting helpers for doubles.
 */
package com.zenderio.toolkit.kotlin.Utils.extensions

import android.content.res.Resources
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Pixels to Density-independent pixels
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Density-independent pixels to Pixels
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Pixels to Density-independent pixels
 */
val Double.dp: Double
    get() = this / Resources.getSystem().displayMetrics.density

/**
 * Density-independent pixels to Pixels
 */
val Double.px: Double
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Pixels to Density-independent pixels
 */
val Float.dp: Float
    get() = this / Resources.getSystem().displayMetrics.density

/**
 * Density-independent pixels to Pixels
 */
val Float.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * BigDecimal(this) keeps the exact binary value, so 2.675, stored slightly below that, becomes
 * 2.67 at two places, while 2.5 at zero places becomes 3.
 */
fun Double.roundTo(decimalPlaces: Int): BigDecimal {
    return BigDecimal(this).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
}

/**
 * The number is formatted in the default locale with grouping, so 1234.5 with (2, 2) in a US
 * locale gives "1,234.50".
 */
fun Double.roundTo(minFraction: Int, maxFraction: Int): String {
    val format = NumberFormat.getNumberInstance(Locale.getDefault())
    format.isGroupingUsed = true
    format.minimumFractionDigits = minFraction
    format.maximumFractionDigits = maxFraction

    return format.format(this)
}

fun Double.roundInteger(): Int {
    // One half is added and the result is truncated toward zero, so 2.5 gives 3, but -2.7 gives
    // -2.
    return (this + 0.5f).toInt()
}
