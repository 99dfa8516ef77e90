package com.galsatro.app.utils

import com.galsatro.app.BuildConfig

/**
 * True only for the build flavor named exactly "sportpass".
 */
fun isSportPass(): Boolean = BuildConfig.FLAVOR == "sportpass"

fun isMyClubs(): Boolean = BuildConfig.FLAVOR == "myclubs"

/**
 * True when the running edition is the Joe app.
 */
fun isJoe(): Boolean = AppEdition.get() is AppEdition.AppJoe
