/*
 * Factory lambda that builds a ToolkitRvLoadingView from a context and a layout resource id.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import android.content.Context

val getView: (Context, Int) -> ToolkitRvLoadingView = { context: Context, layout: Int ->
    ToolkitRvLoadingView(context, layout)
}
