/*
 * Extends the list click listener, whose item may be null, with a long-click callback that takes a
 * non-null item.
 */
package com.zenderio.toolkit.kotlin

interface onArticleListClickListener<T> : GlobalListItemListener<T> {

    fun onListItemLongClick(item:T)
}
