/*
 * A callback for a list item click; the item it is given may be null.
 */
package com.zenderio.toolkit.kotlin

interface GlobalListItemListener<V> {
    fun onListItemClick(item: V?)
}
