/*
 * Pairs a Session to insert with data-type/access options; an empty list gets SessionData's
 * write-permission fallback options.
 */
package com.galsatro.app.utils.google.fitness.session

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session

import kotlin.Pair

data class InsertSession(val session: Session, val options: List<Pair<DataType, Int>> = emptyList()) : SessionData(options, writePermission = true)
