/*
 * Two argument-less notifications, one for an item being selected and one for it being cleared.
 */
package com.zenderio.toolkit.kotlin

interface OnItemChangeListener {
    fun onItemSelected()
    fun onItemClear()
}
