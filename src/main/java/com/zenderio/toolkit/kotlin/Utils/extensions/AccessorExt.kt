package com.zenderio.toolkit.kotlin.Utils.extensions

import android.content.Context
import android.os.Bundle

/*
 * Function forms of the properties in GlobalExt and NumberExt, for callers that use them as getters.
 */

fun getApplicationContext(): Context = applicationContext

fun getScreenWidthPixels(): Int = screenWidthPixels

/**
 * Density-independent pixels to pixels.
 */
fun getPx(dp: Int): Int = dp.px

/**
 * Float form of getPx, for fractional dp values.
 */
fun getPx(dp: Float): Float = dp.px

/**
 * Without this name, Int.getPx() and getPx(dp: Int) would both compile to a static getPx(int) in
 * the same file class, and the JVM signatures would clash.
 */
@JvmName("pxOf")
fun Int.getPx(): Int = px

/**
 * Bundle of the given key-value pairs; throws IllegalArgumentException for a value type a Bundle
 * cannot hold.
 */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*params)
