package com.zenderio.toolkit.kotlin.UI.RecyclerView

/**
 * Controls the loading row at the start (UP) or end (DOWN) of an endless list.
 */
interface ShowHideScrollProgressListener {
    /**
     * UP is the start of the list and DOWN its end.
     */
    fun showProgress(direction: ScrollDirection)
    fun hideProgress(direction: ScrollDirection)
}
