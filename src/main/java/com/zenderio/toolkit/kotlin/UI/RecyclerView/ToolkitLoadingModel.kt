/*
 * Marker item that the adapter inserts as a loading placeholder row.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

class ToolkitLoadingModel:ItemViewType
