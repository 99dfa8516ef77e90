/*
 * Bare View whose constructors call setLoadingBackground; the two-argument form runs it first with
 * false, then again with the given flag.
 */
package com.galsatro.app.utils

import android.content.Context
import android.view.View

class LoadingView : View {

    private var inverted = false

    constructor(context: Context) : super(context, null, 0, 0) {
        setLoadingBackground(inverted)
    }

    constructor(context: Context, inverted: Boolean = false) : this(context) {
        this.inverted = inverted
        setLoadingBackground(inverted)
    }

}
