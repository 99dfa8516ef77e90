/*
 * String helpers for date parsing, null-safe validity checks and integer parsing, word
 * capitalization, emoji text adjustment on older API levels, and hex-encoded message digests.
 */
package com.zenderio.toolkit.kotlin.Utils.extensions

import android.os.Build
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SimpleDateFormat uses the default locale and time zone, and parse throws ParseException when the
 * text does not match the pattern.
 */
fun String.asDate(format: String = "dd-MM-yyyy HH:mm:ss"): Date {
    val sdf = SimpleDateFormat(format)
    return sdf.parse(this)
}

fun String?.valid(): Boolean = this != null && isNotEmpty()

/**
 * Null, empty, non-numeric or out-of-range text all return def.
 */
fun String?.parseInt(def: Int): Int {
    if (!valid()) return def

    return try {
        Integer.parseInt(this)
    } catch (exception: Exception) {
        def
    }
}

fun String.capitalizeString(separator: String): String {
    if (!valid()) return this

    var split: Array<String> = arrayOf(this)
    if (separator.valid() && contains(separator)) {
        // split treats the separator as a regex pattern, while contains matches it literally.
        // Trailing empty pieces are dropped, so "ab-cd-" with "-" gives "Ab-Cd".
        split = split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    if (split.isEmpty()) split = arrayOf(this)

    return try {
        val builder = StringBuilder()
        if (split[0].isNotEmpty()) {
            builder.append(split[0][0].uppercaseChar().toString() + split[0].substring(1).lowercase(Locale.getDefault()))
            for (i in 1 until split.size) {
                builder.append(separator)
                // An empty middle piece, as from "a--b", throws on [0], and the catch then returns
                // the input unchanged.
                builder.append(split[i][0].uppercaseChar().toString() + split[i].substring(1).lowercase(Locale.getDefault()))
            }
        }
        builder.toString()
    } catch (e: Exception) {
        this
    }
}


fun String.emojiNoSkin(): String {
    var fixed = this
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        if (contains("\uD83C")) {
            val split = split("\uD83C".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val builder = StringBuilder()
            builder.append(split[0])
            for (i in 1 until split.size) {
                builder.append(split[i].substring(1))
            }
            fixed = builder.toString()
        }
    }
    return fixed
}

fun String.md5(): String = hashString("MD5", this)
fun String.sha1(): String = hashString("SHA-1", this)
fun String.sha256(): String = hashString("SHA-256", this)
fun String.sha512(): String = hashString("SHA-512", this)

private fun hashString(type: String, input: String): String {
    val bytes = MessageDigest
            .getInstance(type)
            .digest(input.toByteArray())
    val result = StringBuilder(bytes.size * 2)

    bytes.forEach {
        val i = it.toInt()
        // Masking with 0x0f after the shift handles sign-extended negative bytes: byte -1 becomes
        // int -1, which gives index 15 twice and so "FF". The output is uppercase hex with two
        // characters per byte, so MD5 yields 32 characters and SHA-256 yields 64.
        result.append("0123456789ABCDEF"[i shr 4 and 0x0f])
        result.append("0123456789ABCDEF"[i and 0x0f])
    }

    return result.toString()
}
