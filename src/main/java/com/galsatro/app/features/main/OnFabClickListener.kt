/*
 * Receives floating action button clicks with the button's type and view.
 */
package com.galsatro.app.features.main

import android.view.View
import com.galsatro.app.data.Enums

interface OnFabClickListener {

    fun getShowFabOnAttach(): Boolean

    fun onFabClick(fabType: Enums.FabType, view: View)

}
