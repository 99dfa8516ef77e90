/*
 * Parcelable holder that carries one digest string between Android components.
 */
package com.galsatro.app.models.data.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntercomHMAC(val digest: String): Parcelable
