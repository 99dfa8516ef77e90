/*
 * Bundles a Context with an optional Handler that defaults to null.
 */
package com.galsatro.app.utils.google.base

import android.content.Context
import android.os.Handler

data class ObservableContext(val context : Context,
                             val handler : Handler? = null)
